/*
 * Drives one signalling session over a WebSocket. startConnect builds the auth JSON and the URL
 * and opens the socket, which sends the auth message as soon as it opens. Socket callbacks arrive
 * on the client's own thread, so messages and closes are posted to the main thread. There onSignal
 * and onClosed handle them, sharing the connected, reconnecting and stopped flags. After a drop
 * from a connected session it makes one reconnect attempt with the same auth message. All outgoing
 * commands go through sendSignal as small JSON objects.
 */
package com.vc.videosdk

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.VcStreamListener
import com.vc.videosdk.utils.VideoInfoCalculateUtil
import com.vc.videosdk.xlog.XLogUtil
import java.net.URI
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * Shows the screen of a cloud phone: connects to its signalling server, authenticates the session
 * and then receives the stream's events (ICE connected, frame size, stats) and sends keys, the
 * keyboard type, pause/resume and stop. The picture goes to the renderer passed to startConnect.
 * [onFrameSize] gets (width, height, rotate) of each new frame size.
 */
class VcSurfaceView(private val context: Context, private val onFrameSize: (Int, Int, Int) -> Unit) {
    private val TAG = "VcSurfaceView_"
    private val mainHandler = Handler(Looper.getMainLooper())

    private var listener: VcStreamListener? = null
    private var autoRotaActivity: Activity? = null
    private var iceServer: String = ""
    private var renderer: SurfaceView? = null
    private var client: WebSocketClient? = null
    /**
     * authMessage and signalUrl are built by startConnect and reused unchanged by every connect,
     * including the reconnect.
     */
    private var authMessage: String = ""
    private var signalUrl: String = ""
    private var peerName: String = ""
    private var connected = false
    /**
     * Limits onFirstFrameRendered to once per startConnect, which resets it.
     */
    private var firstFrame = false
    private var stopped = false
    private var reconnecting = false
    /**
     * The last frame size seen; only a change triggers the orientation and size callbacks.
     * startConnect does not reset it, so a new session at the same size reports no change.
     */
    private var frameWidth = 0
    private var frameHeight = 0

    fun setVcStreamListener(listener: VcStreamListener) {
        this.listener = listener
    }

    /**
     * The activity follows the phone's orientation: landscape frames turn it landscape.
     */
    fun setAutoRotaActivity(activity: Activity) {
        autoRotaActivity = activity
    }

    fun setIceServer(iceServer: String) {
        this.iceServer = iceServer
    }

    fun startConnect(
        appId: String, token: String, videoCodec: String, frameRate: Int,
        height: Int, width: Int, roomId: String, renderer: SurfaceView,
        channelKey: String, idt: String, streamKey: String, videoQuality: VideoQuality
    ) {
        this.renderer = renderer
        stopped = false
        firstFrame = false
        reconnecting = false
        val auth = JSONObject()
        auth["type"] = "auth"
        auth["token"] = token
        auth["room"] = roomId
        auth["codec"] = videoCodec
        auth["fps"] = frameRate
        auth["width"] = width
        auth["height"] = height
        auth["quality"] = videoQuality.value
        auth["forward"] = channelKey
        auth["ip"] = idt
        auth["stream_key"] = streamKey
        auth["ice_server"] = iceServer
        authMessage = auth.toJSONString()
        // appId is used as the host part of the signalling URL.
        signalUrl = "ws://$appId/signal?room=$roomId"
        XLogUtil.d("${TAG}startConnect appId:$appId,,,roomId:$roomId,,,ip:$idt")
        connect()
    }

    private fun connect() {
        val socket = object : WebSocketClient(URI.create(signalUrl)) {
            override fun onOpen(handshakedata: ServerHandshake) {
                // The auth message goes out first on every open, including the reconnect.
                send(authMessage)
            }

            override fun onMessage(message: String) {
                mainHandler.post { onSignal(message) }
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                // Passes this socket so onClosed can tell whether it is still the current one.
                mainHandler.post { onClosed(this, reason) }
            }

            override fun onError(ex: Exception) {
                // Errors are only logged; state changes happen through onClose alone.
                XLogUtil.e("${TAG}onError:${ex.message}")
            }
        }
        client = socket
        socket.connect()
    }

