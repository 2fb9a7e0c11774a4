package com.vc.videosdk.custom

/**
 * Result of one device operation: code 0 success, -1 connection error, -2 timeout, otherwise the
 * code the cloud phone returned.
 */
interface OperatorListener {
    /**
     * requestId matches the request this result answers.
     */
    fun operatorResult(requestId: String, instanceId: String, code: Int, message: String, data: String)
}
