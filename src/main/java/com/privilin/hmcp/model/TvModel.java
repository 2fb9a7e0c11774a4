/*
 * Rotates and rescales a host-supplied FrameLayout by 90 degrees when a JSON orientation message
 * asks for the orientation opposite to the current screen, and animates it back when the message
 * matches the screen. The listener supplies the screen orientation, the render view whose measured
 * size sets the scale, and the target layout, and is also told to rotate the mouse view. The
 * static AbsIjkVideoView.TV_ROTATE flag records whether the layout is currently turned, so
 * repeated rotate messages do nothing until a reset clears it.
 */
package com.privilin.hmcp.model;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.FrameLayout;

import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.TvModelListener;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import org.json.JSONException;
import org.json.JSONObject;

public class TvModel {

    private static final String TAG = TvModel.class.getSimpleName();

    /**
     * Source of every view and orientation this class works on; without one each getter logs and
     * returns null (or LANDSCAPE), so no animation runs.
     */
    private TvModelListener listener;

    /**
     * Orientation codes carried in the "orientation" field of the message; only 0 and 3 are acted
     * on, and codes 1 and 2 fall through both branches and are ignored.
     */
    public static final int ROM_ORIENTATION_LANDSCAPE = 0;
    public static final int ROM_ORIENTATION_PORTRAIT_NAGTIVE = 1;
    public static final int ROM_ORIENTATION_HANDSTAND = 2;
    public static final int ROM_ORIENTATION_PORTRAIT = 3;

    public void setListener(TvModelListener tvModelListener) {
        this.listener = tvModelListener;
    }

    /**
     * Expects JSON such as {"orientation":3}; a parse error or a missing field is only printed,
     * leaving the view unchanged.
     */
    public void switchOrientation(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int orientation = jsonObject.getInt("orientation");
            switchOrientation(orientation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a landscape screen code 3 rotates and code 0 resets; on a portrait screen code 0 rotates
     * and code 3 resets. Only the landscape branch also tells the listener to rotate the mouse
     * view, and that call is made before any of the layout checks in switchOrientationInternal.
     */
    private void switchOrientation(int orientation) {
        LogUtils.i(TAG, "====switchOrientation=====");
        if (getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            // 当是横屏
            if (orientation == ROM_ORIENTATION_PORTRAIT) {
                // TV_ROTATE being true means the layout is already turned, so a second rotate
                // would stack another 90 degrees.
                if (!AbsIjkVideoView.TV_ROTATE) {
                    rotateMouseView(true);
                    switchOrientationInternal();
                }
            } else if (orientation == ROM_ORIENTATION_LANDSCAPE) {
                rotateMouseView(false);
                returnToInitialState();
            }
        } else {
            // 当是竖屏
            if (orientation == ROM_ORIENTATION_LANDSCAPE) {
                if (!AbsIjkVideoView.TV_ROTATE) {
                    switchOrientationInternal();
                }
            } else if (orientation == ROM_ORIENTATION_PORTRAIT) {
                returnToInitialState();
            }
        }
    }

    private void switchOrientationInternal() {
        IRenderViewBase mRenderView = getRenderView();
        if (mRenderView == null) {
            LogUtils.i(TAG, "switchOrientationInternal fail, mRenderView is null");
            return;
        }

        // The render view's own aspect ratio gives the scale: for 1920x1080 it is 1080/1920 =
        // 0.5625, so after turning 90 degrees the 1920 side shrinks to 1080 and fits the screen
        // height.
        float widthF = mRenderView.getView().getMeasuredWidth();
        float heightF = mRenderView.getView().getMeasuredHeight();
        float scaleFloat = heightF / widthF;

        // An unmeasured view (size 0) would give an unusable ratio, so nothing is animated and
        // TV_ROTATE stays false.
        if (widthF == 0 || heightF == 0) {
            LogUtils.i(TAG, "View width or height is 0");
            return;
        }
        FrameLayout frameLayout = getSwitchOrientationTargetView();
        if (frameLayout == null) {
            LogUtils.i(TAG, "switchOrientationInternal fail, target view is null");
            return;
        }

        // Set before the animation starts, so a repeated message during the 260 ms animation is
        // already ignored.
        AbsIjkVideoView.TV_ROTATE = true;


        // Clockwise on a landscape screen, counter-clockwise on a portrait one.
        ObjectAnimator oab =
                ObjectAnimator.ofFloat(frameLayout, "rotation",
                        getScreenOrientation() == ScreenOrientation.LANDSCAPE ? 90 : -90);

        ObjectAnimator mScaleXAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleX", scaleFloat);
        ObjectAnimator mScaleYAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleY", scaleFloat);


        AnimatorSet animSet = new AnimatorSet();
        //三个动画同时执行
        animSet.play(oab).with(mScaleXAnimator).with(mScaleYAnimator);
        animSet.setDuration(260);
        animSet.start();
    }

    /**
     * Animates rotation back to 0 and scale back to 1 without checking TV_ROTATE, so it also runs
     * when the layout was never rotated.
     */
    private void returnToInitialState() {
        FrameLayout frameLayout = getSwitchOrientationTargetView();
        if (frameLayout == null) {
            LogUtils.i(TAG, "returnToInitialState fail, target view is null");
            return;
        }
        AbsIjkVideoView.TV_ROTATE = false;
        ObjectAnimator oab =
                ObjectAnimator.ofFloat(frameLayout, "rotation",
                        0);
        ObjectAnimator mScaleXAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleX", 1f);
        ObjectAnimator mScaleYAnimator = ObjectAnimator.ofFloat(frameLayout, "scaleY", 1f);
        AnimatorSet animSet = new AnimatorSet();
        //三个动画同时执行
        animSet.play(oab).with(mScaleXAnimator).with(mScaleYAnimator);
        animSet.setDuration(260);
        animSet.start();
    }

    private void rotateMouseView(boolean rotate) {
        if (listener != null) {
            listener.onMouseRotate(rotate);
        } else {
            LogUtils.i(TAG, "rotateMouseView fail");
        }
    }


    private IRenderViewBase getRenderView() {
        if (listener != null) {
            return listener.onGetRenderView();
        }
        LogUtils.i(TAG, "rotateMouseView fail");
        return null;
    }

    private FrameLayout getSwitchOrientationTargetView() {
        if (listener != null) {
            return listener.onGetSwitchOrientationTargetView();
        }
        LogUtils.i(TAG, "getSwitchOrientationTargetView fail");
        return null;
    }

    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        }
        LogUtils.i(TAG, "getScreenOrientation fail");
        // Without a listener the screen is treated as landscape.
        return ScreenOrientation.LANDSCAPE;
    }

}
