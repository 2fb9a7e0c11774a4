package org.zallenor;

import android.view.View;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// Measures a video view to keep the video's aspect ratio inside the space offered.
public class MeasureHelper {
    private final View view;
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int measuredWidth;
    private int measuredHeight;

    public MeasureHelper(View view) { this.view = view; }

    public void setVideoSize(int width, int height) { videoWidth = width; videoHeight = height; }
    public void setVideoRotation(int rotation) { videoRotation = rotation; }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        int vw = videoRotation % 180 == 0 ? videoWidth : videoHeight;
        int vh = videoRotation % 180 == 0 ? videoHeight : videoWidth;
        if (vw > 0 && vh > 0 && width > 0 && height > 0) {
            if ((long) vw * height > (long) width * vh) {
                height = (int) ((long) width * vh / vw);
            } else {
                width = (int) ((long) height * vw / vh);
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() { return measuredWidth; }
    public int getMeasuredHeight() { return measuredHeight; }
}
