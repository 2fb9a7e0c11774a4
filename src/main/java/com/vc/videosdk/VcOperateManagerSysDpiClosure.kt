/*
 * Timer task that ends a sysDpi request which got no answer in time. It clears the shared
 * isSendResult flag and reports code -2 with "callback_message_time_out".
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

internal class VcOperateManagerSysDpiClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String,
) : TimerTask() {

    override fun run() {
        listener?.apply {
            // The flag is cleared before reporting, so callbacks that check it later send no
            // second result. With a null listener the task does nothing.
            isSendResult.set(false)
            operatorResult(requestId, instanceId, -2, "callback_message_time_out", "")
            XLogUtil.d(manager.TAG + "sysDpi callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
        }
    }
}
