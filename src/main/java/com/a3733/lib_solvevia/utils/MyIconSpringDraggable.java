/*
 * Custom snap behaviour for an EasyWindow floating icon. Each horizontal snap is animated through
 * updateLocation and its target x and y are remembered; AnimationListener then hands off to
 * ScrollRunnable, which may dim and half-hide the untouched icon. A touch undoes that and stamps
 * the icon's tag with the touch time. onPause hides the icon, while onResume waits one second,
 * moves the window back to the remembered spot, and shows the icon 600 ms later if still resumed.
 */
package com.a3733.lib_solvevia.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.util.DisplayUtils;
import screen.ScreenUtil;

import com.hjq.window.EasyWindow;
import com.hjq.window.draggable.SpringDraggable;

public class MyIconSpringDraggable extends SpringDraggable {

    public Context context;
    public ImageView icon;
    /**
     * Holds the last snap target x, which is not necessarily the screen width; it falls back to
     * the screen width only if it is still 0 at resume.
     */
    public float screenWidth;
    public float locationY;
    public boolean resumed;
    public int scrollOffset;

    public MyIconSpringDraggable(Context context, ImageView icon, int scrollOffset) {
        resumed = false;
        this.context = context;
        this.icon = icon;
        this.scrollOffset = scrollOffset;
        // Until the first snap, relocation uses y = 100 dp.
        locationY = DisplayUtils.getInstance().dpToPx(context, 100f);
    }

    public static EasyWindow windowOf(MyIconSpringDraggable draggable) {
        return draggable.getWindow();
    }

    private void showIcon() {
        // Checking resumed here keeps the icon hidden when onPause runs during the 600 ms delay.
        if (resumed) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    private void relocateIcon() {
        updateLocation(screenWidth, locationY);
        HandlerTool.instance().postDelayed(() -> {
            showIcon();
        }, 600);
    }

    public void onPause() {
        resumed = false;
        Log.e("NewHmyPlayActivity===", "icon onPause");
        icon.setVisibility(View.INVISIBLE);
    }

    public void onResume() {
        resumed = true;
        Log.e("NewHmyPlayActivity===", "icon onResume");
        if (screenWidth == 0) {
            screenWidth = ScreenUtil.getScreenWidth();
        }
        HandlerTool.instance().postDelayed(() -> relocateIcon(), 1000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch restores full opacity and undoes the edge tuck before the spring drag logic
        // runs.
        icon.setAlpha(1f);
        icon.setScrollX(0);
        // 记录最后一次触摸的时间
        icon.setTag(System.currentTimeMillis());
        return super.onTouch(v, event);
    }

    // 重写开始水平动画的方法
    @Override
    public void startHorizontalAnimation(float startX, float endX, float y, long duration) {
        // A non-positive target is moved by one screen width, so 0 becomes 1080 on a 1080 px wide
        // screen.
        if (endX <= 0) {
            endX += ScreenUtil.getScreenWidth();
        }

        screenWidth = endX;
        locationY = y;

        // Taken before the animation starts, so a touch during or after it counts as newer.
        final long startTime = System.currentTimeMillis();
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float tx = (float) animation.getAnimatedValue();
            updateLocation(tx, y);
        });
        animator.addListener(new MyIconSpringDraggable$AnimationListener(this, startTime, endX));
        animator.start();
    }

}
