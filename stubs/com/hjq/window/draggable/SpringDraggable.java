// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, JitPack only, not served): a small floating
// window over WindowManager.
// A draggable that follows the finger and, on release, springs the window to the nearer side edge.
package com.hjq.window.draggable;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SpringDraggable extends BaseDraggable {
    private static final long SPRING_DURATION = 300;

    private float touchOffsetX;
    private float touchOffsetY;
    private float downRawX;
    private float downRawY;
    private boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    moved = Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop;
                }
                if (moved) {
                    updateLocation(event.getRawX() - touchOffsetX, event.getRawY() - touchOffsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    float x = event.getRawX() - touchOffsetX;
                    float y = event.getRawY() - touchOffsetY;
                    int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                    float endX = x + v.getWidth() / 2f < screenWidth / 2f ? 0 : screenWidth - v.getWidth();
                    startHorizontalAnimation(x, endX, y, SPRING_DURATION);
                }
                break;
            default:
                break;
        }
        return moved;
    }

    public void startHorizontalAnimation(float startX, float endX, final float y, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateLocation((float) animation.getAnimatedValue(), y);
            }
        });
        animator.start();
    }
}
