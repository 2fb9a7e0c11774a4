/*
 * Renders video into a SurfaceView whose Surface is exposed through getSurface while the holder
 * reports it as created. Frames arrive through onFrame, which records the wall-clock time for an
 * optional delay callback under a class-wide lock and then passes the frame to FrameInfoAndEvents.
 * init makes this view that helper's event listener, and the view forwards first-frame and
 * resolution events to the listener given to init. The view's measured size comes from
 * MeasureHelper, fed by setVideoSize and setVideoRotation. When the hardware scaler is on,
 * updateSurfaceSize fixes the holder's buffer to a crop of the frame that matches the view's
 * aspect ratio.
 */
package org.zallenor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SurfaceViewDsRenderer extends SurfaceView implements SurfaceHolder.Callback, VideoSink, RendererCommon.RendererEvents, DirectSurfaceHelper {
    private static final String TAG = "SurfaceViewDsRenderer";
    /**
     * Listener given to init; it is null before that, so each forwarding method checks it.
     */
    private RendererCommon.RendererEvents rendererEvents;
    private final String resourceName;
    private FrameInfoAndEvents frameInfoAndEvents;
    /**
     * When false, updateSurfaceSize lets the surface buffer follow the layout size instead of a
     * fixed size.
     */
    private boolean enableFixedSize;
    /**
     * Bounds recorded by onLayout; they feed only the text built by getRenderLayout.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Frame size used for cropping. init resets it to zero, and while either side is zero the
     * fixed-size path is skipped.
     */
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    /**
     * Size last passed to setFixedSize, or 0x0 while the surface follows the layout. A new request
     * is applied only when it differs from this.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so getSurface returns null outside
     * that window.
     */
    public Surface mSurface;
    private long directSurfaceRenderDelayMs;
    /**
     * Static, so all instances of this class share one lock for onFrame, release and
     * setFrameCallback.
     */
    public static final Object frameRenderDelayLock = new Object();
    private final boolean uiThreadTestsEnable;
    private FrameRenderDelayCallback frameRenderDelayCallback;
    /**
     * Reported by getRotateDegree. It is written only through setRotateLayout, so it holds 0, 90,
     * 180 or 270.
     */
    public int rotateDegree;
    private MeasureHelper mMeasureHelper;
    /**
     * Rotation read by onMeasure. setVideoRotation stores it even when setRotateLayout rejects the
     * value.
     */
    private int mRotateDegree;

    /**
     * Each constructor registers this view for holder callbacks and creates the MeasureHelper that
     * onMeasure depends on.
     */
    public SurfaceViewDsRenderer(Context context) {
        super(context);
        this.frameInfoAndEvents = new FrameInfoAndEvents();
        this.uiThreadTestsEnable = false;
        this.resourceName = this.getResourceName();
        this.getHolder().addCallback(this);
        mMeasureHelper = new MeasureHelper(this);
        mRotateDegree = 0;
    }

    public SurfaceViewDsRenderer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.frameInfoAndEvents = new FrameInfoAndEvents();
        this.uiThreadTestsEnable = false;
        this.resourceName = this.getResourceName();
        this.getHolder().addCallback(this);
        mMeasureHelper = new MeasureHelper(this);
        mRotateDegree = 0;
    }

    /**
     * Falls back to an empty name when the id has no resource entry, for example a view created in
     * code without an id; the name only prefixes log lines.
     */
    private String getResourceName() {
        try {
            return this.getResources().getResourceEntryName(this.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /**
     * Stores a new frame size, recomputes the buffer size against the current layout, and asks for
     * a fresh layout pass.
     */
    private void _lambda$onFrameResolutionChanged$0(int width, int height) {
        this.rotatedFrameWidth = width;
        this.rotatedFrameHeight = height;
        this.updateSurfaceSize();
        this.requestLayout();
    }

    private void logD(String text) {
        Logging.d("SurfaceViewDsRenderer", this.resourceName + ": " + text);
    }

    /**
     * Runs the task at once on the main thread; from any other thread it is posted to this view's
     * queue so it runs on the main thread.
     */
    private void postOrRun(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Must run on the main thread because it reads the view size and changes the holder.
     */
    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        // Any missing input returns the holder to layout-driven sizing and clears the recorded
        // size, so re-enabling later always counts as a change.
        if (!this.enableFixedSize || this.rotatedFrameWidth == 0 || this.rotatedFrameHeight == 0 || this.getWidth() == 0 || this.getHeight() == 0) {
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;
            this.getHolder().setSizeFromLayout();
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
        // Clamping keeps the buffer no larger than the view. Example: layout 1080x1920 (aspect
        // 0.5625) and frame 1280x720; 1.78 > 0.5625, so the width becomes (int)(720*0.5625)=405
        // and the request is 405x720.
        int requestedWidth = Math.min(this.getWidth(), frameWidth);
        int requestedHeight = Math.min(this.getHeight(), frameHeight);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("updateSurfaceSize. Layout size: ").append(this.getWidth()).append("x").append(this.getHeight()).append(", frame size: ").append(this.rotatedFrameWidth).append("x").append(this.rotatedFrameHeight).append(", requested surface size: ").append(requestedWidth).append("x").append(requestedHeight).append(", old surface size: ").append(this.surfaceWidth).append("x").append(this.surfaceHeight);
        this.logD(stringBuilder.toString());
        // Skipping equal sizes avoids calling setFixedSize again on every layout pass.
        if (requestedWidth != this.surfaceWidth || requestedHeight != this.surfaceHeight) {
            this.surfaceWidth = requestedWidth;
            this.surfaceHeight = requestedHeight;
            this.getHolder().setFixedSize(requestedWidth, requestedHeight);
        }
    }

    /**
     * This value is only stored by setRenderDelayMs and returned here.
     */
    public long getRenderDelayMs() {
        return this.directSurfaceRenderDelayMs;
    }

    /**
     * Produces text such as "width: 1080,height: 1920" from the bounds recorded in onLayout.
     */
    public String getRenderLayout() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("width: ").append(this.viewWidth).append(",").append("height: ").append(this.viewHeight);
        return stringBuilder.toString();
    }

    @Override
    public int getRotateDegree() {
        return this.rotateDegree;
    }

    @Override
    public Surface getSurface() {
        return this.mSurface;
    }

    /**
     * Registers this view as the frame helper's event target, so its callbacks reach the given
     * listener through onFirstFrameRendered and onFrameResolutionChanged.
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
        // The render time is pushed under the lock so that release or setFrameCallback cannot swap
        // the delay callback at the same moment; then the frame is handed on outside the lock.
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
        // The surface size is recomputed on every layout because its crop depends on getWidth and
        // getHeight, but the event is recorded only when the bounds changed.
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
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a rotation of exactly 90 swaps the measured width and height. Other values,
        // including 270, keep the helper's order.
        if (mRotateDegree == 90) {
            setMeasuredDimension(mMeasureHelper.getMeasuredHeight(), mMeasureHelper.getMeasuredWidth());
        } else {
            setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
        }
    }

    /**
     * Detaches the wrapped frame callback before dropping the wrapper, under the same lock that
     * onFrame uses.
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
     * Each non-null callback gets a new FrameRenderDelayCallback wrapper, and null removes the
     * wrapper so onFrame stops recording times.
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
     * The event is recorded before validation, so rejected values are recorded too. Example: 45 is
     * logged, returns false and leaves rotateDegree unchanged.
     */
    public boolean setRotateLayout(int degree) {
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13283, "setRotateLayout:" + degree);
        if (degree != 0 && degree != 90 && degree != 180 && degree != 270) {
            this.logD("rotate degree is only 0, 90, 180, 270, but input " + degree);
            return false;
        }
        this.rotateDegree = degree;
        return true;
    }

    /**
     * The scaling type is not stored; only a new layout pass is requested. The two-argument
     * overload does the same.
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
     * Updates both rotation fields and the measuring helper. The caller's value reaches onMeasure
     * on the next layout pass.
     */
    public void setVideoRotation(int videoRotation) {
        setRotateLayout(videoRotation);
        mRotateDegree = videoRotation;
        mMeasureHelper.setVideoRotation(videoRotation);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the helper keeps its last valid size.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        ThreadUtils.checkIsOnMainThread();
        // Clearing the recorded size before updateSurfaceSize makes any non-zero request differ,
        // so setFixedSize is applied to the new surface.
        this.surfaceWidth = 0;
        this.surfaceHeight = 0;
        this.updateSurfaceSize();
        Logging.d("SurfaceViewDsRenderer", "surfaceCreated");
        this.mSurface = surfaceHolder.getSurface();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        ThreadUtils.checkIsOnMainThread();
        Logging.d("SurfaceViewDsRenderer", "surfaceDestroyed");
        // The Surface came from the holder rather than being created here, so it is only dropped,
        // not released.
        this.mSurface = null;
        Logging.d("SurfaceViewDsRenderer", "surfaceDestroyed done");

    }
}
