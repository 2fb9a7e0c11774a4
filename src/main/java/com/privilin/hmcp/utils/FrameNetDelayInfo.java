package com.privilin.hmcp.utils;

/**
 * The clock difference between the phone and the cloud instance, measured from ping/pong over the
 * input websocket; used to tell each frame's network delay.
 */
public class FrameNetDelayInfo {
    private static final FrameNetDelayInfo INSTANCE = new FrameNetDelayInfo();

    private volatile long mClockDiffTime;
    private volatile int mPingPongTime;
    private volatile long mScreenStreamStartTime;
    private volatile boolean mResetDiffTime;

    public static FrameNetDelayInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The three values are written together under the lock, and the reset flag is cleared. Readers
     * take each field on its own, so two getters may see values from different calls.
     */
    public synchronized void setDiffTime(long clockDiffTime, int pingPongTime, long screenStreamStartTime) {
        this.mClockDiffTime = clockDiffTime;
        this.mPingPongTime = pingPongTime;
        this.mScreenStreamStartTime = screenStreamStartTime;
        this.mResetDiffTime = false;
    }

    public long getClockDiffTime() {
        return mClockDiffTime;
    }

    public int getPingPongTime() {
        return mPingPongTime;
    }

    public long getScreenStreamStartTime() {
        return mScreenStreamStartTime;
    }

    public boolean isResetDiffTime() {
        return mResetDiffTime;
    }
}
