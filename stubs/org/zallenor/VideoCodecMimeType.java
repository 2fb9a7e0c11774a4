package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public enum VideoCodecMimeType {
    VP8("video/x-vnd.on2.vp8"), VP9("video/x-vnd.on2.vp9"), H264("video/avc"), H265("video/hevc");

    private final String mimeType;

    VideoCodecMimeType(String mimeType) { this.mimeType = mimeType; }

    public String mimeType() { return mimeType; }
}
