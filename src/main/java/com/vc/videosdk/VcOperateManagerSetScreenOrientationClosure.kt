/*
 * Timeout task for a screen orientation request. When the Timer runs it, it clears the shared
 * isSendResult flag so the connection listener reports nothing more, then it reports -2 with
 * "callback_message_time_out".
 */
package com.vc.videosdk

import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.xlog.XLogUtil
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * 设置屏幕方向的回调超时处理
 */
class VcOperateManagerSetScreenOrientationClosure(private val listener: OperatorListener?,private val isSendResult: AtomicReference<Boolean?>,private val requestId:String,private val instanceId:String,private val manager: VcOperateManager,private val ip:String) : TimerTask() {
    override fun run() {
        // With a null listener the task does nothing, and the flag is not cleared either.
        if (listener != null) {
            isSendResult.set(false)
            listener.operatorResult(requestId, instanceId, -2, "callback_message_time_out", "")
            XLogUtil.d(manager.TAG + "setScreenOrientation callback_message_time_out,,,requestId:" + requestId + ",,,instanceId:" + instanceId + ",,,ip:" + ip)
        }
    }

}
