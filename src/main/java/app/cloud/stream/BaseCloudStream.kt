/*
 * Wraps a video SDK surface to stream a remote cloud game into a given FrameLayout and reports
 * connection, rotation, delay and app messages to a CloudEventListener. init2 sets up the SDK once
 * per process. attachView then has the subclass fill the shared Config, builds the renderer, a
 * hidden input box, a speed label and the VcSurfaceView, and starts the connection. When the ICE
 * link comes up, a second message channel is opened through TopicManager, and incoming messages
 * are posted back to the listener. Every SDK call is wrapped in a catch that only prints the stack
 * trace, so failures never reach the caller.
 */
package app.cloud.stream

import app.analytics.CloudManager
import app.cloud.CloudEventListener
import app.cloud.CloudPlayer
import app.settings.UserManager
import app.util2.DensityUtil
import screen.ScreenUtil
import app.util2.ActivityUtils
import app.util2.LoadingDialogUtil
import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.vc.videosdk.TopicManager
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.VcSurfaceView
import com.vc.videosdk.enums.KeyType
import com.vc.videosdk.enums.KeyboardType
import com.vc.videosdk.enums.VideoQuality
import com.vc.videosdk.interfaces.SubscribeTopicListener
import com.vc.videosdk.interfaces.VcStreamListener
import org.json.JSONObject
import org.zallenor.SurfaceViewRenderer

/**
 * Subclasses only supply the connection parameters through setConfig. Connecting, rendering, input
 * forwarding and teardown all live here.
 */
abstract class BaseCloudStream : CloudPlayer {
    /**
     * Set in attachView and read when topic messages arrive. It is never cleared, so it holds the
     * last listener passed in.
     */
    private var organizerCallback: CloudEventListener? = null
    private var cloudParentLayout: FrameLayout? = null
    /**
     * A single instance is used for the whole life of the object, so values written by setConfig
     * are the ones read by the connect call and the topic channel.
     */
    private val streamConfig = Config()
    var vcSurfaceView: VcSurfaceView? = null
    var cloudRenderer: SurfaceViewRenderer? = null
    var etInput: EditText? = null
    var tvSpeed: TextView? = null
    /**
     * Becomes true on the first rendered frame or a successful reconnect, and false only on a
     * failed reconnect. It also gates delay reports.
     */
    override var isConnected = false
    /**
     * Starts as true, so the first landscape frame resolution counts as a change and fires a
     * rotation callback.
     */
    var isCloudPortrait = true
    /**
     * Starts at 0, so the first delay sample after connecting is always reported.
     */
    private var lastDelayTime: Long = 0
    private var showSpeed = false

    /**
     * Called from attachView before any view is built. An implementation must fill the given
     * Config there, because the connect call reads it right after.
     */
    abstract fun setConfig(config: Config?)

    /**
     * No screen config is ever applied here, so callers always see false.
     */
    override fun applyScreenConfig(config: BeanCloudScreenConfig, width: Int, height: Int): Boolean {
        return false
    }

