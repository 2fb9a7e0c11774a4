/*
 * Four methods: getters for an IRenderViewBase and a FrameLayout, a void onMouseRotate taking a
 * boolean, and onScreenOrientation.
 */
package com.privilin.hmcp.listeners;

import android.widget.FrameLayout;
import com.privilin.hmcp.enums.ScreenOrientation;

public interface TvModelListener {
    IRenderViewBase onGetRenderView();
    FrameLayout onGetSwitchOrientationTargetView();
    void onMouseRotate(boolean p0);
    ScreenOrientation onScreenOrientation();
}
