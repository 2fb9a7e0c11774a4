package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class MediaCodecVideoDecoderFactory {
    private static boolean h265;
    private static boolean vp8;
    private static boolean h264;

    public static void turnOnH265(boolean on) { h265 = on; }
    public static void forceMatchVP8(boolean force) { vp8 = force; }
    public static void forceMatchH264(boolean force) { h264 = force; }
}