    /**
     * The static streamInitialed flag makes the SDK init run at most once per process, even with
     * several instances. showSpeed is still re-read on every call.
     */
    override fun init2(context: Application) {
        try {
            if (!streamInitialed) {
                VcOperateManager.getInstance().init(context)
                streamInitialed = true
            }
            showSpeed = UserManager.getInstance().isOfficial()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Passes the configured height before the width. cloudRenderer must already exist: if
     * attachView has not created it, the non-null assertion throws, and the catch only prints the
     * error.
     */
    fun saniuConnectCloudGame(activity: Activity) {
        try {
            vcSurfaceView?.startConnect(
                streamConfig.gameAppId,
                streamConfig.gameToken,
                streamConfig.videoCodec,
                streamConfig.frameRate,
                streamConfig.height,
                streamConfig.width,
                streamConfig.gameRoomId,
                cloudRenderer!!,
                streamConfig.channelKey,
                streamConfig.gameIdt,
                streamConfig.streamKey,
                streamConfig.videoQuality
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun pressHome() {
        try {
            if (vcSurfaceView != null) {
                vcSurfaceView!!.sendKeyEvent(KeyType.HOME)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Returns two fixed entries. Only the first one carries the caller's autoHeight.
     */
    override fun getScreenConfigs(autoHeight: Int): List<BeanCloudScreenConfig>? {
        return listOf(
            BeanCloudScreenConfig(0, "自动", -1, autoHeight, true),
            BeanCloudScreenConfig(1, "全屏", -1, -1)
        )
    }

    /**
     * Uses the same msg_type and msg_content keys that messageCallback parses, with the type sent
     * as a string.
     */
    override fun reportError(type: Int, data: String) {
        try {
            val jSONObject = JSONObject()
            jSONObject.put("msg_type", type.toString())
            jSONObject.put("msg_content", data)
            TopicManager.getInstance()
                .sendMessageToApp("com.xm.sqss.cloudmsg", jSONObject.toString())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun setVideoSize(width: Int, height: Int) {
    }

    /**
     * Views are only built while vcSurfaceView is null. Because stop clears that field, a later
     * attachView adds a fresh renderer, input box and label to the container, and setConfig runs
     * again on every call.
     */
    override fun attachView(activity: Activity, container: FrameLayout, callback: CloudEventListener) {
        try {
            organizerCallback = callback
            cloudParentLayout = container
            setConfig(streamConfig)
            if (vcSurfaceView == null) {
                // The renderer fills the screen width with a 9:16 frame
                val rendererWidth = ScreenUtil.getScreenWidth()
                // For example, a 1080 px wide screen gives 1080 / 9.0 * 16 = 1920 px of height,
                // which is later reported with the first frame.
                val rendererHeight = (rendererWidth / 9.0f * 16).toInt()
                cloudRenderer = SurfaceViewRenderer(activity)
                val rendererParams = FrameLayout.LayoutParams(rendererWidth, rendererHeight)
                rendererParams.gravity = 17
                container.addView(cloudRenderer, rendererParams)
                etInput = EditText(activity)
                // The 1x1 input box stays in the layout, and its post() is also what moves topic
                // messages onto the main thread.
                val inputParams = FrameLayout.LayoutParams(1, 1)
                container.addView(etInput, inputParams)
                val textView = TextView(activity).also { tvSpeed = it }
                textView.setTextSize(13.0f)
                tvSpeed?.setTextColor(Color.WHITE)
                tvSpeed?.setShadowLayer(
                    DensityUtil.dpToPx(1f).toFloat(),
                    DensityUtil.dpToPx(1f).toFloat(),
                    DensityUtil.dpToPx(1f).toFloat(),
                    Color.parseColor("#4D000000")
                )
                val layoutParams = FrameLayout.LayoutParams(-2, -2)
                layoutParams.gravity = 8388661
                layoutParams.topMargin = DensityUtil.dpToPx(20f)
                layoutParams.rightMargin = DensityUtil.dpToPx(20f)
                container.addView(tvSpeed, layoutParams)
                // Visibility is fixed at attach time. streamInfo only writes text to the label
                // when showSpeed, set in init2, is true.
                tvSpeed?.visibility = if (UserManager.getInstance().isOfficial()) View.VISIBLE else View.GONE
                // The constructor callback is given an empty body, so whatever it delivers is
                // ignored.
                val surfaceView = VcSurfaceView(activity) { _, _, _ -> }.also { vcSurfaceView = it }
                surfaceView.setAutoRotaActivity(activity)
                vcSurfaceView?.setVcStreamListener(object : VcStreamListener {
                    // The callback is posted through the renderer before a dialog is shown, and
                    // the activity is checked first. reconnectFail, reconnectSuccess and
                    // onDisConnected all dismiss that dialog.
                    override fun onAbnormalDisconnected() {
                        Log.e(CloudManager.getTag(), "onAbnormalDisconnected")
                        if (cloudRenderer != null) {
                            cloudRenderer!!.post {
                                if (!ActivityUtils.isActivityInvalid(activity)) {
                                    LoadingDialogUtil.show(activity, null, "重连中，请稍后...", false, false)
                                }
                            }
                        }
                    }

                    // Only a non-zero error code counts as a failure. A zero code produces no
                    // callback.
                    override fun onAuthResult(peerName: String, errorCode: Int, descriptions: String) {
                        if (errorCode != 0) {
                            callback.onConnectFail(errorCode, descriptions)
                        }
                    }

                    override fun onChannelConnect() {
                        Log.e(CloudManager.getTag(), "onChannelConnect")
                    }

                    // Reports code 0 but leaves isConnected unchanged.
                    override fun onDisConnected(peerName: String) {
                        LoadingDialogUtil.dismiss()
                        callback.onConnectFail(0, "连接失败")
                    }

                    // The reported size is the renderer size computed in attachView, not the
                    // stream's frame size.
                    override fun onFirstFrameRendered() {
                        if (vcSurfaceView != null) {
                            vcSurfaceView!!.setKeyboardType(KeyboardType.CLOUD)
                        }

                        isConnected = true
                        if (cloudRenderer != null) {
                            cloudRenderer!!.post { callback.onRenderedFirstFrame(rendererWidth, rendererHeight) }
                        }
                    }

                    // For example, a 1280x720 frame gives isPortrait false. That differs from the
                    // initial true, so onScreenRotation(1) fires once, and later landscape frames
                    // fire nothing until the orientation flips back.
                    override fun onFrameResolutionChanged(width: Int, height: Int, rotate: Int) {
                        val isPortrait = height > width
                        if (isCloudPortrait != isPortrait) {
                            isCloudPortrait = isPortrait
                            callback.onScreenRotation((if (!isCloudPortrait) 1 else 0))
                        }
                    }

                    // The topic message channel is opened only after the media path is up, and
                    // again each time the SDK reports an ICE connection.
                    override fun onIceConnected(peerName: String) {
                        connectTopicManager()
                    }

                    override fun onKeyboardType(type: KeyboardType) {
                    }

                    override fun reconnectFail() {
                        LoadingDialogUtil.dismiss()
                        isConnected = false
                        callback.onConnectFail(0, "重连失败")
                    }

                    override fun reconnectSuccess() {
                        LoadingDialogUtil.dismiss()
                        callback.onConnectSuccess()
                        isConnected = true
                    }

                    override fun streamInfo(
                        frameWidth: Int?,
                        frameHeight: Int?,
                        frameRate: String?,
                        delay: Float,
                        receivePerSecond: Int,
                        packetLossRate: String?,
                        decodeTime: String
                    ) {
                        // The text update is posted to the label's thread, since stream stats can
                        // arrive on a non-UI thread.
                        if (showSpeed) {
                            if (tvSpeed != null) {
                                tvSpeed!!.post {
                                    tvSpeed?.text = "延迟：${delay}ms  丢包率：$packetLossRate%"
                                }
                            }
                        }

                        if (isConnected) {
                            // Report the delay at most once every 3 seconds
                            if (System.currentTimeMillis() - lastDelayTime < 3000L) {
                                return
                            }

                            lastDelayTime = System.currentTimeMillis()
                            callback.onDelay(delay.toLong())
                        }
                    }

                    override fun videoSizeSettingFail(reason: String) {
                    }
                })
                // The ICE server has to be set before saniuConnectCloudGame starts the connection.
                vcSurfaceView?.setIceServer(streamConfig.iceServer)
                saniuConnectCloudGame(activity)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun bindActivity(context: Activity) {
    }

    override fun release() {
        stop()
    }

    fun streamConnected(): Boolean {
        return isConnected
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun pause() {
        try {
            if (vcSurfaceView != null) {
                vcSurfaceView!!.pauseStream()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun resume() {
        try {
            if (vcSurfaceView != null) {
                vcSurfaceView!!.restoreStream()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // When the first attempt fails, a single retry is made with retry = false
    fun connectTopicManager(retry: Boolean = true) {
        // Uses the same token, channel key, idt and stream key as the video connection.
        try {
            TopicManager.getInstance().buildConnect(
                streamConfig.gameToken,
                streamConfig.channelKey,
                streamConfig.gameIdt,
                streamConfig.streamKey,
                object : SubscribeTopicListener {
                    override fun clipboardCallback(content: String) {
                    }

                    override fun connectResult(success: Boolean) {
                        Log.e(CloudManager.getTag(), "paas TopicManager connectResult $success")
                        // On success it subscribes to the message and brightness topics and sends
                        // the configured startRunTime.
                        if (success) {
                            TopicManager.getInstance().subscribeMessageTransmissTopic()
                            TopicManager.getInstance().subscribeScreenBrightnessTopic()
                            CloudManager.sendGameInfo(streamConfig.startRunTime)
                        } else if (retry) {
                            // Only a call made with retry = true can start another attempt, so a
                            // failed retry ends the chain.
                            connectTopicManager(false)
                        }
                    }

                    override fun messageCallback(packageName: String, message: String) {
                        try {
                            Log.e(CloudManager.getTag(), "paas messageCallback $message")
                            // A missing msg_type reads as 0 and missing strings read as empty. If
                            // etInput is null, the message is dropped without any callback.
                            val jSONObject = JSONObject(message)
                            val optInt = jSONObject.optInt("msg_type")
                            val optString = jSONObject.optString("msg_content")
                            val optString2 = jSONObject.optString("msg_sender")
                            if (etInput != null) {
                                etInput!!.post {
                                    organizerCallback?.onDealMsg(optInt, optString, optString2)
                                }
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }

                    override fun resolutionChange(width: Int, height: Int) {
                    }

                    override fun screenBrightChange(brightness: Int) {
                    }

                    override fun subClipboardTransmissResult(flag: Boolean, message: String, requestId: String) {
                    }

                    override fun subMessageTransmissResult(flag: Boolean, message: String, requestId: String) {
                        Log.e(CloudManager.getTag(), "paas subMessageTransmissResult $message")
                    }

                    override fun subResolutionChangeResult(flag: Boolean, message: String, requestId: String) {
                    }

                    override fun subScreenBrightResult(flag: Boolean, message: String, requestId: String) {
                        Log.e(CloudManager.getTag(), "paas subScreenBrightResult $message")
                    }
                })
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Stops the connection before releasing the surface. Only vcSurfaceView is cleared: the other
     * views stay in the container and isConnected keeps its value. release() simply delegates
     * here.
     */
    override fun stop() {
        try {
            if (vcSurfaceView != null) {
                vcSurfaceView!!.stopConnect()
            }
            if (vcSurfaceView != null) {
                vcSurfaceView!!.release()
            }
            vcSurfaceView = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared by every instance and subclass in the process, and never reset.
         */
        var streamInitialed = false
    }

    /**
     * Filled by the subclass in setConfig. The string fields start empty, so any field left unset
     * is sent as an empty string.
     */
    class Config {
        var startRunTime: Long = 0
        var iceServer: String = ""
        var gameAppId: String = ""
        var gameToken: String = ""
        /**
         * These defaults stay in effect unless setConfig overrides them. The width and height are
         * passed to startConnect as the stream size.
         */
        var videoCodec: String = "H264 High"
        var frameRate: Int = 30
        var height: Int = 720
        var width: Int = 1280
        var gameRoomId: String = ""
        var channelKey: String = ""
        var gameIdt: String = ""
        var streamKey: String = ""
        var videoQuality: VideoQuality = VideoQuality.HIGH_DEFINITION
    }
}
