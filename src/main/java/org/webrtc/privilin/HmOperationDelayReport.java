package org.webrtc.privilin;

import org.zallenor.Logging;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Operation delay: for each rendered frame that carries the time of the input it answers, the
 * delay from that input to now is taken. Every interval the largest delay seen (capped at
 * maxDelayMs, plus the configured salt) goes to the IOperationDelayEvent; an interval without
 * such frames reports nothing.
 */
public class HmOperationDelayReport {
    private static final String TAG = "HmOperationDelayReport";

    private final Object mLock = new Object();
    private Timer mTimer;
    private IOperationDelayEvent mEvent;
    private boolean mDebugLog;
    private int mMaxDelayMs;
    private int mSaltMs;
    private long mMaxDelayInInterval = -1;

    public void startReport(int intervalMs, boolean debugLog, int maxDelayMs, int saltMs, HmRtcAdapterImpl owner) {
        // Stopping first means a second start replaces the running timer and does not add another
        // one.
        stopReport();
        mDebugLog = debugLog;
        mMaxDelayMs = maxDelayMs;
        mSaltMs = saltMs;
        mTimer = new Timer(TAG);
        // Timer.schedule rejects a period of zero or less, so a non-positive interval becomes 1
        // ms.
        long period = Math.max(1, intervalMs);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                report();
            }
        }, period, period);
    }

    public void setOperationDelayEvent(IOperationDelayEvent event) {
        mEvent = event;
    }

    public void addOperationDelay(long inputTimestampMs) {
        long delay = System.currentTimeMillis() - inputTimestampMs;
        // An input stamped later than this clock's now is dropped instead of lowering the figure.
        if (delay < 0) {
            return;
        }
        synchronized (mLock) {
            if (delay > mMaxDelayInInterval) {
                mMaxDelayInInterval = delay;
            }
        }
    }

    private void report() {
        long delay;
        synchronized (mLock) {
            delay = mMaxDelayInInterval;
            // The maximum is read and reset under one lock, so a delay added meanwhile counts in
            // the next interval.
            mMaxDelayInInterval = -1;
        }
        if (delay < 0) {
            return;
        }
        // A cap of 0 or less means no cap. With max 500, salt 20 and 800 seen, 520 is reported.
        if (mMaxDelayMs > 0 && delay > mMaxDelayMs) {
            delay = mMaxDelayMs;
        }
        delay += mSaltMs;
        if (mDebugLog) {
            Logging.d(TAG, "operation delay:" + delay);
        }
        // The event is read once, so a concurrent setOperationDelayEvent(null) cannot clear it
        // between the check and the call.
        IOperationDelayEvent event = mEvent;
        if (event != null) {
            event.onOperationDelayCallback(delay);
        }
    }

    public void stopReport() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
