package com.vc.videosdk.custom

import android.graphics.Bitmap

/**
 * Listener of a preview session: the start result and each preview picture.
 */
interface PreviewOperatorListener : OperatorListener {
    /**
     * This is called once for each preview picture received.
     */
    fun previewData(bitmap: Bitmap)
}
