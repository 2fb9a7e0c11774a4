/*
 * Receives a screenshot request's outcome, with its request id and saved file path.
 */
package com.vc.videosdk.interfaces

interface ScreenShotListener {
    fun onResult(success: Boolean, message: String, requestId: String, filePath: String)
}
