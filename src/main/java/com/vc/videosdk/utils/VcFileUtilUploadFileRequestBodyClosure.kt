/*
 * Forwards each upload progress value unchanged to the FileOperatorListener, when one is set.
 */
package com.vc.videosdk.utils

import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.net.interfaces.ProgressListener

class VcFileUtilUploadFileRequestBodyClosure(listener: FileOperatorListener?) : ProgressListener {
    private var listener: FileOperatorListener? = listener
    override fun onProgress(progressValue: Int) {
        listener?.onProgress(progressValue)
    }

}
