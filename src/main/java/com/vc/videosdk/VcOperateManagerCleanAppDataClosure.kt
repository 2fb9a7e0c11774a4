/*
 * Timer task that ends a clean-app-data request as timed out: when it runs with a listener, it
 * reports code -2 with callback_message_time_out for the request and instance, then logs the
 * request id, instance id and ip; with a null listener it does nothing.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * @description: 清空APP数据--消息超时任务
 */
class VcOperateManagerCleanAppDataClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            // The shared flag is cleared before reporting, so a connection listener holding the
            // same flag skips its own report afterwards, since it reports only while the flag
            // reads true.
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d(
                manager.TAG + "cleanAppData callback_message_time_out," +
                        ",,requestId:" + requestId +
                        ",,,instanceId:" + instanceId +
                        ",,,ip:" + ip
            )
        }
    }
}
