/*
 * Holds a fixed camera capture format; width, height and frame rate are set once in the
 * constructor and only read back afterwards.
 */
package org.webrtc.privilin.camera;

/**
 * Capture format of the camera uplink: width, height and frame rate.
 */
public class HmCameraSettings {
    private final int width;
    private final int height;
    private final int frameRate;

    public HmCameraSettings(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    @Override
    public String toString() {
        // Formats as width x height @ rate, e.g. 1280, 720 and 30 give "1280x720@30".
        return width + "x" + height + "@" + frameRate;
    }
}
