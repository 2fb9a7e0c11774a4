/*
 * Runs on a Timer when an uninstall app request got no answer in time.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

// Reports a timeout to the listener when no answer arrived in time
class VcOperateManagerUnInstallAppClosure constructor(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String) : TimerTask() {
    override fun run() {
        // A null listener makes the task a no-op and leaves the flag untouched.
        if(listener != null) {
            // Setting the flag to false before reporting means a late reply, close or error skips
            // its own report, leaving -2 as the reported result.
            isSendResult.set(false)
            listener.operatorResult(requestId, instanceId, -2, "callback_message_time_out", "")
            XLogUtil.d(
                manager.TAG + "unInstallApp callback_message_time_out"
                        + ",,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip
            )

        }
    }
}
