/*
 * Wraps the engine's surface renderer so the view sizes itself to the stream and turns touches
 * into stream fractions. setVideoSize and setVideoRotation store the stream's shape and request a
 * layout, and onMeasure reads that shape. The coordinate methods then divide a touch by the
 * measured size, so they give stream fractions only after a measure pass.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.view.View;

import org.zallenor.EglRenderer;
import org.zallenor.SurfaceViewRenderer;

/**
 * The RTC stream's surface view: the engine renderer, sized to the stream and mapping touches to
 * stream coordinates.
 */
public class RtcSurfaceViewRenderer extends SurfaceViewRenderer implements IRenderView {
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoRotation;
    private EglRenderer.FrameCallback mFrameCallback;
    private boolean mLastFrameCallBack;

    public RtcSurfaceViewRenderer(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Sizes of zero or less are dropped, and a size that has not changed skips the layout
        // pass.
        if (width > 0 && height > 0 && (width != mVideoWidth || height != mVideoHeight)) {
            mVideoWidth = width;
            mVideoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        if (degree != mVideoRotation) {
            mVideoRotation = degree;
            requestLayout();
        }
    }

    /** Whether the last frame is kept for screenshots (a SurfaceView can't be read back). */
    public void setLastFrameCallBack(boolean enable) {
        mLastFrameCallBack = enable;
    }

    @Override
    public void setFrameProxy(EglRenderer.FrameCallback frameCallback) {
        mFrameCallback = frameCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a positive size arrives, the platform's measuring is kept. After that the specs
        // are ignored and the view takes the stream's pixel size: 1920x1080 at 90 degrees measures
        // 1080x1920, while 180 is not swapped.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            boolean turned = mVideoRotation == 90 || mVideoRotation == 270;
            setMeasuredDimension(turned ? mVideoHeight : mVideoWidth, turned ? mVideoWidth : mVideoHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Clamps value/size into 0..1: 540 of 1080 gives 0.5, -10 gives 0 and 1200 gives 1. A size of
     * zero or less gives 0 instead of dividing.
     */
    private static float fraction(float value, int size) {
        if (size <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, value / size));
    }

    @Override
    public float getPortaitX(float rawX, float rawY) {
        return fraction(rawY, getMeasuredHeight());
    }

    @Override
    public float getPortaitY(float rawX, float rawY) {
        // Flipped so the stream's vertical runs from the view's right edge: in a 1080x1920 view a
        // touch at (270, 480) gives X 0.25 and Y 0.75.
        return 1f - fraction(rawX, getMeasuredWidth());
    }

    @Override
    public float getLandscapeX(float rawX, float rawY) {
        return fraction(rawX, getMeasuredWidth());
    }

    @Override
    public float getLandscapeY(float rawX, float rawY) {
        return fraction(rawY, getMeasuredHeight());
    }
}
