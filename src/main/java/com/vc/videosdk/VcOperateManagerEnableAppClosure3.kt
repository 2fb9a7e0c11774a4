/*
 * Sends an app_enable request for one package over a WebSocket and turns the first outcome into a
 * listener callback. The caller shares the connection holder, a client slot, a Timer and the
 * isSendResult flag with this listener. onOpen sends the request. onClose, onRecMessage and
 * onError each cancel the timer, close the connection, report only while the flag is true, and
 * then clear it. A timeout task that holds the same flag clears it before reporting -2, so a reply
 * that arrives after that is not reported.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqEnableApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.xlog.XLogUtil
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerEnableAppClosure3(private val clientConnect: AtomicReference<ClientConnect?>,
                               private val webSocketClient: AtomicReference<WebSocketClient?>,
                               private val manager: VcOperateManager,
                               private val instanceId: String,
                               private val ip: String,
                               private val requestId: String,
                               private val packageName: String,
                               private val timeout: Int,
                               private val timer: Timer,
                               private val isSendResult: AtomicReference<Boolean?>,
                               private val listener: OperatorListener
) : WebSocketConnectListener {
    override fun onOpen(handshakedata: ServerHandshake) {
        val connect = clientConnect.get()
        if (connect != null) {
            val client = connect.client

            // Stores the live client in the shared slot before sending, so any code holding
            // webSocketClient can reach this connection.
            webSocketClient.set(client)

            if (client != null) {
                val reqHideApp: ReqEnableApp = ReqEnableApp(packageName)

                // The payload holds only the package name. MessageInfo adds the request id, the
                // app_enable action and the timeout, and fastjson turns the whole object into the
                // JSON text that is sent.
                val messageInfo = MessageInfo(
                    requestId,
                    "app_enable",
                    reqHideApp,
                    timeout
                )

                WebSocketManager.getInstance()
                    .sendMessage(client, instanceId, ip, JSON.toJSONString(messageInfo))
            }
        } else {
            XLogUtil.e(manager.TAG_ERROR + "enableApp() sendMessage fail,clientConnect==null,,,instanceId=" + instanceId + ",,,ip=" + ip + ",,,requestId:" + requestId)
        }
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG + "enableApp connect onClose code:" +code + ",,,,,reason:" + reason+ ",,,remote:" + remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:" + requestId)
        // Cancelling stops the pending timeout task from reporting too. A cancelled
        // java.util.Timer cannot schedule new tasks.
        timer.cancel()
        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        // A close is reported as -1 with the reason after a leading space. For example, the reason
        // "bye" gives " connect onClose:bye".
        if (isSendResult.get() == true) {
            listener!!.operatorResult(
                requestId!!, instanceId, -1, " connect onClose:$reason", ""
            )
        }
        // The flag is cleared even when nothing was reported, so every later callback for this
        // request finds it false.
        isSendResult.set(false)
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "enableApp 收到服务端返回 message:" + message)
        timer.cancel()
        val messageInfo: MessageResult = manager!!.parseMessage(
            instanceId!!, "app_enable", message
        )

        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }


        // The reply's own code and message go to the listener. Enable results pass an empty string
        // as data.
        if (isSendResult.get() == true) {
            listener!!.operatorResult(
                requestId!!, instanceId, messageInfo!!.code, messageInfo.message, ""
            )
        }
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(manager.TAG_ERROR + "enableApp onError Exception:" + ex!!.message + ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip+ ",,,requestId:" + requestId)
        timer.cancel()

        clientConnect.get()?.let { WebSocketManager.getInstance().closeConnect(it) }
        // An error is reported as -1 with "connect onError:" followed by the exception message.
        if (isSendResult.get() == true) {
            listener!!.operatorResult(
                requestId!!, instanceId, -1, "connect onError:" + ex.message, ""
            )
        }
        isSendResult.set(false)
    }
}
