package org.zallenor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import org.zallenor.utils.PerfdogJankCounter;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// The view shows nothing; it counts the frames handed to it and reports the first one and the
// frame size to its RendererEvents, as the real renderer does.
public class TextureViewRenderer extends TextureView implements VideoSink {
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private EglRenderer.ErrorCallback errorCallback;
    private int frameCount;
    private int frameWidth;
    private int frameHeight;
    private boolean unsharpMaskEnabled;
    private float unsharpMaskAmount;
    private boolean pandaMode;

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        // as the real renderer, a new init reports its first frame and frame size again
        frameCount = 0;
        frameWidth = 0;
        frameHeight = 0;
    }

    public void release() {
        rendererEvents = null;
    }

    public void releaseEglSurface() { }

    @Override
    public void onFrame(VideoFrame frame) {
        frameCount++;
        RendererCommon.RendererEvents events = rendererEvents;
        if (events == null) {
            return;
        }
        if (frameCount == 1) {
            events.onFirstFrameRendered();
        }
        if (frame.getRotatedWidth() != frameWidth || frame.getRotatedHeight() != frameHeight) {
            frameWidth = frame.getRotatedWidth();
            frameHeight = frame.getRotatedHeight();
            events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        }
    }

    public int getFrameCount() { return frameCount; }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }
    public void setErrorCallback(EglRenderer.ErrorCallback errorCallback) { this.errorCallback = errorCallback; }
    public String getRenderLayout() { return getWidth() + "x" + getHeight(); }
    public int getEglRenderFps() { return 0; }
    public long getRenderDelayMs() { return 0; }
    public void setDsSurface(DirectSurfaceHelper dsSurface) { }
    public void setUseDirectSurface(boolean useDirectSurface) { }
    public void setUseTextureCloningFlag(boolean flag) { }
    public void setImageAdjustable(boolean adjustable) { }
    public void setBrightnessRatio(float ratio) { }
    public void setContrastRatio(float ratio) { }
    public void setSaturationRatio(float ratio) { }
    public void setJankMeasuringTool(PerfdogJankCounter recvJankCounter, PerfdogJankCounter renderJankCounter) { }
    public void setFrameInterpolationParameters(boolean enable, int firstInterval, int followingInterval, int topLimit) { }
    public void setEglMonochromeOff(boolean off) { }
    public void setUnsharpMaskEnabled(boolean enabled) { unsharpMaskEnabled = enabled; }
    public void setUnsharpMaskAmount(float amount) { unsharpMaskAmount = amount; }
    public boolean enablePandaMode(boolean enable) { pandaMode = enable; return true; }
}
