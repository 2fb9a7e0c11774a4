/*
 * Sends one system root request over a WebSocket connection and reports its outcome to an
 * OperatorListener. When the connection opens, onOpen wraps rootSwitch in a ReqSysRoot, builds a
 * MessageInfo with requestId, the "sys_root" type and timeout, and sends it as JSON. A reply, a
 * close or an error each cancel the timer and close the connection through WebSocketManager. Each
 * reports only while isSendResult is true and clears it afterwards. The connection and client
 * references are AtomicReferences supplied by the caller.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqSysRoot
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.xlog.XLogUtil
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.client.WebSocketClient
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerSystemRootClosure3 constructor(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val rootSwitch: Int,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) : WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG + "systemRoot connect onClose code:" + code
                    + ",,,,,reason:" + reason + ",,,remote:" + remote + ",,,instanceId:" + instanceId
                    + ",,,ip:" + ip + ",,,requestId:" +requestId
        )
        // Cancelling the timer drops any pending scheduled task, so the close is not also reported
        // as a timeout.
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it);}
        // A close reports code -1 with the reason text, unless another path already cleared the
        // flag.
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, " connect onClose:$reason", "")
        }
        // Cleared whether or not a report was made, so any later callback for this request reports
        // nothing.
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(
            manager.TAG_ERROR + "systemRoot onError Exception:" + ex.message + ",,,,,,instanceId"
                    + instanceId + ",,,,,,ip" + ip + ",,,requestId:" +requestId
        )
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it);}
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, "connect onError:" + ex.message, "")
        }
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        if (clientConnect.get() != null){
            // Publishes the connection's client through the shared reference before sending on it.
            webSocketClient.set(clientConnect.get()!!.client);
            // If the connection has no client, the request is silently not sent.
            if(webSocketClient.get() != null){
                val data = ReqSysRoot(rootSwitch);
                val message = MessageInfo(requestId, "sys_root", data, timeout);
                WebSocketManager.getInstance().sendMessage(webSocketClient.get()!!,instanceId,ip,JSON.toJSONString(message));
            }
        }else{
            // Without a connection no request goes out; only this log records it.
            XLogUtil.e(manager.TAG_ERROR+"systemRoot sendMessage fail,clientConnect==null,,,instanceId="+instanceId+",,,ip="+ip+",,,requestId:" +requestId);
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "systemRoot 收到服务端返回 message:$message")
        // A reply of any kind ends the request, so the timer is stopped before parsing it.
        timer.cancel()
        val messageResult: MessageResult =
            manager.parseMessage(instanceId, "sys_root", message)
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it);}
        if (isSendResult.get() == true) {
            // Code and message come from the parsed reply; the data argument is always passed as
            // an empty string for this request.
            listener.operatorResult(
                requestId,
                instanceId,
                messageResult.code,
                messageResult.message,
                ""
            )
        }
        isSendResult.set(false)
    }

}
