package org.zallenor;

import android.content.Context;

import java.io.File;
import java.io.IOException;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class FileVideoCapturer implements VideoCapturer {
    public FileVideoCapturer(String inputFile) throws IOException {
        // Only checks the file exists; WebRTC also reads the Y4M header.
        if (!new File(inputFile).isFile()) {
            throw new IOException("Could not open video file: " + inputFile);
        }
    }

    @Override public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) { }
    @Override public void startCapture(int width, int height, int framerate) { }
    @Override public void stopCapture() { }
    @Override public void changeCaptureFormat(int width, int height, int framerate) { }
    @Override public void dispose() { }
    @Override public boolean isScreencast() { return false; }
}
