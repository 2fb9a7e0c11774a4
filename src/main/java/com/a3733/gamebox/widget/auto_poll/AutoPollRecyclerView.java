/*
 * A RecyclerView that ignores touch and scrolls itself by 2 pixels on each axis every 50 ms.
 * start() sets both flags and posts the shared AutoScrollTask. The task checks the flags through
 * the static accessors, scrolls, and posts itself again, so the loop runs until stop() clears
 * running and removes the pending callback. The task holds the view weakly, so once the view is
 * gone get() returns null and nothing is posted again.
 */
package com.a3733.gamebox.widget.auto_poll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动轮询滚动的 RecyclerView.
 * 通过 postDelayed 定时执行滚动任务.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Milliseconds between scroll steps, and also the delay before the first step after start().
     */
    public static final long POLL_DELAY = 50L;

    public AutoScrollTask scrollTask = new AutoScrollTask(this);

    public boolean running;
    public boolean started;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 屏蔽触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means no touch is ever consumed, so a user drag cannot interrupt or
        // fight the automatic scroll.
        return false;
    }

    public void start() {
        // Removes the already queued task first; otherwise a second start() would queue the same
        // runnable twice and double the scroll speed.
        if (running)
            stop();

        started = true;
        running = true;
        postDelayed(scrollTask, POLL_DELAY);
    }

    public void stop() {
        running = false;
        // Clearing running also makes a run() that is already executing skip its repost.
        removeCallbacks(scrollTask);
    }

    public static class AutoScrollTask implements Runnable {

        public final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoScrollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // Both flags must be true; stop() never clears started, so in practice running alone
            // decides whether the loop continues.
            if (view != null && view.isRunning(view) && view.isStarted(view)) {
                // RecyclerView.scrollBy ignores an axis the layout manager cannot scroll, so a
                // vertical list only moves 2 px down per step.
                view.scrollBy(2, 2);
                view.postDelayed(view.scrollTask, POLL_DELAY);
            }
        }
    }

    public static boolean isStarted(AutoPollRecyclerView view) {
        return view.started;
    }

    public static boolean isRunning(AutoPollRecyclerView view) {
        return view.running;
    }


}
