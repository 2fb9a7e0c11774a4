/*
 * Timeout task for a stream-quality query: when the Timer fires, it clears the shared flag and
 * reports code -2 with "callback_message_time_out".
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * 获取画质超时
 */
class VcOperateManagerGetStreamQualityConfigClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        listener?.let {
            // Clearing the flag before reporting makes socket callbacks that arrive later see
            // false and skip their own result. With a null listener, the task does nothing and
            // leaves the flag untouched.
            isSendResult.set(false)
            it.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d("${manager.TAG}getStreamQualityConfig callback_message_time_out,,,requestId:${requestId},,,instanceId:${instanceId},,,ip:${ip}")
        }
    }
}
