package com.vc.videosdk.message

/**
 * A reply of the cloud phone as parsed by VcOperateManager.parseMessage.
 */
class MessageResult(val code: Int, val message: String, val data: String, val type: String)
