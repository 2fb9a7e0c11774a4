package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// Tracks the size of the frames a renderer gets and reports the first frame and size changes.
public class FrameInfoAndEvents {
    private RendererCommon.RendererEvents rendererEvents;
    private boolean firstFrameReported;
    private int width;
    private int height;
    private int rotation;

    public void setRendererEvents(RendererCommon.RendererEvents events) { rendererEvents = events; }

    public void updateFrameDimensionsAndReportEvents(VideoFrame frame) {
        RendererCommon.RendererEvents events = rendererEvents;
        if (events == null) {
            return;
        }
        if (!firstFrameReported) {
            firstFrameReported = true;
            events.onFirstFrameRendered();
        }
        if (frame.getRotatedWidth() != width || frame.getRotatedHeight() != height || frame.getRotation() != rotation) {
            width = frame.getRotatedWidth();
            height = frame.getRotatedHeight();
            rotation = frame.getRotation();
            events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), rotation);
        }
    }
}
