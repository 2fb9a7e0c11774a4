/*
 * Sends a request to set screen orientation over a WebSocket connection and reports its outcome
 * once to an OperatorListener. When the connection opens, the orientation is wrapped in a
 * MessageInfo typed "sys_set_screen_orientation" with the request id and timeout, then sent as
 * JSON. A reply, a close or an error ends the exchange. Each one cancels the shared Timer, closes
 * the ClientConnect, reports only if isSendResult is true, and then sets that flag to false. The
 * flag is shared with the timeout task, so only the first ending produces a callback.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqSetScreenOrientation
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * 设置屏幕方向
 */
class VcOperateManagerSetScreenOrientationClosure3(private val clientConnect: AtomicReference<ClientConnect?>,
                                                private val webSocketClient: AtomicReference<WebSocketClient?>,
                                                private val manager: VcOperateManager,
                                                private val instanceId: String,
                                                private val ip: String,
                                                private val requestId:String,
                                                private val orientation: Int,
                                                private val timeout: Int,
                                                private val timer:Timer,
                                                private val isSendResult: AtomicReference<Boolean?>,
                                                private val listener: OperatorListener) : WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG + "setScreenOrientation connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:" + remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:"+requestId)
        // Cancelling here stops the scheduled timeout task from also reporting -2 for this
        // request.
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        // A null or false flag means a result was already delivered, for example by the timeout,
        // so the close is only logged.
        if(isSendResult.get() == true){
            listener.operatorResult(requestId,instanceId,-1," connect onClose:" + reason, "")
        }
        // The flag is cleared even when nothing was reported, which keeps every later callback on
        // this request silent.
        isSendResult.set(false)
    }

    override fun onError(ex: java.lang.Exception) {
        XLogUtil.e(manager.TAG_ERROR + "setScreenOrientation onError Exception:" + ex.message + ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip + ",,,requestId:"+requestId)
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if(isSendResult.get() == true){
            listener.operatorResult(requestId,instanceId,-1,"connect onError:" + ex.message, "")
        }
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        //发送消息
        if (clientConnect.get() != null) {
            // The opened client is stored in the shared reference before it is used; a null client
            // means nothing is sent.
            webSocketClient.set(clientConnect.get()!!.client)
            if (webSocketClient.get() != null) {
                //发送消息
                val orientationInfo = ReqSetScreenOrientation(orientation)
                // The same type string is passed to parseMessage in onRecMessage, so the two must
                // stay in step.
                val requestInfo = MessageInfo(requestId, "sys_set_screen_orientation", orientationInfo , timeout)
                WebSocketManager.getInstance()
                    .sendMessage(webSocketClient.get()!!, instanceId, ip, JSON.toJSONString(requestInfo))
            }
        }else{
            // No result is reported and the Timer keeps running.
            XLogUtil.e(manager.TAG_ERROR + "setScreenOrientation() sendMessage fail,clientConnect==null,,,instanceId=" + instanceId + ",,,ip=" + ip+",,,requestId:"+requestId)
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "setScreenOrientation 收到服务端返回 message:" + message)
        timer.cancel()
        // The reply is parsed before the connection is closed, and its code and message go to the
        // listener unchanged.
        val operatorResultInfo = manager.parseMessage(instanceId, "sys_set_screen_orientation", message)
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if(isSendResult.get() == true){
            listener.operatorResult(requestId, instanceId, operatorResultInfo.code, operatorResultInfo.message,"")
        }
        // Set after reporting, so a close that follows the reply does not report -1 as well.
        isSendResult.set(false)
    }

}
