/*
 * Runs one app-stop request over a WebSocket connection and passes its outcome to an
 * OperatorListener. When the connection opens, an "app_stop" message naming the package is built,
 * turned into JSON and sent. The first of a server reply, a close or an error cancels the shared
 * Timer, closes the connection held in the shared ClientConnect reference and reports a result,
 * but only while isSendResult is true. Every ending then sets that flag to false, so a second
 * ending for the same request sends nothing.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqStopApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

internal class VcOperateManagerStopAppClosure3(
    private val clientConnect: AtomicReference<ClientConnect?>,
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
        val client = clientConnect.get()
        if (client != null) {
            // Copies the connection's socket into the shared reference before it is used; a null
            // socket means no message is sent and nothing is logged.
            webSocketClient.set(client.client)
            val socket = webSocketClient.get()
            if (socket != null) {
                val reqStopApp = ReqStopApp(packageName)
                // requestId lets the reply be matched, "app_stop" names the operation, and the
                // timeout value is passed to the server along with the package.
                val message = MessageInfo(requestId, "app_stop", reqStopApp, timeout)
                WebSocketManager.getInstance().sendMessage(socket, instanceId, ip, JSON.toJSONString(message))
            }
        } else {
            // Nothing is sent and the listener is not called on this branch.
            XLogUtil.e(manager.TAG_ERROR + "stopApp() sendMessage fail,clientConnect==null,,,instanceId=" + instanceId + ",,,ip=" + ip + ",,,requestId:" + requestId)
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "stopApp 收到服务端返回 message:" + message)
        // Stops a pending timeout task, so the timeout result cannot follow the server's own
        // result.
        timer.cancel()
        val result = manager.parseMessage(instanceId, "app_stop", message)
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
        }
        // Comparing with true treats a null flag as already reported.
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, result.code, result.message, "")
        }
        isSendResult.set(false)
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG + "stopApp connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:" + remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:" + requestId)
        timer.cancel()
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
        }
        if (isSendResult.get() == true) {
            // -1 signals that the connection ended before a reply was handled.
            listener.operatorResult(requestId, instanceId, -1, " connect onClose:$reason", "")
        }
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(manager.TAG_ERROR + "stopApp onError Exception:" + ex.message + ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip + ",,,requestId:" + requestId)
        timer.cancel()
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
        }
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, "connect onError:" + ex.message, "")
        }
        isSendResult.set(false)
    }

}
