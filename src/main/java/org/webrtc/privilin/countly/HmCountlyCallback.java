package org.webrtc.privilin.countly;

/**
 * Receives the RTC layer's events for the SDK's report channel (see RtcCountlyUtil).
 */
public interface HmCountlyCallback {
    /**
     * The data arrives as text; its format is left to the caller.
     */
    void callBackToSaasSDK(String eventId, String eventData, long timeStamp);
}
