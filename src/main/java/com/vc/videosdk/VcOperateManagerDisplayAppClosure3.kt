/*
 * Carries out one display-app request over a websocket connection held in shared references.
 * onOpen sends the whole packageList as a single app_display message in JSON. The first of
 * onRecMessage, onClose or onError to run cancels the timer and closes the ClientConnect; it
 * reports to the listener only while the shared isSendResult flag is true. Each of these callbacks
 * then sets the flag to false, so whichever callback runs later sends no second result.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqDisplayApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * Connection callbacks for a display-app request: sends the request once the socket opens
 * and reports the outcome to the listener at most once.
 **/
class VcOperateManagerDisplayAppClosure3(
    private val ref: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val vcOperateManager: VcOperateManager,
    private val id: String,
    private val ip: String,
    private val requestId: String,
    private val packageList: ArrayList<String>,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) :
    WebSocketConnectListener {

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            vcOperateManager.TAG +
                    "displayApp connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:"
                    + remote + ",,,instanceId:" + id + ",,,ip:" + ip + ",,,requestId:" + requestId
        )
        // Cancelling the timer drops the scheduled timeout task, so a close does not also lead to
        // a code -2 report.
        timer.cancel()
        ref.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        // The check passes only for true, so a flag that is null or already false skips the -1
        // close report.
        if (isSendResult.get() == true) {
            listener.operatorResult(
                requestId,
                id, -1,
                " connect onClose:$reason", ""
            )
        }
        // The flag is reset every time, including when no report was made.
        isSendResult.set(false)
    }

    /**
     * Same order as onClose: cancel the timer, close the connection, report -1 with the exception
     * message (the text null when it has none), then clear the flag.
     */
    override fun onError(ex: Exception) {
        XLogUtil.e(
            vcOperateManager.TAG_ERROR +
                    "displayApp onError Exception:" + ex.message + ",,,,,,instanceId" + id + ",,,,,,ip" + ip +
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
        // With no ClientConnect the request is dropped after logging; the timer is not cancelled
        // on this path.
        if (ref.get() == null) {
            XLogUtil.e(
                vcOperateManager.TAG_ERROR +
                        "displayApp sendMessage fail,clientConnect==null,,,instanceId="
                        + id + ",,,ip=" + ip + ",,,requestId:" + requestId
            )
            return
        }
        // The client goes into the shared reference first, and the send goes to the client read
        // back from it.
        webSocketClient.set(ref.get()?.client)
        webSocketClient.get()?.let {
            val appDisplay = ReqDisplayApp(packageList)
            // One message covers every package in packageList, tagged with the request id, the
            // app_display action and the timeout.
            val messageInfo =
                MessageInfo(requestId, "app_display", appDisplay, timeout)
            WebSocketManager.getInstance()
                .sendMessage(it, id, ip, JSON.toJSONString(messageInfo))
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(
            vcOperateManager.TAG +
                    "displayApp 收到服务端返回 message:" + message + ",,,ip:" + ip
        )
        timer.cancel()
        // The listener gets the code and message that parseMessage extracts from the reply, not a
        // fixed code.
        val result = vcOperateManager.parseMessage(id, "app_display", message)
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
