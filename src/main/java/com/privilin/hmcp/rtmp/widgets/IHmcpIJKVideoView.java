package com.privilin.hmcp.rtmp.widgets;

/**
 * A video view the app can hand the SDK (setCustomVideoView) to play the RTMP stream: the SDK
 * starts it with the video and audio URLs and stops or releases it.
 */
public interface IHmcpIJKVideoView {
    void startPlay(String videoUrl, String audioUrl);

    void stopPlay();

    void stopPlay(boolean isStopSaasReported, boolean isRelease);

    void release();

    /**
     * The SDK sets this so the view can report its player's events back.
     */
    void setHmcpIJKVideoViewListener(HmcpIJKVideoViewListener listener);
}
