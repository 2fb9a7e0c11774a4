package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class MediaCodecUtils {
    public static final int[] DECODER_COLOR_FORMATS = {19, 21, 0x7FA30C00, 0x7FA30C01, 0x7FA30C02, 0x7FA30C03, 0x7FA30C04};
}
