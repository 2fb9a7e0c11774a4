/*
 * Delayed task that dims the icon to half opacity and scrolls half of its content past the nearer
 * screen edge, but only if there has been no touch since the snap animation began.
 */
package com.a3733.lib_solvevia.utils;

import app.util.DisplayUtils;

public class MyIconSpringDraggable$ScrollRunnable implements Runnable {

    public final MyIconSpringDraggable$AnimationListener listener;

    public MyIconSpringDraggable$ScrollRunnable(MyIconSpringDraggable$AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Relies on onTouch having already stored a Long timestamp in the icon's tag.
        long lastTouchTime = (long) listener.draggable.icon.getTag();
        // 动画开始后没有再触摸：图标半透明并向屏幕边缘缩进一半
        if (lastTouchTime <= listener.startTime) {
            listener.draggable.icon.setAlpha(0.5f);
            // A target within 100 dp of the left edge gets a positive scrollX, which shifts the
            // drawing left; any other target shifts it right. For example, scrollOffset 40 gives
            // 20 or -20.
            if (listener.endX <= DisplayUtils.getInstance().dpToPx(MyIconSpringDraggable.windowOf(listener.draggable).getContext(), 100f)) {
                listener.draggable.icon.setScrollX(listener.draggable.scrollOffset / 2);
            } else {
                listener.draggable.icon.setScrollX(-listener.draggable.scrollOffset / 2);
            }
        }
    }
}
