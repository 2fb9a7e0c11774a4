/*
 * Turns the result of a screenshot file download into a ScreenShotListener callback, logging each
 * outcome with the manager's tags and the device IP.
 */
package com.vc.videosdk

import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.interfaces.ScreenShotListener
import com.vc.videosdk.xlog.XLogUtil

class TopicManagerBuildConnectOnRecMessageClosure1x1(
    private val  manager: TopicManager,
    private val  ip : String,
    private val listener: ScreenShotListener
) : FileOperatorListener {
    override fun onSuccess(message: String, requestId: String, filePath: String) {
        XLogUtil.d("${manager.TAG}sysScreenshot downloadScreenshotFile success, " +
                "message:$message,,,ip:$ip,,,requestId:$requestId,,,filePath:$filePath")
        listener.onResult(true, message, requestId, filePath)
    }

    /**
     * Progress is ignored; only the final outcome reaches the listener.
     */
    override fun onProgress(progressValue: Int) {
    }

    override fun onFail(message: String, requestId: String) {
        XLogUtil.e("${manager.TAG_ERROR}sysScreenshot downloadScreenshotFile fail,filePath is null," +
                "message:$message,,,ip:$ip,,,requestId:$requestId")
        // On failure the listener gets an empty string in place of a file path.
        listener.onResult(false, message, requestId, "")
    }
}
