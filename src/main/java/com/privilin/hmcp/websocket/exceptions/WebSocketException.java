package com.privilin.hmcp.websocket.exceptions;

/** A websocket could not be opened (bad URL, or the connection is already in use). */
public class WebSocketException extends Exception {
    /**
     * The message is the only detail carried; no cause is chained.
     */
    public WebSocketException(String message) {
        super(message);
    }
}
