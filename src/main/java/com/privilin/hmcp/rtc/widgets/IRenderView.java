package com.privilin.hmcp.rtc.widgets;

import android.view.View;

/**
 * A view that shows the RTC stream: its size follows the stream, and a touch on it maps to a
 * point of the stream, given as fractions (0..1) of the stream's width and height.
 */
public interface IRenderView {
    View getView();

    void setVideoSize(int width, int height);

    /** The stream is shown turned a quarter turn: the view's height runs along the stream's width. */
    float getPortaitX(float rawX, float rawY);

    float getPortaitY(float rawX, float rawY);

    float getLandscapeX(float rawX, float rawY);

    float getLandscapeY(float rawX, float rawY);
}
