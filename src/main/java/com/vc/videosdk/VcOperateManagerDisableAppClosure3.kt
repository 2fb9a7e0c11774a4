/*
 * Carries out one disable-app request over a websocket connection held in shared references.
 * onOpen sends an app_disable message for packageName as JSON. Whichever of onRecMessage, onClose
 * or onError runs next cancels the timer, closes the ClientConnect and may report to the listener.
 * The shared isSendResult flag controls reporting: a callback reports only while the flag holds
 * true, then sets it false, so later callbacks stay silent.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqDisableApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * Connection callbacks for a disable-app request: sends the request once the socket opens
 * and reports the outcome to the listener at most once.
 **/
class VcOperateManagerDisableAppClosure3(
    private val ref: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val vcOperateManager: VcOperateManager,
    private val id: String,
    private val ip: String,
    private val requestId: String,
    private val packageName: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) :
    WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            vcOperateManager.TAG +
                    "disableApp connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:"
                    + remote + ",,,instanceId:" + id + ",,,ip:" + ip + ",,,requestId:" + requestId
        )
        // Cancelling the timer discards its pending task, so a closed socket does not also produce
        // a timeout result.
        timer.cancel()
        ref.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        // Reports code -1 with the close reason only when the flag is exactly true; null or false
        // means nothing is reported.
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                id, -1,
                " connect onClose:$reason", ""
            )
        }
        // The flag is cleared whether or not a report was made, so any later callback for this
        // request reports nothing.
        isSendResult.set(false)
    }

    /**
     * Follows the same steps as onClose, but logs at error level and puts the exception message
     * into the -1 result; a null message appears as the text null.
     */
    override fun onError(ex: Exception) {
        XLogUtil.e(
            vcOperateManager.TAG_ERROR +
                    "disableApp onError Exception:" + ex.message + ",,,,,,instanceId" + id + ",,,,,,ip" + ip +
                    ",,,requestId:" + requestId
        )
        timer.cancel()
        ref.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                id, -1,
                "connect onError:" + ex.message, ""
            )
        }
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        // Without a ClientConnect nothing is sent and no result is reported here; the timer is
        // left running.
        if (ref.get() == null) {
            XLogUtil.e(
                vcOperateManager.TAG_ERROR +
                        "disableApp() sendMessage fail,clientConnect==null,,,instanceId="
                        + id + ",,,ip=" + ip + ",,,requestId:" + requestId
            )
            return
        }
        // Stores the connection's client in the shared reference before sending, so other holders
        // of that reference reach the same socket.
        webSocketClient.set(ref.get()?.client)
        webSocketClient.get()?.let {
            val appDisable = ReqDisableApp(packageName)
            // The message carries the request id, the app_disable action, the package payload and
            // the timeout, and fastjson serializes it.
            val messageInfo =
                MessageInfo(requestId, "app_disable", appDisable, timeout)
            WebSocketManager.getInstance()
                .sendMessage(it, id, ip, JSON.toJSONString(messageInfo))
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(
            vcOperateManager.TAG +
                    "disableApp 收到服务端返回 message:" + message
        )
        timer.cancel()
        // parseMessage turns the raw server reply into the code and message given to the listener,
        // so a reply reports the server's result instead of -1.
        val result = vcOperateManager.parseMessage(id, "app_disable", message)
        ref.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                id, result.code,
                result.message, ""
            )
        }
        isSendResult.set(false)
    }
}
