package com.privilin.hmcp.rtc.widgets;

import android.view.View;

import com.privilin.hmcp.listeners.IRenderViewBase;

import org.zallenor.EglRenderer;

/**
 * A view that shows the RTC stream: its size follows the stream, and a touch on it maps to a
 * point of the stream, given as fractions (0..1) of the stream's width and height.
 */
public interface IRenderView extends IRenderViewBase {
    @Override
    View getView();

    /**
     * Only positive sizes are taken, and the view is measured to this size.
     */
    void setVideoSize(int width, int height);

    /** 90 or 270 shows the stream turned a quarter turn. */
    void setVideoRotation(int degree);

    /** Receives the render timing of each frame (null: none). */
    void setFrameProxy(EglRenderer.FrameCallback frameCallback);

    void requestLayout();

    /** Turns the renderer's colour-blind ("panda") colour mode on or off; false if it can't. */
    boolean enablePandaMode(boolean enable);

    /** The stream is shown turned a quarter turn: the view's height runs along the stream's width. */
    float getPortaitX(float rawX, float rawY);

    /**
     * The fraction along the stream's height, counted from the view's right edge: 1 minus x over
     * the view's width.
     */
    float getPortaitY(float rawX, float rawY);

    /**
     * The stream is shown unturned: x over the view's width, held to 0..1.
     */
    float getLandscapeX(float rawX, float rawY);

    float getLandscapeY(float rawX, float rawY);
}
