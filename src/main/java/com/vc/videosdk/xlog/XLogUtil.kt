package com.vc.videosdk.xlog

import android.util.Log

/**
 * The SDK's log helper: debug and error lines under one tag.
 */
object XLogUtil {
    private const val TAG = "VideoSdk"

    /**
     * JvmStatic lets Java call XLogUtil.d directly, without going through INSTANCE.
     */
    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
