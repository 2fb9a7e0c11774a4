/*
 * Turns web-socket state notifications into open and close callbacks and ignores messages. After
 * release clears the callback, state changes are dropped.
 */
package com.privilin.hmcp.cloud.video.observer;

import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.listeners.WebSocketObserver;

public class WebSocketOpenObserver implements WebSocketObserver {
    private WebSocketStateCallback mWebSocketStateCallback;

    public WebSocketOpenObserver(WebSocketStateCallback callback) {
        mWebSocketStateCallback = callback;
    }

    @Override
    public void onMessage(WebSocketManager.WebSocketType type, String message) {

    }

    @Override
    public void onObserver(WebSocketManager.WebSocketType type, int state) {
        // release() may clear the field meanwhile, so read it once
        WebSocketStateCallback callback = mWebSocketStateCallback;
        if (callback == null) {
            return;
        }

        // Only state 1 counts as open. Any other value, including unknown ones, is reported as a
        // close.
        if (state == 1) {
            callback.onOpen();
        } else {
            callback.onClose();
        }
    }

    public void release() {
        mWebSocketStateCallback = null;
    }

    public interface WebSocketStateCallback {
        void onOpen();

        void onClose();
    }
}
