package com.privilin.hmcp.listeners;

import com.privilin.hmcp.business.WebSocketManager;

/** Watches one of the SDK's websockets. */
public interface WebSocketObserver {
    void onMessage(WebSocketManager.WebSocketType type, String message);

    /** @param state 1 when the socket opened, 0 when it closed */
    void onObserver(WebSocketManager.WebSocketType type, int state);
}
