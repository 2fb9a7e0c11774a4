package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public interface VideoDecoder {
    class Settings {
        public final int numberOfCores;
        public final int width;
        public final int height;

        public Settings(int numberOfCores, int width, int height) {
            this.numberOfCores = numberOfCores;
            this.width = width;
            this.height = height;
        }
    }

    interface Callback {
        void onDecodedFrame(VideoFrame frame, Integer decodeTimeMs, Integer qp);
    }

    VideoCodecStatus initDecode(Settings settings, Callback decodeCallback);
    VideoCodecStatus release();
    VideoCodecStatus decode(EncodedImage frame, DecodeInfo info);
    String getImplementationName();
    int getDecodedWidth();
    int getDecodedHeight();
}
