/*
 * Drives one clean-app-data request over a long connection: onOpen sends the request for the
 * package, and a reply, a close or an error each cancels the shared Timer, closes the connection
 * and reports to the listener. The shared isSendResult flag gates reporting: each ending callback
 * reports only while the flag reads true and then sets it false, so a callback that follows on the
 * same flag stays silent. A timeout task sharing the flag clears it before its own -2 report. The
 * webSocketClient reference is filled in onOpen from the open connection.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.ReqCleanAppData
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.concurrent.atomic.AtomicReference
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * @description: 清空APP数据--长连接监听
 */
class VcOperateManagerCleanAppDataClosure3(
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
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG +
                    "cleanAppData connect onClose code:" +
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
        // Cleared after reporting, so any later callback on this flag, such as a close after a
        // reply, reports nothing.
        isSendResult.set(false)
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(
            manager.TAG_ERROR +
                    "cleanAppData onError Exception:" + ex.message +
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
        // Same end as onClose, but the listener gets -1 with the exception message instead of the
        // close reason.
        isSendResult.set(false)
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        if (clientConnect.get() != null) {
            // The sending client is taken from the open connection and kept in the shared
            // reference; if it is null, nothing is sent and nothing is logged.
            webSocketClient.set(clientConnect.get()!!.client)

            if (webSocketClient.get() != null) {
                //向服务端发送消息
                val data = ReqCleanAppData(packageName)

                // The request carries the request id, the operation name app_data_clean, the
                // package to clear and the timeout, and is sent as fastjson JSON text.
                val info = MessageInfo(requestId, "app_data_clean", data, timeout)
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
                        "cleanAppData() sendMessage fail,clientConnect==null" +
                        ",,,instanceId=" + instanceId +
                        ",,,ip=" + ip +
                        ",,,requestId:" + requestId
            )
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(
            manager.TAG + "cleanAppData 收到服务端返回 message:" + message
        )
        //移除超时任务
        timer.cancel()

        //解析返回结果
        val result = manager.parseMessage(
            instanceId,
            "app_data_clean",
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
