package com.privilin.hmcp.listeners;

/** The measured delay (ms) from an input operation to its effect on the stream. */
public interface IOperationDelayCallback {
    void onOperationDelayCallback(long delay);
}
