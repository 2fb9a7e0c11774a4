package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class HardwareVideoEncoderFactory {
    private static boolean h265;
    private static boolean enableEncoder;

    public static void turnOnH265(boolean on) { h265 = on; }
    public static void setEnableEncoder(boolean enable) { enableEncoder = enable; }
}
