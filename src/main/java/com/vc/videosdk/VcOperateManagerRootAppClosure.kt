/*
 * A TimerTask that acts as the local timeout for a rootApp request. When it runs with a listener
 * present, it clears isSendResult first, so the callbacks that check the flag stay silent. It then
 * reports code -2 with "callback_message_time_out" and logs the request.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerRootAppClosure(
    val listener: OperatorListener?,
    val isSendResult: AtomicReference<Boolean?>,
    val requestId: String,
    val instanceId: String,
    val manager: VcOperateManager,
    val ip:String
) :TimerTask(){
    override fun run() {
        //本地通过定时器来判断是否超时
        listener?.let {
            isSendResult.set(false)
            listener.operatorResult(
                requestId,
                instanceId,
                -2,
                "callback_message_time_out",
                ""
            )
            XLogUtil.d(
                manager.TAG + "rootApp callback_message_time_out,,,requestId:${requestId},,," +
                        "instanceId:${instanceId},,,ip:$ip"
            )
        }
    }
}
