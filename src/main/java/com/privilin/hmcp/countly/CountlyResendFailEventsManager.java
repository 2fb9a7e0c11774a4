/*
 * A process-wide singleton that owns one scheduler thread. startResend schedules
 * HttpCountly.resendFailed on the current CountlyUtil.httpCountly, first after 60 s and then 60 s
 * after each run ends. stopResend cancels the task, so a later startResend schedules it afresh.
 */
package com.privilin.hmcp.countly;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Every minute, sends again the report events that failed to go out. */
public class CountlyResendFailEventsManager {
    private static final long RESEND_INTERVAL_S = 60;
    private static final CountlyResendFailEventsManager INSTANCE = new CountlyResendFailEventsManager();

    private final ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mTask;

    private CountlyResendFailEventsManager() {
    }

    public static CountlyResendFailEventsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startResend() {
        // A second start while a task exists does nothing, so at most one resend task runs.
        if (mTask != null) {
            return;
        }
        mTask = mScheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Read on every run, so a replaced instance is picked up; a null instance skips
                // that round.
                HttpCountly http = CountlyUtil.httpCountly;
                if (http != null) {
                    http.resendFailed();
                }
            }
        }, RESEND_INTERVAL_S, RESEND_INTERVAL_S, TimeUnit.SECONDS);
    }

    public synchronized void stopResend() {
        if (mTask != null) {
            // false lets a round already running finish; clearing mTask allows a later restart.
            mTask.cancel(false);
            mTask = null;
        }
    }
}
