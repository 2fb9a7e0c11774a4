/*
 * Sends one app preview request over a WebSocket connection and reports its outcome once to an
 * OperatorListener. When the connection opens, the request id, the "app_preview" type, the package
 * name with opt and the timeout are wrapped in a MessageInfo and sent as JSON. The server's reply,
 * a close or an error then ends the exchange. Each of these cancels the shared Timer and closes
 * the ClientConnect. It reports only while the shared isSendResult flag is true, then clears the
 * flag so that any later event stays silent.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqAppPreView
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * 设置应用预览
 */
class VcOperateManagerSetAppPreViewClosure3(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId:String,
    private val packageName:String,
    private val opt:Int,
    private val timeout: Int,
    private val timer:Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener) : WebSocketConnectListener {
    //连接关闭
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG + "setAppPreView connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:" + remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:"+requestId)
        // Cancelling the Timer stops a pending timeout task from reporting a second result for
        // this request.
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        // Comparing with true treats a null flag the same as false; -1 marks a connection failure,
        // unlike the -2 that the timeout tasks report.
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, " connect onClose:" + reason, "")
        }
        isSendResult.set(false)
    }
    //连接出现错误
    override fun onError(ex: java.lang.Exception) {
        XLogUtil.e(manager.TAG_ERROR + "setAppPreView onError Exception:" + ex.message + ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip + ",,,requestId:"+requestId)
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, "connect onError:" + ex.message, "")
        }
        isSendResult.set(false)
    }
    //连接成功
    override fun onOpen(handshakedata: ServerHandshake) {
        //连接成功后向服务器发送消息
        if (clientConnect.get() != null) {
            // The opened client is stored in the shared reference before it is used; if it is
            // null, nothing is sent and nothing is logged.
            webSocketClient.set(clientConnect.get()!!.client)
            if (webSocketClient.get() != null) {
                //发送消息
                val reqAppView = ReqAppPreView(packageName,opt)
                val requestInfo = MessageInfo(requestId, "app_preview", reqAppView , timeout)
                WebSocketManager.getInstance()
                    .sendMessage(webSocketClient.get()!!, instanceId, ip, JSON.toJSONString(requestInfo))
            }
        }else{
            // Nothing is reported here and the Timer is not cancelled.
            XLogUtil.e(manager.TAG_ERROR + "setAppPreView() sendMessage fail,clientConnect==null,,,instanceId=" + instanceId + ",,,ip=" + ip+",,,requestId:"+requestId)
        }
    }
    //收到消息
    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "setAppPreView 收到服务端返回 message:" + message)
        timer.cancel()
        // The reply is parsed before the connection is closed, and its code and message are passed
        // to the listener unchanged.
        val operatorResultInfo = manager.parseMessage(instanceId, "app_preview", message)
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, operatorResultInfo.code, operatorResultInfo.message, "")
        }
        isSendResult.set(false)
    }
}
