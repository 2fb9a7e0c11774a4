/*
 * Each event arrives as its own method: connection steps (ICE, channel, authentication,
 * disconnect, abnormal drop, reconnect result), the first rendered frame, frame size or rotation
 * changes, the keyboard in use, stream statistics and a failed video size setting.
 */
package com.vc.videosdk.interfaces

import com.vc.videosdk.enums.KeyboardType

/**
 * Events of a cloud phone stream shown by VcSurfaceView.
 */
interface VcStreamListener {
    fun onAbnormalDisconnected()
    fun onAuthResult(peerName: String, errorCode: Int, descriptions: String)
    fun onChannelConnect()
    fun onDisConnected(peerName: String)
    fun onFirstFrameRendered()
    fun onFrameResolutionChanged(width: Int, height: Int, rotate: Int)
    fun onIceConnected(peerName: String)
    /**
     * Tells which keyboard types text into the cloud phone, cloud or local.
     */
    fun onKeyboardType(type: KeyboardType)
    fun reconnectFail()
    fun reconnectSuccess()
    fun streamInfo(
        frameWidth: Int?,
        frameHeight: Int?,
        frameRate: String?,
        delay: Float,
        receivePerSecond: Int,
        packetLossRate: String?,
        decodeTime: String
    )
    fun videoSizeSettingFail(reason: String)
}
