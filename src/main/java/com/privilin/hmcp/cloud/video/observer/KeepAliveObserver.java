/*
 * As a WebSocketObserver, it keeps only JSON messages of type force_keep_alive on the access
 * socket. It turns each into onStartKeepAlive or onStopKeepAlive with a granted flag. release()
 * detaches the callback, so later messages are dropped.
 */
package com.privilin.hmcp.cloud.video.observer;

import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.listeners.WebSocketObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits on the access websocket for the service's word on a forced keep-alive:
 * {"type": "force_keep_alive", "event": "start" | "stop", "code": 0 when granted}.
 */
public class KeepAliveObserver implements WebSocketObserver {
    private volatile InnerDownloadCallback mCallback;

    public KeepAliveObserver(InnerDownloadCallback callback) {
        this.mCallback = callback;
    }

    public void release() {
        mCallback = null;
    }

    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String message) {
        InnerDownloadCallback callback = mCallback;
        if (callback == null || type != WebSocketManager.WebSocketType.TYPE_ACCESS) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            // Text that is not a JSON object is dropped without a callback.
            return;
        }
        if (!"force_keep_alive".equals(json.optString("type"))) {
            return;
        }
        // A missing code defaults to -1, so only an explicit 0 counts as granted; code 5, for
        // example, gives false.
        boolean success = json.optInt("code", -1) == 0;
        // Any event other than "stop", including a missing one, is handled as a start.
        if ("stop".equals(json.optString("event"))) {
            callback.onStopKeepAlive(success);
        } else {
            callback.onStartKeepAlive(success);
        }
    }

    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int state) {
    }
}
