package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.listeners.InnerDownloadCallback;

/** Fires when the instance did not answer the file query in time; does nothing once cancelled. */
public class QueryTimerJob implements Runnable {
    private volatile InnerDownloadCallback mCallback;

    public QueryTimerJob(InnerDownloadCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Call when the answer arrives, so a timer that is already queued fires nothing.
     */
    public void cancel() {
        mCallback = null;
    }

    @Override
    public void run() {
        // Read once so a concurrent cancel cannot null it between the check and the call.
        InnerDownloadCallback callback = mCallback;
        if (callback != null) {
            callback.onQueryTimeOut();
        }
    }
}
