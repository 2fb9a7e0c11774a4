package com.vc.videosdk.interfaces

import java.nio.ByteBuffer

/**
 * A connection that also receives the binary preview frames.
 */
interface PreviewConnectListener : WebSocketConnectListener {
    /**
     * Binary frames arrive here, and text frames arrive in onRecMessage.
     */
    fun onMessage(bytes: ByteBuffer)
}
