package com.vc.videosdk.message

/**
 * A request sent to the cloud phone: its id, operation type, body and the reply timeout (s).
 */
class MessageInfo(val requestId: String, val type: String, val data: Any, val timeout: Int)
