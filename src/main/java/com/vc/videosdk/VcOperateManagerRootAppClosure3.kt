/*
 * Drives one "app_root" request over a WebSocket. onOpen packs rootSwitch and packageList into a
 * ReqAppRoot and sends it as a JSON MessageInfo with requestId and timeout. A reply, close or
 * error then cancels the timer, closes the stored ClientConnect and reports through the listener.
 * Every report depends on isSendResult being true at that moment, and every one of these callbacks
 * clears it afterwards, so at most one of them reaches the listener after the flag was last set
 * true. Connection problems report -1, while a server reply passes on the code and message
 * produced by parseMessage.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqAppRoot
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.client.WebSocketClient
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

class VcOperateManagerRootAppClosure3(
    val clientConnect: AtomicReference<ClientConnect?>,
    val webSocketClient: AtomicReference<WebSocketClient?>,
    val manager: VcOperateManager,
    val instanceId: String,
    val ip:String,
    val requestId :String,
    val rootSwitch:Int,
    val packageList:List<String>,
    val timeout: Int,
    val timer:Timer,
    val isSendResult: AtomicReference<Boolean?>,
    val listener: OperatorListener
) : WebSocketConnectListener {
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(manager.TAG+"rootApp connect onClose code:$code,,,,,reason:$reason,,,remote:$remote" +
                    ",,,instanceId:${instanceId},,,ip:$ip,,,requestId:${requestId}")
        // Stops the local timeout, because a result is about to be settled by the connection
        // itself.
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        // Skipped when the flag was already cleared by the timeout task or an earlier callback.
        if (isSendResult.get() == true){
            listener.operatorResult(
                requestId,
                instanceId,
                -1,
                " connect onClose:$reason",
                ""
            )
        }
        // Cleared whether or not a report was sent, so this request can produce no further
        // reports.
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        // Same handling as onClose, but the text passed to the listener carries the exception
        // message instead of the close reason.
        XLogUtil.e(manager.TAG_ERROR+"rootApp onError Exception:${ex.message},,,,,,instanceId${instanceId},,,,,,ip${ip},,,requestId:${requestId}")
        timer.cancel()
        clientConnect.get()?.let {
            WebSocketManager.getInstance().closeConnect(it)
        }
        if (isSendResult.get() == true){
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

    override fun onOpen(handshakedata: ServerHandshake) {
        val connect = clientConnect.get()
        if (connect != null) {
            // Copies the connection's client into the shared reference so other code holding it
            // sees the socket in use.
            webSocketClient.set(connect.client)
            val client = webSocketClient.get()
            if (client != null){
                // rootSwitch and packageList travel together in one payload, serialized by
                // fastjson inside the MessageInfo.
                val root = ReqAppRoot(rootSwitch,packageList)
                val data =
                    MessageInfo(
                        requestId,
                        "app_root",
                       root,
                        timeout
                    )
                WebSocketManager.getInstance().sendMessage(
                    client,
                    instanceId,
                    ip,
                    JSON.toJSONString(data)
                )
            }
        }else {

            // Without a ClientConnect no request is sent and nothing is reported here; any result
            // must come from another callback.
            XLogUtil.e(
                manager.TAG_ERROR + "rootApp sendMessage fail,clientConnect==null,,,instanceId=$instanceId,,,ip=$ip,,,requestId:${requestId}"
            )
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(
            manager.TAG + "rootApp 收到服务端返回 message:$message"
        )
        // Cancelled before the reply is parsed, so the timeout task cannot run while the result is
        // being handled.
        timer.cancel()
        // parseMessage supplies the code and message that are passed on to the listener.
        val result = manager.parseMessage(
            instanceId,
            "app_root",
            message
        )


            clientConnect.get()?.let {
                WebSocketManager.getInstance().closeConnect(it)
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
