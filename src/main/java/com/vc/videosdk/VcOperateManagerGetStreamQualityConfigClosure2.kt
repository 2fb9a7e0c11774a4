/*
 * Sends a stream-quality-config query over a WebSocket and reduces the socket's callbacks to a
 * single OperatorListener result. onOpen sends "sys_get_stream_quality_config", and onRecMessage,
 * onClose and onError each stop the timer, close the connection and report. Reporting happens only
 * while the shared isSendResult flag is true. Every ending callback sets the flag false
 * afterwards, so, for example, a close that follows a reply stays silent. The timer and flag are
 * shared with the matching timeout task.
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
 * 获取画质回调
 */
class VcOperateManagerGetStreamQualityConfigClosure2(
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
     * A closed socket is reported as failure, with code -1 and the close reason, but only while
     * the flag is true.
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d("${manager.TAG}getStreamQualityConfig connect onClose code:${code},,,,,reason:${reason},,,remote:${remote},,,instanceId:${instanceId},,,ip:${ip},,,requestId:${requestId}")
        // Stopping the Timer here keeps the timeout task from firing once the socket has already
        // ended the exchange.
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
        // The flag is reset unconditionally, so only the first ending callback can deliver a
        // result.
        isSendResult.set(false)
    }

    /**
     * This is the error counterpart of onClose: code -1 with the exception message, which reads
     * "null" when the exception has none.
     */
    override fun onError(ex: Exception) {
        XLogUtil.e("${manager.TAG_ERROR}getStreamQualityConfig onError Exception:${ex.message},,,,,,instanceId${instanceId},,,,,,ip${ip},,,requestId:${requestId}")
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
     * No result is reported from this method. If clientConnect is null, the failure is only logged
     * and the timer keeps running, so the timeout task or a later callback decides the outcome.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        if (clientConnect.get() != null) {
            webSocketClient.set(clientConnect.get()!!.client)
            if (webSocketClient.get() != null) {
                // The message pairs requestId with the command name and timeout, and is sent as a
                // fastjson string.
                val sendMessageInfo3 = MessageInfo3(requestId, "sys_get_stream_quality_config", timeout)
                WebSocketManager.getInstance()
                    .sendMessage(webSocketClient.get()!!, instanceId, ip, JSON.toJSONString(sendMessageInfo3))
            }
        } else {
            XLogUtil.e("${manager.TAG_ERROR}getStreamQualityConfig sendMessage fail,clientConnect==null,,,instanceId=${instanceId},,,ip=${ip},,,requestId:${requestId}")
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d("${manager.TAG}getStreamQualityConfig 收到服务端返回 message:${message}")
        // The timer is cancelled before parsing so that the timeout task is not started while the
        // reply is being handled.
        timer.cancel()
        // The parsed code, message and data are forwarded to the listener as they are.
        val result = manager.parseMessage(instanceId, "sys_get_stream_quality_config", message)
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
