/*
 * Turns one block's upload progress into an overall percentage. Instances for different blocks
 * share sumProgressTmp, so a value is forwarded only when the whole-number percent changes.
 */
package com.vc.videosdk.utils

import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.net.interfaces.ProgressListener

import java.util.concurrent.atomic.AtomicReference

class VcFileUtilUploadApkFileToInstallRequestBodyClosure5x1(var blockIndex: Int, var blockFileNum: Int, var sumProgressTmp: AtomicReference<Int?>, var listener: FileOperatorListener?) :
    ProgressListener {
    override fun onProgress(progressValue: Int) {
        // overall progress across all blocks, in percent
        val progressCale2 = (progressValue / 100f + blockIndex) / blockFileNum * 100
        // For example, block 1 of 4 at 50 gives (0.5 + 1) / 4 * 100 = 37.5, which is reported as
        // 37.
        if (progressCale2.toInt() != sumProgressTmp.get())
        {
            sumProgressTmp.set(progressCale2.toInt())
            listener?.onProgress(progressCale2.toInt())
        }
    }

}
