package com.a3733.cwbgamebox.widget.floating.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hjq.window.draggable.BaseDraggable;

/**
 * Keeps a floating window on the screen's right edge: a drag moves it up and down only. A touch
 * that does not pass the touch slop is left to the window's click listeners.
 */
public class FixedRightDraggable extends BaseDraggable {

    private float touchOffsetY;
    private float downRawY;
    private boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetY = event.getY();
                downRawY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    // Once the slop is passed, moved stays true until the next down, so small
                    // moves later in the drag still move the window.
                    moved = Math.abs(event.getRawY() - downRawY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                }
                if (moved) {
                    // x is the screen width minus the window width, which pins the right edge. For
                    // example, 1080 - 150 puts x at 930. Both are read again on every move.
                    updateLocation(v.getResources().getDisplayMetrics().widthPixels - v.getWidth(), (int) (event.getRawY() - touchOffsetY));
                }
                break;
            default:
                break;
        }
        return moved;
    }
}
