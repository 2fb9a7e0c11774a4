package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The surface-texture hardware decoder: nothing is decoded here; it reports no output.
public class AndroidVideoDecoder implements VideoDecoder {
    /**
     * decode() drops every frame and never calls back; WebRTC's decoder queues it, returns OK and
     * delivers frames later.
     */
    public static boolean isCloseDecoderLowLatency;
    public static boolean useMediaCodecVideoDecoderLowLatency;
    public static boolean isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException;
    public static int rtcHwDecoderBufferMode;
    private static int useSharedContextFlag;
    private static boolean lossFrameFlag;

    public static void setUseSharedContextFlag(int flag) { useSharedContextFlag = flag; }
    public static void setLossFrameFlag(boolean flag) { lossFrameFlag = flag; }
    public static void setNoOutputFramesIntervalMs(boolean enable, int intervalMs, int notDecodedFramesThreshold) { }
    public static void requestKeyFrame() { }

    private int width;
    private int height;

    @Override public VideoCodecStatus initDecode(Settings settings, Callback decodeCallback) {
        width = settings.width;
        height = settings.height;
        return VideoCodecStatus.OK;
    }
    @Override public VideoCodecStatus release() { return VideoCodecStatus.OK; }
    @Override public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) { return VideoCodecStatus.NO_OUTPUT; }
    @Override public String getImplementationName() { return "AndroidVideoDecoder"; }
    @Override public int getDecodedWidth() { return width; }
    @Override public int getDecodedHeight() { return height; }
}
