package com.privilin.hmcp.rtmp.widgets;

/**
 * What a custom RTMP video view tells the SDK about its player.
 */
public interface HmcpIJKVideoViewListener {
    /**
     * The view calls these so the SDK can follow its player's state.
     */
    void onError();

    void onPlayerStop();

    void onPlayerRelease();

    void onFirstFrameArrival();
}
