/*
 * Sends an app_get_hide_list query over a WebSocket and passes the first outcome to the listener,
 * including the returned data on success. It shares a connection holder, a client slot, a Timer
 * and the isSendResult flag with its caller and with any timeout task. onOpen sends the query once
 * the handshake completes. Each terminal callback cancels the timer, closes the connection,
 * reports only while the flag is true, and then clears it.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo3
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.xlog.XLogUtil
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerGetHideAppListClosure3(private val clientConnect: AtomicReference<ClientConnect?>,
                                    private val webSocketClient: AtomicReference<WebSocketClient?>,
                                    private val manager: VcOperateManager,
                                    private val instanceId: String,
                                    private val ip: String,
                                    private val requestId: String,
                                    private val timeout: Int,
                                    private val timer: Timer,
                                    private val isSendResult: AtomicReference<Boolean?>,
                                    private val listener: OperatorListener
) : WebSocketConnectListener {
    override fun onOpen(handshakedata: ServerHandshake) {
        val connect = clientConnect.get()
        if (connect != null) {
            val client = connect.client

            // The client is published even if it is null, so the slot always reflects the current
            // connection.
            webSocketClient.set(client)

            if (client != null) {
                // The query carries no payload. MessageInfo3 holds just the request id, the action
                // and the timeout before fastjson serializes it.
                val messageInfo = MessageInfo3(
                    requestId,
                    "app_get_hide_list",
                    timeout
                )

                WebSocketManager.getInstance()
                    .sendMessage(client, instanceId, ip, JSON.toJSONString(messageInfo))
            }
        } else {
            // With no connection in the holder, nothing is sent and nothing is reported here.
            XLogUtil.e(manager.TAG_ERROR + "getHideAppList sendMessage fail,clientConnect==null,,,instanceId=" + instanceId + ",,,ip=" + ip + ",,,requestId:" + requestId)
        }
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG + "getHideAppList connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:" + remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:" + requestId)
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        // A close is reported as -1, and the reason is appended after " connect onClose:".
        if (isSendResult.get() == true) {
            listener!!.operatorResult(
                requestId!!, instanceId, -1, " connect onClose:$reason", ""
            )
        }
        isSendResult.set(false)
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "getHideAppList 收到服务端返回 message:" + message + ",,,ip:" + ip)
        timer.cancel()
        // parseMessage receives the same action name that was sent, and its MessageResult supplies
        // the code, message and data for the listener.
        val messageInfo: MessageResult = manager!!.parseMessage(
            instanceId!!, "app_get_hide_list", message
        )

        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }

        if (isSendResult.get() == true) {
            // Unlike the enable flow, the parsed data is forwarded as the last argument.
            listener!!.operatorResult(
                requestId!!, instanceId, messageInfo!!.code, messageInfo.message, messageInfo.data
            )
        }
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(manager.TAG_ERROR + "getHideAppList onError Exception:" + ex!!.message + ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip + ",,,requestId:" + requestId)
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.get() == true) {
            listener!!.operatorResult(
                requestId!!, instanceId, -1, "connect onError:" + ex.message, ""
            )
        }
        // Clearing the flag after every outcome means that any later callback for this request
        // skips the listener.
        isSendResult.set(false)
    }
}
