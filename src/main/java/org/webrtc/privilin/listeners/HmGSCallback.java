package org.webrtc.privilin.listeners;

import org.zallenor.SessionDescription;

/**
 * Hands an x86 game's SDP to the SDK, which relays it to the game server.
 */
public interface HmGSCallback {
    /**
     * The SDP and its isAskOffer flag are passed together in one call.
     */
    void callBackToSaasSdk(SessionDescription sdp, boolean isAskOffer);
}
