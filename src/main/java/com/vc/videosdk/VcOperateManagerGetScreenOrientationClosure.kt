/*
 * A timer task that reports a screen-orientation request as timed out with code -2 when no reply
 * has arrived in time.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

// Reports a timeout to the listener when no reply arrived in time.
class VcOperateManagerGetScreenOrientationClosure(private val listener: OperatorListener?,
                                    private val isSendResult: AtomicReference<Boolean?>,
                                    private val requestId: String,
                                    private val instanceId: String,
                                    private val manager: VcOperateManager,
                                    private val ip: String
) : TimerTask() {
    override fun run() {
        // With no listener the task does nothing at all and leaves the shared flag as it was.
        if (listener != null) {
            // Cleared first, so a reply or close that arrives later sees false and does not report
            // a second result after this timeout.
            isSendResult.set(false)
            listener!!.operatorResult(requestId!!, instanceId!!, -2, "callback_message_time_out", "")

            XLogUtil.d(manager.TAG + "getScreenOrientation callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
        }
    }
}
