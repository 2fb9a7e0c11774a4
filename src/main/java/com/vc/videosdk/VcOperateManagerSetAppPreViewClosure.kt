/*
 * A TimerTask for the setAppPreView request that reports a local timeout. It clears isSendResult
 * before calling the listener with code -2, so connection callbacks that check the flag add no
 * second report.
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerSetAppPreViewClosure(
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
                manager.TAG + "setAppPreView callback_message_time_out,,,requestId:${requestId},,," +
                        "instanceId:${instanceId},,,ip:$ip"
            )
        }
    }
}
