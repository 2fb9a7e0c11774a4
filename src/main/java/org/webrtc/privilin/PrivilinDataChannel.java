package org.webrtc.privilin;

/**
 * The x86 input data channel's large-block sending: a block is cut into pieces that each fit
 * one data-channel message, and the listener hears how the whole block went.
 */
public class PrivilinDataChannel {
    public interface Listener {
        /**
         * sentBytes counts only pieces accepted. success is false once a piece is refused.
         */
        void onSendResult(int sentBytes, int totalBytes, boolean success);
    }
}
