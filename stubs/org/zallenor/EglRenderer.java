package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class EglRenderer {
    public interface FrameCallback {
        void onFrameRendered(long[] data);
    }

    public interface ErrorCallback {
        void onGlOutOfMemory(Exception e);
        void onRuntimeException(Exception e);
    }
}
