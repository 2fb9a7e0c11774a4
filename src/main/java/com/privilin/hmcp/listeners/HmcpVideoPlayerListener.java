/*
 * Four void callbacks; only onError carries data, as two int values.
 */
package com.privilin.hmcp.listeners;

public interface HmcpVideoPlayerListener {
    void onError(int p0, int p1);
    void onFirstFrameArrival();
    void onPlayerRelease();
    void onPlayerStop();
}
