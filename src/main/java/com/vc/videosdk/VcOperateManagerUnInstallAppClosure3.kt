/*
 * Sends one app-uninstall request over a WebSocket connection and reports a single outcome for it
 * to the OperatorListener. When onOpen fires, the client from clientConnect is published into
 * webSocketClient. The request, built from packageName, requestId and timeout, is then serialized
 * with fastjson and sent. Any of onRecMessage, onClose or onError ends the request: each cancels
 * timer, closes the connection, reports only while isSendResult holds true, then clears the flag
 * so later callbacks skip reporting.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqUnInstallApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class VcOperateManagerUnInstallAppClosure3(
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
    /**
     * A closed connection is reported as code -1 with the close reason. For example, reason "eof"
     * gives the message " connect onClose:eof", with the leading space kept.
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG
                    + "unInstallApp connect onClose code:" + code
                    + ",,,,,reason:" + reason + ",,,remote:" + remote
                    + ",,,instanceId:" + instanceId
                    + ",,,ip:" + ip + ",,,requestId:" + requestId
        )
        // Cancelling timer discards any task not yet run on it, so a scheduled timeout does not
        // report after this.
        timer.cancel()
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
        }
        // Comparing with true makes a null flag count as already reported. The flag is cleared
        // afterwards whether or not a report was made.
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                " connect onClose:" + reason,
                ""
            )
        }
        isSendResult.set(false)
    }

    /**
     * Ends the request the same way as onClose. Here the message carries the exception text, which
     * becomes "null" when the exception has no message.
     */
    override fun onError(ex: Exception) {
        XLogUtil.e(
            (manager.TAG_ERROR + "unInstallApp onError Exception:"
                    + ex.message) + ",,,,,,instanceId" + instanceId
                    + ",,,,,,ip" + ip + ",,,requestId:" + requestId
        )
        timer.cancel()
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
        }
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                "connect onError:" + ex.message,
                ""
            )
        }
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        val connect = clientConnect.get()
        if (connect != null) {
            // Publishes the live client into the shared webSocketClient reference before sending,
            // so other holders of that reference see it.
            webSocketClient.set(connect.client)
            val client = webSocketClient.get()
            if (client != null) {
                val reqUnInstallApp = ReqUnInstallApp(packageName)
                // Uses the same action name, "app_uninstall", that onRecMessage later passes to
                // parseMessage.
                val reqMsg =
                    MessageInfo(
                        requestId,
                        "app_uninstall",
                        reqUnInstallApp,
                        timeout
                    )
                WebSocketManager.getInstance()
                    .sendMessage(
                        client,
                        instanceId,
                        ip,
                        JSON.toJSONString(reqMsg)
                    )
            }
        } else {
            // Without a connection nothing is sent and nothing is reported here. Timer and flag
            // are left as they are, so any scheduled task can still fire.
            XLogUtil.e(
                (manager.TAG_ERROR
                        + "unInstallApp() sendMessage fail,clientConnect==null,,,instanceId=" + instanceId
                        + ",,,ip=" + ip + ",,,requestId:" + requestId)
            )
        }
    }

    /**
     * Treats the first server message as the reply. The parsed code and message are passed to the
     * listener unchanged.
     */
    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "unInstallApp 收到服务端返回 message:" + message)
        timer.cancel()
        val result = manager.parseMessage(
            instanceId,
            "app_uninstall",
            message
        )
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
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
