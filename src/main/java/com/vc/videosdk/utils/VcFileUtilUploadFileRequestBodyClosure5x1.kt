/*
 * Maps a block's progress to a percentage for the whole upload. The shared sumProgressTmp
 * suppresses repeated values, and a null stored value lets the first report through.
 */
package com.vc.videosdk.utils

import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.net.interfaces.ProgressListener

import java.util.concurrent.atomic.AtomicReference

class VcFileUtilUploadFileRequestBodyClosure5x1(var blockIndex: Int, var blockFileNum: Int, var sumProgressTmp: AtomicReference<Int?>, var listener: FileOperatorListener?) :
    ProgressListener {
    override fun onProgress(progressValue: Int) {
        // overall progress across all blocks, in percent
        val progressCale2 = (progressValue / 100f + blockIndex) / blockFileNum * 100
        // For example, block 2 of 5 at 40 gives (0.4 + 2) / 5 * 100 = 48.
        if (progressCale2.toInt() != sumProgressTmp.get())
        {
            sumProgressTmp.set(progressCale2.toInt())
            listener?.onProgress(progressCale2.toInt())
        }
    }

}
