/*
 * Handles the connection callbacks for one request that asks a remote instance to hide the apps in
 * packageList over a WebSocket. When the socket opens, onOpen sends an "app_hide" message built
 * from requestId, the package list and timeout. The first reply, close or error then cancels the
 * shared timer, closes the ClientConnect held in clientConnect and may report to the listener. The
 * isSendResult flag gates reporting: a result goes out only while it is true, and each of these
 * callbacks sets it to false so later ones stay silent. Connection failures report code -1, and a
 * parsed reply reports its own code and message.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqHideApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.client.WebSocketClient
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

/**
 * clientConnect, webSocketClient, timer and isSendResult are objects passed in by the creator, so
 * changes made through them here are seen by every other holder of the same objects.
 */
class VcOperateManagerHideAppClosure3(
    val clientConnect: AtomicReference<ClientConnect?>,
    val webSocketClient: AtomicReference<WebSocketClient?>,
    val manager: VcOperateManager,
    val instanceId: String,
    val ip: String,
    val requestId: String,
    val packageList: ArrayList<String>,
    val timeout: Int,
    val timer: Timer,
    val isSendResult: AtomicReference<Boolean?>,
    val listener: OperatorListener
) :WebSocketConnectListener{
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG+"hideApp connect onClose code:$code,,,,,reason:$reason,,,remote:$remote" +
                ",,,instanceId:${instanceId},,,ip:$ip,,,requestId:${requestId}")
        // Cancelling the Timer discards its scheduled tasks, so a pending local timeout cannot
        // report after the connection has ended.
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        // Reports only while the flag is still true; if a timeout or an earlier callback already
        // cleared it, the listener hears nothing from here.
        if (isSendResult.get() == true){
            listener.operatorResult(
                requestId,
               instanceId,
                -1,
                " connect onClose:$reason",
                ""
            )
        }
        // Cleared even when no report was made, so any later callback for this request stays
        // silent.
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(manager.TAG_ERROR+"hideApp onError Exception:${ex.message},,,,,,instanceId${instanceId},,,,,,ip${ip},,,requestId:${requestId}")
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        if (isSendResult.get() == true){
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
            // Publishes the live client through the shared reference before the message goes out
            // on it.
            webSocketClient.set(connect.client)
            val client = webSocketClient.get()
            if (client != null){
                val hideApp = ReqHideApp(packageList)
                val messageInfo =
                    MessageInfo(
                        requestId,
                        "app_hide",
                        hideApp,
                        timeout
                    )
                WebSocketManager.getInstance().sendMessage(
                    client,
                    instanceId,
                    ip,
                    JSON.toJSONString(messageInfo)
                )
            }
        }else {
            // With no ClientConnect nothing is sent, and this path reports no result to the
            // listener.
            XLogUtil.e(
                manager.TAG_ERROR + "hideApp sendMessage fail,clientConnect==null,,,instanceId=$instanceId,,,ip=$ip,,,requestId:${requestId}"
            )
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(
            manager.TAG + "hideApp 收到服务端返回 message:$message"
        )
        // The timer is stopped before parsing, so the timeout task cannot fire while the reply is
        // handled.
        timer.cancel()
        // The parsed code and message are forwarded to the listener unchanged, unlike the fixed -1
        // used for close and error.
        val result = manager.parseMessage(
            instanceId,
            "app_hide",
            message
        )
            clientConnect.get()?.let {
                WebSocketManager.getInstance().closeConnect(it)
            }
            if (isSendResult.get() == true) {
                listener.operatorResult(
                    requestId,
                    instanceId,
                    result.code,
                    result.message,
                    ""
                )
            }
            isSendResult.set(false)
    }
}
