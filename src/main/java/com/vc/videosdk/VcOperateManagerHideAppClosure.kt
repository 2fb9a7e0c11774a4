/*
 * Timeout task for a hideApp request: when the Timer fires, it clears the shared flag and reports
 * code -2 with "callback_message_time_out".
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * hideApp超时
 */
class VcOperateManagerHideAppClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        listener?.let {
            // The flag is set false before the report so any socket callback that comes afterwards
            // skips its own result. A null listener makes the whole task a no-op.
            isSendResult.set(false)
            it.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d("${manager.TAG}hideApp callback_message_time_out,,,requestId:${requestId},,,instanceId:${instanceId},,,ip:${ip}")
        }
    }
}
