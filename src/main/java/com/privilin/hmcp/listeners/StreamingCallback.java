/*
 * Two void callbacks: onFreeze with no arguments, onRemoteVideoEncodeChange with a String and
 * three ints.
 */
package com.privilin.hmcp.listeners;

public interface StreamingCallback {
    void onFreeze();
    void onRemoteVideoEncodeChange(String p0, int p1, int p2, int p3);
}
