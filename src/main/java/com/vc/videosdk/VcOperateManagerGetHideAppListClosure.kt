/*
 * A timer task that reports a hide-list request as timed out when no reply has arrived within its
 * delay.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

// Reports a timeout to the listener when no reply arrived in time.
class VcOperateManagerGetHideAppListClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            // The shared flag is cleared before reporting, so a reply, close or error handler that
            // runs afterwards finds it false and does not report. The code -2 marks a timeout, as
            // distinct from the -1 of close and error.
            isSendResult.set(false)
            listener!!.operatorResult(requestId!!, instanceId!!, -2, "callback_message_time_out", "")

            XLogUtil.d(manager.TAG + "getHideAppList callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
        }
    }
}
