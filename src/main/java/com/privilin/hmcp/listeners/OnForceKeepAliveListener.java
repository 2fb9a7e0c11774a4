package com.privilin.hmcp.listeners;

/** Answer of a forced keep-alive request (13080 start / 13090 stop). */
public interface OnForceKeepAliveListener {
    void onKeepAlive(boolean success, String message);
}
