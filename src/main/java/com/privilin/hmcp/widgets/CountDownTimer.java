/*
 * Runs a countdown as a chain of one Runnable re-posted on a Handler. start fixes the end time on
 * the elapsed-realtime clock and posts the Runnable, and each run reports the time left and posts
 * the next. cancel or reaching the deadline ends the chain. All state is guarded by the timer's
 * own lock.
 */
package com.privilin.hmcp.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, calling onTick every interval and onFinish at the end, on
 * the thread that created it (the main thread when it has no looper). Unlike the platform's
 * timer, it can be cancelled from inside onTick and started again.
 */
public abstract class CountDownTimer {
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler;
    private long mStopTimeInFuture;
    private boolean mCancelled;
    /**
     * Bumped by every start. A run that sees it change during onTick leaves the posting to the
     * newer chain, so two chains never run at once.
     */
    private int mGeneration;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // onTick and onFinish run while holding this reentrant lock, so they may call cancel
            // or start without blocking.
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    mCancelled = true;
                    onFinish();
                    return;
                }
                long start = SystemClock.elapsedRealtime();
                int generation = mGeneration;
                onTick(left);
                if (mCancelled || generation != mGeneration) {
                    return;
                }
                long spent = SystemClock.elapsedRealtime() - start;
                // The delay is a full interval, or the time left if that is shorter, minus the
                // time onTick took: interval 1000, left 2500 and onTick 30 ms gives 970.
                long delay = Math.min(left, mCountdownInterval) - spent;
                // A slow onTick skips whole ticks instead of running late: 1200 ms spent gives
                // -200, which becomes 800.
                while (delay < 0) {
                    delay += mCountdownInterval;
                }
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        // Clamped to at least 1 so the catch-up loop in the tick always ends.
        this.mCountdownInterval = Math.max(1, countDownInterval);
        Looper looper = Looper.myLooper();
        this.mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public final synchronized CountDownTimer start() {
        mCancelled = false;
        mGeneration++;
        mHandler.removeCallbacks(mTick);
        if (mMillisInFuture <= 0) {
            mCancelled = true;
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
