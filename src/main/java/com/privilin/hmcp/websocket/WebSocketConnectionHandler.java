package com.privilin.hmcp.websocket;

/** Events of a WebSocketConnection; override those wanted. Called on the connection's thread. */
public class WebSocketConnectionHandler {
    /**
     * Nothing is done by default for any event.
     */
    public void onOpen() {
    }

    /** @param code 1000 for a normal close, else WebSocketConnection.CLOSE_CANNOT_CONNECT / CLOSE_CONNECTION_LOST */
    public void onClose(int code, String reason) {
    }

    /**
     * A text frame's payload.
     */
    public void onMessage(String payload) {
    }

    /**
     * A frame's raw bytes; isBinary tells a binary frame from text bytes.
     */
    public void onMessage(byte[] payload, boolean isBinary) {
    }
}
