/*
 * Timer task that reports a display-app request as timed out, with code -2 and
 * callback_message_time_out; with a null listener it does nothing.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Reports a timeout for a display-app request when no answer arrived in time.
 **/
class VcOperateManagerDisplayAppClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val id: String,
    private val vcOperateManager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            // The shared flag is cleared before reporting, so connection callbacks that check it
            // afterwards skip their own result.
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                id,
                -2, "callback_message_time_out", ""
            )
            XLogUtil.d(
                vcOperateManager.TAG +
                        "displayApp callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + id
                        + ",,,ip:" + ip
            )
        }
    }

}
