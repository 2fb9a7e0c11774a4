package org.webrtc.privilin;

/**
 * Receives the measured delay (ms) between an input operation and the frame that shows it.
 */
public interface IOperationDelayEvent {
    /**
     * From HmOperationDelayReport this runs on its Timer thread, with the cap and salt already
     * applied.
     */
    void onOperationDelayCallback(long delay);
}
