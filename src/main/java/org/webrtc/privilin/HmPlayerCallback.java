package org.webrtc.privilin;

import org.webrtc.privilin.enums.RtcErrorType;

/**
 * Player-side events of the RTC adapter: decode and render figures and errors.
 */
public interface HmPlayerCallback {
    void onDelayInfoNeedSend(HmFrameDelayInfo info);

    void onFrameDecode(int decodeTime);

    /** Jitter and transmission figures of the received frames. */
    void onFrameDelay(int averageJitter, int jitterBuffer, int transmissionDelay, float weightedJitterBuffer);

    /**
     * Each IDR callback gives the time in milliseconds at which a key frame reached the named
     * stage: arrived, decoded, ready to render, rendered.
     */
    void onIDRArrived(long timestampMs);

    void onIDRDecoded(long timestampMs);

    void onIDRReadyToRender(long timestampMs);

    void onIDRRendered(long timestampMs);

    void onFps(int fps);

    void onBitrate(long bitrate);

    void onError(RtcErrorType rtcErrorType, String errorString, Object obj);

    void onFirstFrameArrival();

    void reportFrameDelayInfo(String data);

    void notifyStasticInfo(int type, long data, String desc);
}
