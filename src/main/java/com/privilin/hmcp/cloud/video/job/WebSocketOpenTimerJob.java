/*
 * Runs as a one-shot timer that, unless cancelled, reports a web-socket open timeout through its
 * callback. cancel sets the flag and drops the callback, so a run after cancel does nothing.
 */
package com.privilin.hmcp.cloud.video.job;

import com.privilin.hmcp.utils.LogUtils;

public class WebSocketOpenTimerJob implements Runnable {
    private static final String TAG = WebSocketOpenTimerJob.class.getSimpleName();
    private boolean cancel;
    private WebSocketOpenTimerCallback mWebSocketOpenTimerCallback;

    public WebSocketOpenTimerJob(WebSocketOpenTimerCallback callback) {
        mWebSocketOpenTimerCallback = callback;
    }

    public void cancel() {
        cancel = true;
        mWebSocketOpenTimerCallback = null;
        LogUtils.d(TAG, "download-file: web-socket open timer job cancel");
    }

    @Override
    public void run() {
        // A cancelled job returns before reporting or logging the timeout.
        if (cancel) {
            return;
        }

        // cancel() may clear the field meanwhile, so read it once
        WebSocketOpenTimerCallback callback = mWebSocketOpenTimerCallback;
        if (callback != null) {
            callback.onTimeOut();
        }
        LogUtils.d(TAG, "download-file: web-socket open timer time out");
    }

    public interface WebSocketOpenTimerCallback {
        void onTimeOut();
    }
}
