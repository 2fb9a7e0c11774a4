package com.privilin.hmcp.listeners;

/** Hears the instance's answers (orders) on an operation's websocket. */
public interface OrderListener {
    void onMessage(String message);
}
