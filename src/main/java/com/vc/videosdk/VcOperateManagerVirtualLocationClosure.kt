/*
 * Timer task that reports a timed-out virtual-location request. It clears isSendResult before
 * calling the listener, so connection callbacks sharing that flag skip their own report. It then
 * sends code -2 with "callback_message_time_out". With a null listener it does nothing and leaves
 * the flag untouched.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerVirtualLocationClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            isSendResult.set(false)
            listener.operatorResult(requestId, instanceId, -2, "callback_message_time_out", "")
            XLogUtil.d(
                (manager.TAG + "virtualLocation callback_message_time_out"
                        + ",,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
            )
        }
    }
}