    private fun onSignal(message: String) {
        val json = try {
            JSON.parseObject(message)
        } catch (e: Exception) {
            XLogUtil.e("${TAG}bad signal message:$message")
            return
        }
        val l = listener
        when (json.getString("type")) {
            "auth" -> {
                peerName = json.getString("peer") ?: ""
                val code = json.getIntValue("code")
                l?.onAuthResult(peerName, code, json.getString("message") ?: "")
                // A successful auth ends a reconnect. On a first connect, connected turns true
                // only on ice_connected.
                if (code == 0 && reconnecting) {
                    reconnecting = false
                    connected = true
                    l?.reconnectSuccess()
                }
            }
            "ice_connected" -> {
                connected = true
                l?.onIceConnected(peerName)
                l?.onChannelConnect()
            }
            "frame" -> {
                val width = json.getIntValue("width")
                val height = json.getIntValue("height")
                val rotate = json.getIntValue("rotate")
                // Frames of 1280x720 turn the activity landscape, and a later 720x1280 turns it
                // portrait. Equal sides count as portrait.
                if (width != frameWidth || height != frameHeight) {
                    frameWidth = width
                    frameHeight = height
                    autoRotaActivity?.requestedOrientation =
                        if (width > height) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    onFrameSize(width, height, rotate)
                    l?.onFrameResolutionChanged(width, height, rotate)
                }
                if (!firstFrame) {
                    firstFrame = true
                    l?.onFirstFrameRendered()
                }
            }
            "stats" -> {
                VideoInfoCalculateUtil.getRoundTripTime(json.getString("report") ?: "",
                    object : VideoInfoCalculateUtil.VideoInfoListener {
                        override fun callbackStatus(
                            frameWidth: Int?, frameHeight: Int?, frameRate: String?, delay: Float,
                            receivePerSecond: Int, packetLossRate: String?, decodeTime: String
                        ) {
                            l?.streamInfo(frameWidth, frameHeight, frameRate, delay, receivePerSecond, packetLossRate, decodeTime)
                        }
                    })
            }
            "keyboard" -> l?.onKeyboardType(
                if (json.getIntValue("value") == KeyboardType.CLOUD.value) KeyboardType.CLOUD else KeyboardType.LOCAL
            )
            "video_size_fail" -> l?.videoSizeSettingFail(json.getString("message") ?: "")
        }
    }

    private fun onClosed(socket: WebSocketClient, reason: String) {
        // Closes of a replaced socket, and any close after stopConnect or release, are ignored.
        if (socket !== client || stopped) return
        XLogUtil.d("${TAG}signal closed:$reason,,,connected:$connected,,,reconnecting:$reconnecting")
        // A drop while connected starts one reconnect. A drop during that reconnect reports
        // failure with no further attempt. A close before the session ever connected reports a
        // plain disconnect.
        when {
            reconnecting -> {
                reconnecting = false
                listener?.reconnectFail()
            }
            connected -> {
                connected = false
                reconnecting = true
                listener?.onAbnormalDisconnected()
                // connect replaces client, so late events from the old socket no longer pass the
                // identity check.
                connect()
            }
            else -> listener?.onDisConnected(peerName)
        }
    }

    private fun sendSignal(type: String, key: String? = null, value: Int = 0) {
        val json = JSONObject()
        json["type"] = type
        if (key != null) json[key] = value
        val socket = client
        // Commands are dropped without notice while the socket is not open, such as during a
        // reconnect.
        if (socket != null && socket.isOpen) {
            socket.send(json.toJSONString())
        }
    }

    fun sendKeyEvent(keyType: KeyType) {
        sendSignal("key", "code", keyType.code)
    }

    fun setKeyboardType(keyboardType: KeyboardType) {
        sendSignal("keyboard", "value", keyboardType.value)
    }

    fun pauseStream() {
        sendSignal("pause")
    }

    fun restoreStream() {
        sendSignal("resume")
    }

    fun stopConnect() {
        // Set before closing so the resulting close is not taken as a drop and starts no
        // reconnect.
        stopped = true
        sendSignal("stop")
        client?.close()
        connected = false
    }

    fun release() {
        stopped = true
        // With client cleared, a pending close from the old socket fails the identity check in
        // onClosed.
        client = null
        listener = null
        autoRotaActivity = null
        renderer = null
    }
}
