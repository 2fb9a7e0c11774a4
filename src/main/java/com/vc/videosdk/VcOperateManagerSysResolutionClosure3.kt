/*
 * Drives one sys_resolution request over a WebSocket, asking for the given width and height, and
 * reports its outcome once. onOpen sends the request under requestId; onRecMessage turns the reply
 * into a code and message via manager.parseMessage; onClose and onError report -1 with the reason.
 * Each ending path cancels the timer, closes the connection and reports only while isSendResult is
 * true before setting it false, so only the first ending reaches the listener.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqSysResolution
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class VcOperateManagerSysResolutionClosure3(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val width: String,
    private val height: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) :
    WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG+"syResolution connect onClose code:"+code+",,,,,reason:"+reason+",,,remote:"+remote+",,,instanceId:"+instanceId+",,,ip:"+ip+",,,requestId:"+requestId)
        // Stops any task still scheduled on this timer, such as a timeout, from firing after the
        // connection has closed.
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        // A null or false flag skips the report; only true lets this path report.
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                " connect onClose:$reason",
                ""
            )
        }
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(manager.TAG_ERROR+"syResolution onError Exception:"+ex.message+",,,,,,instanceId"+instanceId+",,,,,,ip"+ip+",,,requestId:"+requestId)
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                "connect onError:${ex.message}",
                ""
            )
        }
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        val connect = clientConnect.get()
        if (connect != null) {
            webSocketClient.set(connect.client)
            // If connect.client is null, the let block is skipped and nothing is sent or logged.
            webSocketClient.get()?.let {
                // width and height must be decimal integer strings: "1280" becomes 1280, while
                // "1280px" makes toInt throw NumberFormatException and nothing is sent.
                val reqSysResolution = ReqSysResolution(width.toInt(), height.toInt())
                // Unlike the preview-stop request, the id sent here is requestId itself, the same
                // one given to the listener.
                val messageInfo = MessageInfo(
                    requestId,
                    "sys_resolution",
                    reqSysResolution,
                    timeout
                )
                WebSocketManager.getInstance().sendMessage(
                    it,
                    instanceId,
                    ip,
                    JSON.toJSONString(messageInfo)
                )
            }
        } else {
            XLogUtil.e(manager.TAG_ERROR+"syResolution sendMessage fail,clientConnect==null,,,instanceId="+instanceId+",,,ip="+ip+",,,requestId:"+requestId)
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG+ "syResolution 收到服务端返回 message:"+message)
        timer.cancel()
        val resultData = manager.parseMessage(instanceId, "sys_resolution", message)
        // Here the connection is closed before the result is reported and before the flag is
        // cleared.
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, resultData.code, resultData.message, "")
        }
        isSendResult.set(false)
    }

}
