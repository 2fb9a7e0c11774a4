package com.privilin.hmcp.beans;

import com.privilin.hmcp.business.WebSocketManager;

/**
 * How far the current start of a stream got (stream URL, signalling, offer/answer, candidates,
 * audio/video connected), so a failure can be reported with the step it stopped at. Once the first
 * frame arrives the record is disabled: later steps are no longer recorded.
 */
public class CloudPlayInfo {
    public boolean isGetStreamUrlSuccess;
    public boolean isMatchStreamType;
    public boolean isSignalConnectSuccess;
    public boolean isReceiveOffer;
    public boolean isSendAnswer;
    public boolean isReceiveCandidate;
    public boolean isSendCandidate;
    public boolean isAudioConnectSuccess;
    public boolean isVideoConnectSuccess;
    public boolean isWebrtcConnectSuccess;
    public boolean isWebrtcConnectFailed;
    public boolean isWebrtcConnectTimeout;
    /**
     * Not part of toStatusCode; reset sets it back to 0.
     */
    public int reportStatusCode;
    /**
     * Set only by disable and never cleared, not even by reset.
     */
    private boolean disabled;
    /**
     * Kept across reset.
     */
    private WebSocketManager webSocketManager;

    public void setWebSocketManager(WebSocketManager webSocketManager) {
        this.webSocketManager = webSocketManager;
    }

    public WebSocketManager getWebSocketManager() {
        return webSocketManager;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** The stream is up: stop recording steps. */
    public void disable() {
        disabled = true;
    }

    /** Forgets the steps of the last start. */
    public void reset() {
        isGetStreamUrlSuccess = false;
        isMatchStreamType = false;
        isSignalConnectSuccess = false;
        isReceiveOffer = false;
        isSendAnswer = false;
        isReceiveCandidate = false;
        isSendCandidate = false;
        isAudioConnectSuccess = false;
        isVideoConnectSuccess = false;
        isWebrtcConnectSuccess = false;
        isWebrtcConnectFailed = false;
        isWebrtcConnectTimeout = false;
        reportStatusCode = 0;
    }

    /** The steps as a code of 0/1 digits in their order, e.g. "110000000000". */
    public String toStatusCode() {
        // The array order fixes each digit's position, from isGetStreamUrlSuccess first to
        // isWebrtcConnectTimeout last, so reordering changes every code. Steps up to the answer
        // sent give 111110000000.
        boolean[] steps = {isGetStreamUrlSuccess, isMatchStreamType, isSignalConnectSuccess, isReceiveOffer,
                isSendAnswer, isReceiveCandidate, isSendCandidate, isAudioConnectSuccess, isVideoConnectSuccess,
                isWebrtcConnectSuccess, isWebrtcConnectFailed, isWebrtcConnectTimeout};
        StringBuilder sb = new StringBuilder();
        for (boolean step : steps) {
            sb.append(step ? '1' : '0');
        }
        return sb.toString();
    }
}
