/*
 * Timeout task for a start app request. When the Timer runs it, it clears the shared isSendResult
 * flag so that no other callback reports again, then it reports -2 with
 * "callback_message_time_out".
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * 启动应用的回调超时处理
 */
class VcOperateManagerStartAppClosure(private val listener: OperatorListener?,private val isSendResult: AtomicReference<Boolean?>,private val requestId:String,private val instanceId:String,private val manager: VcOperateManager,private val ip:String) : TimerTask() {
    override fun run() {
        // A null listener leaves the flag untouched and reports nothing.
        if (listener != null) {
            isSendResult.set(false)
            listener.operatorResult(requestId, instanceId, -2, "callback_message_time_out", "")
            XLogUtil.d(manager.TAG + "startApp callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
        }
    }

}
