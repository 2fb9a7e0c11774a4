/*
 * Timer task that ends a clipboard request as timed out: with a listener present it clears the
 * shared flag, reports code -2 with callback_message_time_out, then logs the request id, instance
 * id and ip; with a null listener nothing happens.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * @description: 剪切板--消息超时任务
 */
class VcOperateManagerClipBoardClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            // Clearing the flag first makes a connection listener sharing it skip its later
            // report, because that listener reports only while the flag is true.
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d(
                manager.TAG + "clipBoard callback_message_time_out," +
                        ",,requestId:" + requestId +
                        ",,,instanceId:" + instanceId +
                        ",,,ip:" + ip
            )
        }
    }
}
