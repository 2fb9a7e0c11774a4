/*
 * Sends one virtual-location request, carrying longitude and latitude strings, over a WebSocket
 * connection and reports one outcome to the OperatorListener. onOpen takes the client from
 * clientConnect, stores it in webSocketClient and sends a fastjson-serialized "virtual_location"
 * message. onRecMessage, onClose and onError each finish the request in the same order: cancel
 * timer, close the connection, report if isSendResult is true, then set it false. The flag is
 * shared with the timeout task, so whichever side clears it first suppresses later reports.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqVirtualLocation
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class VcOperateManagerVirtualLocationClosure3(
    private val clientConnect: AtomicReference<ClientConnect?>,
    private val webSocketClient: AtomicReference<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val longitude: String,
    private val latitude: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: AtomicReference<Boolean?>,
    private val listener: OperatorListener
) : WebSocketConnectListener {
    /**
     * A close reported here counts as a failure with code -1, whether the close was remote or
     * local.
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG
                    + "virtualLocation connect onClose code:" + code
                    + ",,,,,reason:" + reason + ",,,remote:" + remote
                    + ",,,instanceId:" + instanceId + ",,,ip:" + ip
                    + ",,,requestId:" + requestId
        )
        // Cancelled first so no task left on timer reports a timeout after the connection has
        // ended.
        timer.cancel()
        val connect = clientConnect.get()
        if (connect != null) {
            WebSocketManager.getInstance().closeConnect(connect)
        }
        // A null or false flag means a result was already reported, so nothing is sent.
        if (isSendResult.get() == true) {
            listener.operatorResult(requestId, instanceId, -1, " connect onClose:$reason", "")
        }
        isSendResult.set(false)
    }

    /**
     * Same ending as onClose, with code -1 and the exception text in the message.
     */
    override fun onError(ex: Exception) {
        XLogUtil.e(
            (manager.TAG_ERROR + "virtualLocation onError Exception:"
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
            webSocketClient.set(connect.client)
            val client = webSocketClient.get()
            // If the connection holds no client, the request is silently not sent.
            if (client != null) {
                // Coordinates are passed on as the given strings; no parsing or range check
                // happens here.
                val reqVirtualLocation = ReqVirtualLocation(longitude, latitude)
                val reqMsg =
                    MessageInfo(
                        requestId,
                        "virtual_location",
                        reqVirtualLocation,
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
            // No request goes out and no result is reported on this path, so only a pending timer
            // task can still end the request.
            XLogUtil.e(
                (manager.TAG_ERROR + "virtualLocation sendMessage fail,clientConnect==null,,,instanceId="
                        + instanceId + ",,,ip=" + ip + ",,,requestId:" + requestId)
            )
        }
    }

    /**
     * The server reply is parsed for the "virtual_location" action, and its code and message go to
     * the listener as they are.
     */
    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "virtualLocation 收到服务端返回 message:" + message)
        timer.cancel()
        val result = manager.parseMessage(
            instanceId,
            "virtual_location",
            message
        )
        // The connection is closed after every reply, so each request uses its own connection.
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
