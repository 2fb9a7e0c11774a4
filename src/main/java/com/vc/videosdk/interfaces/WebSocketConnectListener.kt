/*
 * Callbacks of a Java-WebSocket connection: opened with its handshake, a text message, closed with
 * code and reason, or an error.
 */
package com.vc.videosdk.interfaces

import org.java_websocket.handshake.ServerHandshake

interface WebSocketConnectListener {
    fun onOpen(handshakedata: ServerHandshake)
    fun onRecMessage(message: String)
    fun onClose(code: Int, reason: String, remote: Boolean)
    fun onError(ex: Exception)
}
