package com.privilin.hmcp.listeners;

public interface StreamingCallback {
    void onFreeze();
}
