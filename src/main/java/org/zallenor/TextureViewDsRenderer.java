/*
 * Renders video into a TextureView, creating a Surface from its SurfaceTexture when one becomes
 * available and releasing it when that texture is destroyed. Frames arrive through onFrame, which
 * records the wall-clock time for an optional delay callback under a class-wide lock and passes
 * the frame to FrameInfoAndEvents. init makes this view that helper's event listener, and the view
 * forwards those events to the caller's listener. MeasureHelper decides the measured size from
 * setVideoSize and setVideoRotation, and rotation is applied by rotating the view itself.
 * updateSurfaceSize computes a cropped buffer size but only records it.
 */
package org.zallenor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class TextureViewDsRenderer extends TextureView implements TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents, DirectSurfaceHelper {
    private static final String TAG = "TextureViewDsRenderer";
    /**
     * Listener given to init; it stays null until then, and each forwarding method checks it.
     */
    private RendererCommon.RendererEvents rendererEvents;
    private final String resourceName;
    private FrameInfoAndEvents frameInfoAndEvents;
    /**
     * Gates the cropping in updateSurfaceSize; when false the recorded surface size stays 0x0.
     */
    private boolean enableFixedSize;
    private int viewWidth;
    private int viewHeight;
    /**
     * Frame size used for cropping. It is zero after init, which skips the cropping.
     */
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    /**
     * Cropped size computed by updateSurfaceSize. Unlike the SurfaceView variant, nothing here
     * applies it to the texture.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Wrapper made in onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed. It is
     * null whenever no texture is available.
     */
    public Surface mSurface;
    private long directSurfaceRenderDelayMs;
    /**
     * Static, so all instances of this class share one lock around the delay callback.
     */
    public static final Object frameRenderDelayLock = new Object();
    private final boolean uiThreadTestsEnable;
    private FrameRenderDelayCallback frameRenderDelayCallback;
    private MeasureHelper mMeasureHelper;

    public TextureViewDsRenderer(Context context) {
        super(context);
        this.resourceName = this.getResourceName();
        this.frameInfoAndEvents = new FrameInfoAndEvents();
        this.uiThreadTestsEnable = false;
        this.setSurfaceTextureListener(this);
        mMeasureHelper = new MeasureHelper(this);
    }

    public TextureViewDsRenderer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.resourceName = this.getResourceName();
        this.frameInfoAndEvents = new FrameInfoAndEvents();
        this.uiThreadTestsEnable = false;
        this.setSurfaceTextureListener(this);
        mMeasureHelper = new MeasureHelper(this);
    }

    /**
     * Uses an empty name when the id has no resource entry; it only prefixes log lines.
     */
    private String getResourceName() {
        try {
            return this.getResources().getResourceEntryName(this.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void _lambda$onFrameResolutionChanged$0(int width, int height) {
        this.rotatedFrameWidth = width;
        this.rotatedFrameHeight = height;
        this.updateSurfaceSize();
        this.requestLayout();
    }

    private void logD(String text) {
        Logging.d("TextureViewDsRenderer", this.resourceName + ": " + text);
    }

    /**
     * Runs the task directly on the main thread and otherwise posts it to this view's queue.
     */
    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Example: layout 2000x1000 (aspect 2.0) and frame 800x600; 1.33 is not > 2.0, so the height
     * becomes (int)(800/2.0)=400 and the recorded size is min(2000,800) x min(1000,400) = 800x400.
     */
    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        // Any zero dimension or a disabled scaler clears the recorded size instead of dividing by
        // zero.
        if (!this.enableFixedSize || this.rotatedFrameWidth == 0 || this.rotatedFrameHeight == 0 || this.getWidth() == 0 || this.getHeight() == 0) {
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;
            return;
        }
        float layoutAspect = (float) this.getWidth() / (float) this.getHeight();
        int frameWidth = this.rotatedFrameWidth;
        int frameHeight = this.rotatedFrameHeight;
        // Crop the frame size to the layout's aspect ratio
        if ((float) frameWidth / (float) frameHeight > layoutAspect) {
            frameWidth = (int) (frameHeight * layoutAspect);
        } else {
            frameHeight = (int) (frameWidth / layoutAspect);
        }
        int requestedWidth = Math.min(this.getWidth(), frameWidth);
        int requestedHeight = Math.min(this.getHeight(), frameHeight);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("updateSurfaceSize. Layout size: ").append(this.getWidth()).append("x").append(this.getHeight()).append(", frame size: ").append(this.rotatedFrameWidth).append("x").append(this.rotatedFrameHeight).append(", requested surface size: ").append(requestedWidth).append("x").append(requestedHeight).append(", old surface size: ").append(this.surfaceWidth).append("x").append(this.surfaceHeight);
        this.logD(stringBuilder.toString());
        // Only the fields change; no buffer size is pushed to the SurfaceTexture here.
        if (requestedWidth != this.surfaceWidth || requestedHeight != this.surfaceHeight) {
            this.surfaceWidth = requestedWidth;
            this.surfaceHeight = requestedHeight;
        }
    }

    public long getRenderDelayMs() {
        return this.directSurfaceRenderDelayMs;
    }

    public String getRenderLayout() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("width: ").append(this.viewWidth).append(",").append("height: ").append(this.viewHeight);
        return stringBuilder.toString();
    }

    @Override
    public int getRotateDegree() {
        // Always 0, because rotation is applied by rotating the view in setVideoRotation rather
        // than being reported to callers.
        return 0;
    }

    @Override
    public Surface getSurface() {
        return mSurface;
    }

    /**
     * Clears the frame size and routes helper events back through this view to the given listener.
     */
    public void init(RendererCommon.RendererEvents rendererEvents) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        this.rotatedFrameWidth = 0;
        this.rotatedFrameHeight = 0;
        this.frameInfoAndEvents.setRendererEvents(this);
    }

    @Override
    public void onFirstFrameRendered() {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Holding the lock keeps the delay callback from being replaced or released while a time
        // is pushed. The frame is handed on after the lock is released.
        Object object = frameRenderDelayLock;
        synchronized (object) {
            if (this.frameRenderDelayCallback != null) {
                long currentTimeMillis = System.currentTimeMillis();
                this.frameRenderDelayCallback.pushRenderedTime(currentTimeMillis);
            }
        }
        this.frameInfoAndEvents.updateFrameDimensionsAndReportEvents(videoFrame);
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (this.rendererEvents != null) {
            this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Bounds are stored for getRenderLayout, an event is recorded only on change, and the crop
        // is recomputed against the new size.
        this.viewWidth = right - left;
        this.viewHeight = bottom - top;
        if (changed) {
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13283, "onLayout: " + this.getRenderLayout());
        }
        this.updateSurfaceSize();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ThreadUtils.checkIsOnMainThread();
        // Unlike the SurfaceView variant, no width and height swap happens here; the measured size
        // is taken from the helper as is.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The recorded size is reset before recomputing so that the new texture starts from 0x0.
        ThreadUtils.checkIsOnMainThread();
        this.surfaceWidth = 0;
        this.surfaceHeight = 0;
        this.updateSurfaceSize();
        Logging.d("TextureViewDsRenderer", "surfaceCreated");
        // Wraps the texture in a Surface that this view owns and must release itself.
        mSurface = new Surface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logging.e("TextureViewDsRenderer", "beginning onSurfaceTextureDestroyed(). ");
        // Releasing the wrapper before nulling it frees the Surface made in
        // onSurfaceTextureAvailable. Returning true tells TextureView that it may release the
        // SurfaceTexture itself.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        Logging.d("TextureViewDsRenderer", "surfaceDestroyed done");
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Detaches the frame callback from the wrapper and drops the wrapper under the shared lock.
     */
    public void release() {
        Object object = frameRenderDelayLock;
        synchronized (object) {
            if (this.frameRenderDelayCallback != null) {
                this.frameRenderDelayCallback.setFrameCallback((EglRenderer.FrameCallback)null);
                this.frameRenderDelayCallback = null;
            }
        }
    }

    @Override
    public void releaseFromDirectSurface() {

    }

    public void setEnableHardwareScaler(boolean enabled) {
        ThreadUtils.checkIsOnMainThread();
        this.enableFixedSize = enabled;
        this.updateSurfaceSize();
    }

    /**
     * A non-null callback installs a fresh wrapper; null stops onFrame from recording render
     * times.
     */
    public void setFrameCallback(EglRenderer.FrameCallback frameCallback) {
        Object object = frameRenderDelayLock;
        synchronized (object) {
            if (frameCallback != null) {
                this.frameRenderDelayCallback = new FrameRenderDelayCallback();
                this.frameRenderDelayCallback.setFrameCallback(frameCallback);
            } else {
                this.frameRenderDelayCallback = null;
            }
        }
    }

    @Override
    public void setRenderDelayMs(long delayMs) {
        this.directSurfaceRenderDelayMs = delayMs;
    }

    /**
     * The scaling type is ignored; only a new layout pass is requested.
     */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        this.requestLayout();
    }

    public void setScalingType(RendererCommon.ScalingType scalingType, RendererCommon.ScalingType scalingType2) {
        ThreadUtils.checkIsOnMainThread();
        this.requestLayout();
    }

    /**
     * Passes the angle to the measuring helper and rotates the whole view by that many degrees.
     */
    public void setVideoRotation(int videoRotation) {
        mMeasureHelper.setVideoRotation(videoRotation);
        setRotation(videoRotation);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Ignores non-positive sizes; a valid size triggers a new measure through the helper.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }
}
