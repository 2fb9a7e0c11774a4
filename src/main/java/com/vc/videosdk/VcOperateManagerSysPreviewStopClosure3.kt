/*
 * Drives one sys_preview_stop request over a WebSocket and reports its outcome once. onOpen takes
 * the client from clientConnect and sends the request; onRecMessage parses the reply into a result
 * code and message; onClose and onError report -1 with the reason. Every ending path cancels the
 * timer, closes the connection, reports only while isSendResult holds true, then sets it false, so
 * the first ending wins and later ones stay silent.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo3
import com.vc.videosdk.utils.RequestIdCreatUtil
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class VcOperateManagerSysPreviewStopClosure3(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) :
    WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG+"sysPreviewStop connect onClose code:"+code+",,,,,reason:"+reason+",,,remote:"+remote+",,,instanceId:"+instanceId+",,,ip:"+ip+",,,requestId:"+requestId)
        // Cancelling the timer drops any task still scheduled on it, such as a timeout, so that
        // task cannot report after this.
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        // A null flag counts as not true, so nothing is reported in that case, just as after an
        // earlier report.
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
        XLogUtil.e(manager.TAG_ERROR+"sysPreviewStop onError Exception:"+ex.message+",,,,,,instanceId"+instanceId+",,,,,,ip"+ip+",,,requestId:"+requestId)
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
            // The client is stored in webSocketClient before sending; if connect.client is null,
            // the let block is skipped and nothing is sent or logged.
            webSocketClient.set(connect.client)
            webSocketClient.get()?.let {
                // The message carries an id freshly made by RequestIdCreatUtil, not requestId,
                // while results go to the listener under requestId.
                val messageInfo = MessageInfo3(
                    RequestIdCreatUtil.creatId("sys_preview_stop"),
                    "sys_preview_stop",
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
            XLogUtil.e(manager.TAG_ERROR+"sysPreviewStop sendMessage fail,clientConnect==null,,,instanceId="+instanceId+",,,ip="+ip+",,,requestId:"+requestId)
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG+ "sysPreviewStop 收到服务端返回 message:"+message)
        timer.cancel()
        val resultData = manager.parseMessage(instanceId, "sys_preview_stop", message)
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, resultData.code, resultData.message, "")
        }
        // Cleared before closing, so an onClose that follows finds the flag false and does not
        // report a second time.
        isSendResult.set(false)
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
    }

}
