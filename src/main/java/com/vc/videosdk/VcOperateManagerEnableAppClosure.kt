/*
 * Timer task that reports an enable-app request as timed out, with code -2 and
 * callback_message_time_out; it does nothing when the listener is null.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Reports a timeout for an enable-app request when no answer arrived in time.
 **/
class VcOperateManagerEnableAppClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val id: String,
    private val vcOperateManager: VcOperateManager,
    private val ip: String
) : TimerTask() {
    override fun run() {
        if (listener != null) {
            // The shared flag is cleared first, so socket callbacks that check it later do not
            // send a second result.
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                id,
                -2, "callback_message_time_out", ""
            )
            XLogUtil.d(
                vcOperateManager.TAG +
                        "enableApp callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + id
                        + ",,,ip:" + ip
            )
        }
    }

}
