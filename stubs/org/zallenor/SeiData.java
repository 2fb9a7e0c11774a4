package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class SeiData {
    public long seiId;
    public long seiTimestamp;
    public long seiFrameId;
    public long encodedTimestamp;
    public long decodedTimestamp;

    public SeiData(long seiId, long seiTimestamp, long seiFrameId, long encodedTimestamp, long decodedTimestamp) {
        this.seiId = seiId;
        this.seiTimestamp = seiTimestamp;
        this.seiFrameId = seiFrameId;
        this.encodedTimestamp = encodedTimestamp;
        this.decodedTimestamp = decodedTimestamp;
    }
}
