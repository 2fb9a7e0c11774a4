/*
 * Reports a file operation's progress, and its success with a file path or its failure.
 */
package com.vc.videosdk.interfaces

interface FileOperatorListener {
    fun onSuccess(message: String, requestId: String, filePath: String)
    fun onProgress(progressValue: Int)
    fun onFail(message: String, requestId: String)
}
