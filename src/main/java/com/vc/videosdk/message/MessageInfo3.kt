package com.vc.videosdk.message

/**
 * A request without a body.
 */
class MessageInfo3(val requestId: String, val type: String, val timeout: Int)
