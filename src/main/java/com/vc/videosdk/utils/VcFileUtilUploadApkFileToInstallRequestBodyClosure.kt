/*
 * Adapts a ProgressListener to a FileOperatorListener by forwarding each progress value unchanged,
 * and does nothing while the listener is null.
 */
package com.vc.videosdk.utils

import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.net.interfaces.ProgressListener

class VcFileUtilUploadApkFileToInstallRequestBodyClosure(listener: FileOperatorListener?) : ProgressListener {
    private var listener: FileOperatorListener? = listener
    override fun onProgress(progressValue: Int) {
        listener?.onProgress(progressValue)
    }

}
