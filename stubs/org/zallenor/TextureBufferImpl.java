/*
 * Wraps texture size, type, id and matrix with a reference count.
 */
package org.zallenor;

import android.graphics.Matrix;
import android.os.Handler;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    public interface RefCountMonitor {
        void onRetain(TextureBufferImpl textureBuffer);
        void onRelease(TextureBufferImpl textureBuffer);
        void onDestroy(TextureBufferImpl textureBuffer);
    }

    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final RefCountMonitor refCountMonitor;
    private int refCount = 1;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
                             YuvConverter yuvConverter, RefCountMonitor refCountMonitor) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.refCountMonitor = refCountMonitor;
    }

    @Override public Type getType() { return type; }
    @Override public int getTextureId() { return id; }
    @Override public Matrix getTransformMatrix() { return transformMatrix; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    /**
     * Returns VideoTrack.BlankI420Buffer, unlike WebRTC, which converts the texture to I420.
     */
    @Override public VideoFrame.I420Buffer toI420() { return new VideoTrack.BlankI420Buffer(width, height); }
    @Override public void retain() {
        refCount++;
        if (refCountMonitor != null) refCountMonitor.onRetain(this);
    }
    @Override public void release() {
        if (refCountMonitor != null) refCountMonitor.onRelease(this);
        if (--refCount == 0 && refCountMonitor != null) refCountMonitor.onDestroy(this);
    }
    @Override public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        // Returns VideoTrack.BlankI420Buffer, unlike WebRTC, which returns a cropped texture
        // buffer.
        return new VideoTrack.BlankI420Buffer(scaleWidth, scaleHeight);
    }
}
