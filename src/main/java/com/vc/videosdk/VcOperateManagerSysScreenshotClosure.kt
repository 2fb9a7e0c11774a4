/*
 * Timer task that ends a sys-screenshot request by timeout, reporting code -2 with
 * "callback_message_time_out" and logging the ids; with a null listener it does nothing at all.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerSysScreenshotClosure(
    private val listener: OperatorListener?,
    private val isSendResult: AtomicReference<Boolean?>,
    private val requestId: String,
    private val instanceId: String,
    private val manager: VcOperateManager,
    private val ip: String
) :
    TimerTask() {

    override fun run() {
        listener?.let {
            // Cleared first, so any callback that reports only while this flag is true stays
            // silent afterwards.
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d(manager.TAG + "sysScreenshot callback_message_time_out,,," + "requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
        }
    }
}
