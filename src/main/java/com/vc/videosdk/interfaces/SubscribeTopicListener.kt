/*
 * Declares the callbacks a topic subscriber implements: pushed events (connection result,
 * per-package messages, clipboard, resolution, brightness) and, for each kind of request, a result
 * carrying a success flag, a message and the answered request id.
 */
package com.vc.videosdk.interfaces

/**
 * Events of the topic channel between this app and the apps on the cloud phone.
 */
interface SubscribeTopicListener {
    fun connectResult(success: Boolean)
    fun messageCallback(packageName: String, message: String)
    fun clipboardCallback(content: String)
    fun resolutionChange(width: Int, height: Int)
    fun screenBrightChange(brightness: Int)
    fun subMessageTransmissResult(flag: Boolean, message: String, requestId: String)
    fun subClipboardTransmissResult(flag: Boolean, message: String, requestId: String)
    fun subResolutionChangeResult(flag: Boolean, message: String, requestId: String)
    fun subScreenBrightResult(flag: Boolean, message: String, requestId: String)
}
