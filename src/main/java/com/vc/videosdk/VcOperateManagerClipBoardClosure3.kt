/*
 * Drives one clipboard request over a long connection: onOpen sends the text content, and a reply,
 * a close or an error each cancels the shared Timer, closes the connection and reports to the
 * listener. Reporting is gated by the shared isSendResult flag: each ending callback reports only
 * while it reads true and then sets it false, so a callback that comes afterwards on the same flag
 * says nothing. A timeout task holding the flag clears it before reporting -2. onOpen fills the
 * shared webSocketClient reference from the open connection.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqClipboard
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * @description: Clipboard 长连接监听
 */
class VcOperateManagerClipBoardClosure3(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val content: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) : WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG +
                    "clipBoard connect onClose code:" +
                    code + ",,,,,reason:" +
                    reason + ",,,remote:" + remote +
                    ",,,instanceId:" + instanceId +
                    ",,,ip:" + ip +
                    ",,,requestId:" + requestId
        )
        //移除超时
        timer.cancel()
        //关闭长连接
        if (clientConnect.get() != null) {
            WebSocketManager.getInstance().closeConnect(clientConnect.get()!!)
        }
        //回调
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                " connect onClose:$reason",
                ""
            )
        }
        // Set false after reporting so a close or error following a reply on this flag does not
        // report a second time.
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(
            manager.TAG +
                    "clipBoard onError Exception:" + ex.message +
                    ",,,,,,instanceId" + instanceId +
                    ",,,,,,ip" + ip +
                    ",,,requestId:" + requestId
        )
        //移除超时
        timer.cancel()
        //关闭长连接
        if (clientConnect.get() != null) {
            WebSocketManager.getInstance().closeConnect(clientConnect.get()!!)
        }
        //回调
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                "connect onError:" + ex.message,
                ""
            )
        }
        // As in onClose, the flag is cleared whether or not a report was made.
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        if (clientConnect.get() != null) {
            // The client is read from the open connection into the shared reference; when it is
            // null the message is not sent and nothing is logged.
            webSocketClient.set(clientConnect.get()!!.client)

            if (webSocketClient.get() != null) {
                //向服务端发送消息
                val data = ReqClipboard(content)

                // The message holds the request id, the operation name sys_clipboard, the
                // clipboard content and the timeout, serialized with fastjson.
                val info = MessageInfo(requestId, "sys_clipboard", data, timeout)
                WebSocketManager.getInstance()
                    .sendMessage(
                        webSocketClient.get()!!,
                        instanceId,
                        ip,
                        JSON.toJSONString(info)
                    )
            }
        } else {
            XLogUtil.e(
                manager.TAG_ERROR +
                        "clipBoard sendMessage fail,clientConnect==null" +
                        ",,,instanceId=" + instanceId +
                        ",,,ip=" + ip +
                        ",,,requestId:" + requestId
            )
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(
            manager.TAG + "clipBoard 收到服务端返回 message:" + message
        )
        //移除超时任务
        timer.cancel()

        //解析返回结果
        val result = manager.parseMessage(
            instanceId,
            "sys_clipboard",
            message
        )

        //关闭长连接
        if (clientConnect.get() != null) {
            WebSocketManager.getInstance().closeConnect(clientConnect.get()!!)
        }

        //回调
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
