package org.webrtc.privilin;

/**
 * Records the RTC engine's report events in the SDK's report channel.
 */
public interface HmCountlyEventRecorderCallback {
    /**
     * Receives the key, segmentation text and count of each recorded event.
     */
    void recordCountlyEvent(String key, String segmentation, long count);
}
