/*
 * Per-type socket operations the session uses: checking the link, sending text or binary frames,
 * registering observers for a WebSocketType, and opening or closing the separate upload socket,
 * which reports to its own handler.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.listeners.WebSocketObserver;

/** The session's websockets to the cloud-game service (access, instance, upload). */
public interface IWebSocket {
    boolean isConnect(WebSocketManager.WebSocketType type);

    boolean sendTextMessage(WebSocketManager.WebSocketType type, String message);

    boolean sendBinaryMessage(WebSocketManager.WebSocketType type, byte[] data);

    void addObserver(WebSocketManager.WebSocketType type, WebSocketObserver observer);

    void removeObserver(WebSocketManager.WebSocketType type, WebSocketObserver observer);

    void connect2Upload(String url, WebSocketManager.SimpleTransmissionConnectionHandler handler);

    void disconnect2Upload();
}
