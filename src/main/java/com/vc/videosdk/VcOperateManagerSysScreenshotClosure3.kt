/*
 * Sends one system screenshot request over a WebSocket connection and turns the connection's
 * events into a result for an OperatorListener. When the connection opens, onOpen wraps quality
 * and disable in a ReqScreenShot. It packs that with requestId, the "sys_screenshot" type and
 * timeout into a MessageInfo and sends it as JSON. A reply, a close or an error each cancel the
 * timer and close the connection through WebSocketManager. Each then reports to the listener only
 * while isSendResult holds true, and finally sets it to false. The AtomicReference fields come
 * from the caller, so it can read the client stored here.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqScreenShot
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.xlog.XLogUtil
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.client.WebSocketClient
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerSysScreenshotClosure3 constructor(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val quality: Int,
    private val disable: Boolean,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) : WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG + "sysScreenshot connect onClose code:" + code
                    + ",,,,,reason:" + reason + ",,,remote:" + remote + ",,,instanceId:" + instanceId
                    + ",,,ip:" + ip + ",,,requestId:" +requestId
        )
        // Cancelling first discards any task still scheduled on this timer, so a close is not
        // followed by a timeout report.
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it);}
        // Code -1 marks a connection failure; the flag check skips the report when another path
        // has already reported and cleared the flag.
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, " connect onClose:$reason", "")
        }
        // Cleared even when nothing was reported, so later callbacks for this request find false
        // and stay silent.
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(
            manager.TAG_ERROR + "sysScreenshot onError Exception:" + ex.message + ",,,,,,instanceId"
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
            // Stores the live client in the shared reference, so code holding the same reference
            // reaches this socket.
            webSocketClient.set(clientConnect.get()!!.client);
            // The connection may not carry a client; in that case nothing is sent.
            if(webSocketClient.get() != null){
                val data = ReqScreenShot(quality, disable);
                val message = MessageInfo(requestId, "sys_screenshot", data, timeout);
                WebSocketManager.getInstance().sendMessage(webSocketClient.get()!!,instanceId,ip,JSON.toJSONString(message));
            }
        }else{
            // With no connection nothing is sent, and this log line is the only record of the
            // failure here.
            XLogUtil.e(manager.TAG_ERROR+"sysScreenshot sendMessage fail,clientConnect==null,,,instanceId="+instanceId+",,,ip="+ip+",,,requestId:" +requestId);
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "sysScreenshot 收到服务端返回 message:$message")
        // Any reply ends the request, so the timer is cancelled before the reply is parsed.
        timer.cancel()
        val messageResult: MessageResult =
            manager.parseMessage(instanceId, "sys_screenshot", message)
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it);}
        if (isSendResult.get() == true) {
            // Unlike close and error, the code, message and data passed on come from the parsed
            // reply.
            listener.operatorResult(
                requestId,
                instanceId,
                messageResult.code,
                messageResult.message,
                messageResult.data
            )
        }
        isSendResult.set(false)
    }

}
