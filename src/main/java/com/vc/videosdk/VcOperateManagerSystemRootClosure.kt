/*
 * Runs on a Timer when a system root request got no answer in time.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

// Reports a timeout to the listener when no answer arrived in time
class VcOperateManagerSystemRootClosure constructor(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String) : TimerTask() {
    override fun run() {
        // With no listener the task does nothing, not even clearing the flag.
        if(listener != null) {
            // Clearing the flag before reporting makes the socket callbacks skip their own report,
            // so the timeout code -2 is what the listener receives.
            isSendResult.set(false)
            listener.operatorResult(requestId, instanceId, -2, "callback_message_time_out", "")
            XLogUtil.d(
                manager.TAG + "systemRoot callback_message_time_out"
                        + ",,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip
            )

        }
    }
}
