package com.vc.videosdk

import org.java_websocket.client.WebSocketClient

/**
 * One websocket connection to a cloud phone, kept by WebSocketManager under its instance id.
 */
data class ClientConnect(
    val instanceId: String,
    val ip: String,
    val token: String,
    val client: WebSocketClient
)
