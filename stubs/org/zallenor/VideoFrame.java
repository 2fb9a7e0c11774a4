package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class VideoFrame {
    public interface Buffer {
        int getWidth();
        int getHeight();
        I420Buffer toI420();
        void retain();
        void release();
        Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight);
    }

    public interface I420Buffer extends Buffer {
        java.nio.ByteBuffer getDataY();
        java.nio.ByteBuffer getDataU();
        java.nio.ByteBuffer getDataV();
        int getStrideY();
        int getStrideU();
        int getStrideV();
    }

    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }
        Type getType();
        int getTextureId();
        android.graphics.Matrix getTransformMatrix();
    }

    private static boolean frameInfoMatchByPts;
    private static int privilinFrameBufferSize;

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    /**
     * Unlike the WebRTC VideoFrame, whose constructor throws IllegalArgumentException for a null
     * buffer or for a rotation that is not a multiple of 90, this stub accepts both unchecked.
     */
    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() { return buffer; }
    public int getRotation() { return rotation; }
    public long getTimestampNs() { return timestampNs; }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }

    public void retain() { buffer.retain(); }
    public void release() { buffer.release(); }

    public long getInputTimestampMs() { return 0; }

    public void setRenderLossInfo(int lossCount, long lossTimeMs) { }

    public static void setFrameInfoMatchByPts(boolean match) { frameInfoMatchByPts = match; }
    public static boolean getFrameInfoMatchByPts() { return frameInfoMatchByPts; }
    public static void setPrivilinFrameBufferSize(int size) { privilinFrameBufferSize = size; }
}
