/*
 * Sends a screen-orientation query over a WebSocket and turns the socket's callbacks into a single
 * OperatorListener result. onOpen sends the "sys_get_screen_orientation" request, and the reply,
 * close and error callbacks end the exchange. Each of those three cancels the shared timer, closes
 * the connection and reports. The shared isSendResult flag gates reporting: a result goes out only
 * while the flag holds true, and every ending callback then sets it false. The same flag and timer
 * are shared with a timeout task, which clears the flag itself.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo3
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * 获取屏幕方向回调
 */
class VcOperateManagerGetScreenOrientationClosure3(
    val clientConnect: AtomicReference<ClientConnect?>,
    val webSocketClient: AtomicReference<WebSocketClient?>,
    val manager: VcOperateManager,
    val instanceId: String,
    val ip: String,
    val requestId: String,
    val timeout: Int,
    val timer: Timer,
    val isSendResult: AtomicReference<Boolean?>,
    val listener: OperatorListener
) : WebSocketConnectListener {
    /**
     * A closed socket is treated as failure, reported with code -1 and the close reason. When the
     * flag is null or false, nothing is reported.
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d("${manager.TAG}getScreenOrientation connect onClose code:${code},,,,,reason:${reason},,,remote:${remote},,,instanceId:${instanceId},,,ip:${ip},,,requestId:${requestId}")
        // Cancelling the Timer discards the pending timeout task, so it cannot also report -2
        // after this callback.
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                " connect onClose:${reason}",
                ""
            )
        }
        // The flag is cleared even when nothing was reported, so any later callback for this
        // request stays silent.
        isSendResult.set(false)
    }

    /**
     * Follows the same path as onClose, but the message carries the exception text. A null
     * ex.message is interpolated as the text "null".
     */
    override fun onError(ex: Exception) {
        XLogUtil.e("${manager.TAG_ERROR}getScreenOrientation onError Exception:${ex.message},,,,,,instanceId${instanceId},,,,,,ip${ip},,,requestId:${requestId}")
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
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

    /**
     * Only the send happens here. When clientConnect is null, this method only logs: it reports
     * nothing and leaves the timer running, so the outcome must come from the timeout task or a
     * later close or error.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        if (clientConnect.get() != null) {
            webSocketClient.set(clientConnect.get()!!.client)
            if (webSocketClient.get() != null) {
                // The request carries requestId, the command name and timeout, and is serialized
                // with fastjson before it is sent.
                val sendMessageInfo3 = MessageInfo3(requestId, "sys_get_screen_orientation", timeout)
                WebSocketManager.getInstance()
                    .sendMessage(webSocketClient.get()!!, instanceId, ip, JSON.toJSONString(sendMessageInfo3))
            }
        } else {
            XLogUtil.e("${manager.TAG_ERROR}getScreenOrientation() sendMessage fail,clientConnect==null,,,instanceId=${instanceId},,,ip=${ip},,,requestId:${requestId}")
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d("${manager.TAG}getScreenOrientation 收到服务端返回 message:${message}")
        timer.cancel()
        // parseMessage turns the raw reply into a code, message and data, which are passed to the
        // listener unchanged.
        val result = manager.parseMessage(instanceId, "sys_get_screen_orientation", message)
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                result.code,
                result.message,
                result.data
            )
        }
        isSendResult.set(false)
    }
}
