package org.zallenor;

import java.util.List;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The engine's SEI/frame report to the SDK; no report is asked for here.
public class HmDataReportToSaasSdk {
    public interface IFrameCallback {
        void onFrameDecode(long frameId, long decodeTimestamp);
    }

    private static final HmDataReportToSaasSdk INSTANCE = new HmDataReportToSaasSdk();

    public boolean needToReportSeiData;
    public int sampleInterval;

    public static HmDataReportToSaasSdk getInstance() { return INSTANCE; }
    public IFrameCallback getIFrameCallback() { return null; }
    public void onFrameSeiDataReportCallback(List<SeiData> seiDataList) { }
}
