/*
 * Timer task that ends a disable-app request as timed out: when run with a listener, it clears the
 * shared flag, reports code -2 with callback_message_time_out for the request and instance, and
 * logs the request id, instance id and ip.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * @description: 禁用APP权限--消息超时任务
 */
class VcOperateManagerDisableAppClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            // Clearing the flag before reporting means a connection listener holding the same flag
            // will not report once this task has run.
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d(
                manager.TAG + "disableApp callback_message_time_out," +
                        ",,requestId:" + requestId +
                        ",,,instanceId:" + instanceId +
                        ",,,ip:" + ip
            )
        }

    }
}
