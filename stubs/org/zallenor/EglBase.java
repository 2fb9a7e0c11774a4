package org.zallenor;

import android.view.Surface;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// No EGL display is created: surfaces and contexts are plain markers.
public class EglBase {
    public static final Object lock = new Object();
    public static final int[] CONFIG_PLAIN = new int[0];
    public static final int[] CONFIG_RGBA = new int[0];
    public static final int[] CONFIG_PIXEL_BUFFER = new int[0];
    public static final int[] CONFIG_RECORDABLE = new int[0];

    public interface Context {
        long getNativeEglContext();
    }

    private final Context context = () -> 0L;
    private boolean hasSurface;

    public static EglBase create() { return new EglBase(); }
    public static EglBase create(boolean forceEgl10) { return new EglBase(); }
    public static EglBase create(Context sharedContext, int[] configAttributes) { return new EglBase(); }
    public static EglBase14 createEgl14(EglBase14.Context sharedContext, int[] configAttributes) { return new EglBase14(); }

    public Context getEglBaseContext() { return context; }
    public void createSurface(Surface surface) { hasSurface = true; }
    public void createSurface(android.graphics.SurfaceTexture surfaceTexture) { hasSurface = true; }
    public void createDummyPbufferSurface() { hasSurface = true; }
    public boolean hasSurface() { return hasSurface; }
    /**
     * Never checks hasSurface here; WebRTC throws RuntimeException when no EGL surface exists.
     */
    public void makeCurrent() { }
    public void detachCurrent() { }
    public void swapBuffers() { }
    public void releaseSurface() { hasSurface = false; }
    public void release() { hasSurface = false; }
}
