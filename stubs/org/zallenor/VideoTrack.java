package org.zallenor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// A remote track hands each new sink one blank 2x2 frame, later on the main thread as a decoder's
// output comes after the connection is reported; the far end can send more (deliverFrame).
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) { super(id, VIDEO_TRACK_KIND); }

    public void addSink(VideoSink sink) {
        // A null sink is ignored here; WebRTC's VideoTrack throws IllegalArgumentException.
        if (sink == null) {
            return;
        }
        // A sink added twice is kept twice here; WebRTC keeps one entry per sink.
        sinks.add(sink);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (sinks.contains(sink)) {
                VideoFrame frame = new VideoFrame(new BlankI420Buffer(2, 2), 0, System.nanoTime());
                sink.onFrame(frame);
                frame.release();
            }
        });
    }

    /** The far end sends a blank frame of the given size to every sink. */
    public void deliverFrame(int width, int height) {
        for (VideoSink sink : new ArrayList<>(sinks)) {
            VideoFrame frame = new VideoFrame(new BlankI420Buffer(width, height), 0, System.nanoTime());
            sink.onFrame(frame);
            frame.release();
        }
    }

    public void removeSink(VideoSink sink) { sinks.remove(sink); }

    static class BlankI420Buffer implements VideoFrame.I420Buffer {
        private final int width;
        private final int height;

        BlankI420Buffer(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public VideoFrame.I420Buffer toI420() { return this; }
        @Override public void retain() { }
        @Override public void release() { }
        @Override public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
            return new BlankI420Buffer(scaleWidth, scaleHeight);
        }
        @Override public ByteBuffer getDataY() { return ByteBuffer.allocateDirect(width * height); }
        @Override public ByteBuffer getDataU() { return ByteBuffer.allocateDirect(((width + 1) / 2) * ((height + 1) / 2)); }
        @Override public ByteBuffer getDataV() { return ByteBuffer.allocateDirect(((width + 1) / 2) * ((height + 1) / 2)); }
        @Override public int getStrideY() { return width; }
        @Override public int getStrideU() { return (width + 1) / 2; }
        @Override public int getStrideV() { return (width + 1) / 2; }
    }
}
