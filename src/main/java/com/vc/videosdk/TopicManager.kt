/*
 * Keeps one process-wide websocket to a forward server's topic endpoint and turns its JSON frames
 * into SubscribeTopicListener calls. buildConnect must run first: it stores the listener, replaces
 * any open socket and reports the connect outcome once. The subscribe and message methods then
 * write JSON requests through send, which drops them while the socket is not open. Incoming frames
 * are dispatched by their type field, and subscribe replies are dispatched further by topic.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.interfaces.SubscribeTopicListener
import com.vc.videosdk.utils.RequestIdCreatUtil
import com.vc.videosdk.xlog.XLogUtil
import java.net.URI
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * The topic channel of a cloud phone: one websocket to the forward server over which this app
 * subscribes to topics (message transmission, screen brightness), sends messages to an app on the
 * phone and receives its messages, clipboard, resolution and brightness changes.
 */
class TopicManager private constructor() {
    val TAG = "TopicManager_"
    val TAG_ERROR = "TopicManager_Error_"

    private var client: WebSocketClient? = null
    private var listener: SubscribeTopicListener? = null

    companion object {
        /**
         * Lazy getter: the first read creates the instance, so the !! in getInstance never sees
         * null.
         */
        private var singleInstance: TopicManager? = null
            get() {
                if (field == null) {
                    field = TopicManager()
                }
                return field
            }

        /**
         * Synchronized so concurrent first calls cannot each build a separate instance through the
         * lazy getter.
         */
        @Synchronized
        fun getInstance(): TopicManager {
            return singleInstance!!
        }
    }

    /**
     * Connects to the topic channel of phone [ip] through [forwardServerAddress]; the result goes to
     * [listener].connectResult.
     */
    fun buildConnect(
        token: String,
        forwardServerAddress: String,
        ip: String,
        streamKey: String,
        listener: SubscribeTopicListener
    ) {
        this.listener = listener
        // A previous socket is closed only if it is already open; one still connecting is just
        // dropped from client.
        client?.let { if (it.isOpen) it.close() }
        val url = "ws://$forwardServerAddress/topic?ip=$ip&Authorization=$token&Stream-Key=$streamKey"
        XLogUtil.d("${TAG}buildConnect forwardServerAddress:$forwardServerAddress,,,ip:$ip")
        val socket = object : WebSocketClient(URI.create(url)) {
            // Makes connectResult fire at most once per socket: true on open, or false on the
            // first close or error before open; a close after a successful open is only logged.
            private var opened = false

            override fun onOpen(handshakedata: ServerHandshake) {
                opened = true
                listener.connectResult(true)
            }

            override fun onMessage(message: String) {
                onRecMessage(message)
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                XLogUtil.d("${TAG}onClose code:$code,,,reason:$reason,,,remote:$remote")
                if (!opened) {
                    opened = true
                    listener.connectResult(false)
                }
            }

            override fun onError(ex: Exception) {
                XLogUtil.e("${TAG_ERROR}onError:${ex.message}")
                if (!opened) {
                    opened = true
                    listener.connectResult(false)
                }
            }
        }
        // Assigned before connect so send sees this socket; until onOpen it is not open, so send
        // logs the text and drops it.
        client = socket
        socket.connect()
    }

    private fun onRecMessage(message: String) {
        XLogUtil.d("${TAG}onRecMessage:$message")
        val l = listener ?: return
        try {
            val json = JSON.parseObject(message)
            // A missing code field reads as 0 through getIntValue, so such a frame counts as
            // success; missing string fields become empty strings.
            val success = json.getIntValue("code") == 0
            val msg = json.getString("message") ?: ""
            val requestId = json.getString("requestId") ?: ""
            // A type or topic value that matches no branch is dropped without any callback.
            when (json.getString("type")) {
                "subscribe" -> when (json.getString("topic")) {
                    "message_transmiss" -> l.subMessageTransmissResult(success, msg, requestId)
                    "screen_brightness" -> l.subScreenBrightResult(success, msg, requestId)
                    "clipboard" -> l.subClipboardTransmissResult(success, msg, requestId)
                    "resolution" -> l.subResolutionChangeResult(success, msg, requestId)
                }
                "message" -> l.messageCallback(json.getString("package_name") ?: "", json.getString("content") ?: "")
                "clipboard" -> l.clipboardCallback(json.getString("content") ?: "")
                "resolution" -> l.resolutionChange(json.getIntValue("width"), json.getIntValue("height"))
                "screen_brightness" -> l.screenBrightChange(json.getIntValue("brightness"))
            }
        } catch (e: Exception) {
            // Parse errors and exceptions thrown by the listener are both logged and swallowed
            // here, so one bad frame does not stop later frames.
            XLogUtil.e("${TAG_ERROR}onRecMessage Exception:${e.message}")
        }
    }

    private fun subscribe(topic: String) {
        val json = JSONObject()
        // Each request carries a requestId from creatId(topic); subscribe replies pass their own
        // requestId field to the result callbacks.
        json["requestId"] = RequestIdCreatUtil.creatId(topic)
        json["type"] = "subscribe"
        json["topic"] = topic
        send(json.toJSONString())
    }

    fun subscribeMessageTransmissTopic() {
        subscribe("message_transmiss")
    }

    fun subscribeScreenBrightnessTopic() {
        subscribe("screen_brightness")
    }

    /**
     * Sends [message] to the app [packageName] on the phone.
     */
    fun sendMessageToApp(packageName: String, message: String) {
        val json = JSONObject()
        json["requestId"] = RequestIdCreatUtil.creatId("message")
        json["type"] = "message"
        json["package_name"] = packageName
        json["content"] = message
        send(json.toJSONString())
    }

    private fun send(text: String) {
        val socket = client
        if (socket != null && socket.isOpen) {
            // There is no queue or retry: text sent while disconnected is lost after the log line.
            socket.send(text)
        } else {
            XLogUtil.e("${TAG_ERROR}send fail, not connected:$text")
        }
    }
}
