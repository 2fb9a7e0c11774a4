/*
 * Fronts a single CloudPlayer session for the app: init stores the player, and every later
 * playback, screen and messaging call is forwarded to it with a safe call. Before init, or after
 * init with null, those calls do nothing and the queries answer false or null. launchGame and
 * startCloud instead go through CloudApi behind a loading dialog that both outcomes dismiss.
 * Events from the cloud side enter through dispatchEvent, which answers some itself through
 * sendMessage and hands others to the listener that attachView last stored. sendGameInfo builds a
 * JSON description and sends it the same way.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.FrameLayout
import api.CloudApi
import api.ResponseCallback
import app.cloud.CloudEventListener
import app.cloud.CloudPlayer
import app.cloud2.CloudFloatWindow
import app.settings.ChannelManager
import app.settings.IndexConfig
import app.settings.UserManager
import app.util2.AppUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.bean.BeanCloudProvider
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import org.json.JSONObject

object CloudManager {

    /**
     * Holds the simple class name, so it reads CloudManager; getTag returns the same value.
     */
    val TAG: String = CloudManager::class.java.simpleName

    fun getTag(): String = TAG

    var channelTag: String = CloudConstants.CHANNEL_NAME
    /**
     * Null until init; every forwarding method calls it with ?. so a missing player silently skips
     * the call.
     */
    var provider: CloudPlayer? = null
    var cloudKey: String? = null

    /**
     * Only one listener is kept: each attachView replaces it. While it is null, dispatchEvent
     * drops the actions, game updates and close requests it would deliver.
     */
    private var callback: CloudEventListener? = null

    init {
        initialize()
    }

    /**
     * Replaces any earlier player without releasing it, then lets the new one set itself up with
     * the application; passing null turns the forwarding methods into no-ops.
     */
    fun init(context: Application, provider: CloudPlayer?) {
        this.provider = provider

        this.provider?.init2(context)
    }

    fun attachActivity(activity: Activity) {
        provider?.bindActivity(activity)
    }

    fun releaseActivity(activity: Activity) {
        provider?.onActivityDestroyed(activity)
    }

    /**
     * Opens CloudPlayActivity only after the validation request for the game's id and classid
     * succeeds; an error just closes the dialog. A null game sends a null id and classid and, on
     * success, still reaches start with null.
     */
    fun launchGame(activity: Activity?, game: BeanGame?) {
        LoadingDialogUtil.show(activity)
        CloudApi.getInstance().initiateValidation(activity, game?.id, game?.classid, object :
            ResponseCallback<JBeanBase>() {
            override fun onError(code: Int, msg: String?) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(d: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                CloudPlayActivity.start(activity, game)
            }

        })
    }

    /**
     * False both when no player is set and when the player reports it is not connected.
     */
    fun isCloudRunning(): Boolean {
        return provider?.isConnected ?: false
    }

    fun initialize() {
    }

    /**
     * Submits the apk info under apkTag for the game; a null apkInfo is replaced by an empty
     * BeanCloudApkInfo, so the request always carries one.
     */
    fun startCloud(activity: Activity, apkTag: String?, game: BeanGame?, apkInfo: BeanCloudApkInfo?) {
        LoadingDialogUtil.show(activity)
        CloudApi.getInstance().submitApkInfo(activity, apkTag, game?.id, apkInfo?: BeanCloudApkInfo(), object :
            ResponseCallback<JBeanBase>() {
            override fun onSuccess(bean: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                if (bean != null) {
                    // The server's message is shown only when the reply and its msg are both
                    // non-null.
                    bean.msg?.let { ToastUtils2.show(activity, it) }
                }
                // Only when called from CloudPlayActivity is the screen switched to full screen
                // and that activity closed; other activities stay open.
                if (activity is CloudPlayActivity) {
                    activity.setFullScreen()
                    activity.finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                LoadingDialogUtil.dismiss()
            }
        })
    }

    fun stopCloud() {
        provider?.stop()
    }

    fun onConfigChanged(newConfig: Configuration) {
        provider?.onConfigurationChanged(newConfig)
    }

    /**
     * Stores the listener before handing it to the player, so dispatchEvent can reach it even when
     * no player is set.
     */
    fun attachView(activity: Activity, container: FrameLayout, callback: CloudEventListener) {
        this.callback = callback
        provider?.attachView(activity, container, callback)
    }

    fun getScreenConfigs(autoHeight: Int): List<BeanCloudScreenConfig>? {
        return provider?.getScreenConfigs(autoHeight)
    }

    fun checkScreenConfig(config: BeanCloudScreenConfig, width: Int, height: Int): Boolean {
        // Answers the player's applyScreenConfig result, or false when there is no player.
        return provider?.applyScreenConfig(config, width, height) ?: false
    }

    fun notifyResize(width: Int, height: Int) {
        provider?.setVideoSize(width, height)
    }

    fun pauseCloud() {
        provider?.pause()
    }

    fun resumeCloud() {
        provider?.resume()
    }

    /**
     * Releases the player but keeps the reference, so later forwarding calls still reach the
     * released player until init replaces it.
     */
    fun destroy() {
        provider?.release()
    }

    /**
     * Passes the code and text to the player's reportError; dispatchEvent uses it to reply to
     * event 101, and sendGameInfo uses it with code 104.
     */
    fun sendMessage(code: Int, data: String) {
        provider?.reportError(code, data)
    }

    /**
     * Events are dropped, not queued, while the app is not in the foreground; ids not listed in
     * the when are ignored.
     */
    fun dispatchEvent(eventId: Int, msg: String?, packName: String?) {
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) { // 是否在后台运行
            return
        }

        when(eventId) {
            100-> { // 来自云端的消息
                // A null or unparsable msg still reaches onAction, as null; parse errors are only
                // printed.
                var clickAction : BeanAction? = null
                if (msg != null) {
                    try {
                        clickAction = JSON.parseObject(msg, BeanAction::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                callback?.onAction(clickAction)
            }

            101 -> { // 回传登录信息
                val obj = JSONObject()
                // A logged-out user is sent an empty token rather than none, and packName is
                // echoed back under msg_receive_action; the reply reuses the event id.
                obj.put("token",  if (UserManager.getInstance().isLoggedIn) UserManager.getInstance().token else "")
                obj.put("msg_receive_action", packName)
                sendMessage(eventId, obj.toString())
            }

            90 -> { // 刷新悬浮窗
                CloudFloatWindow.listener?.onRefresh(false)
            }

            91 -> { // 打开应用页面来自云端

                if (msg != null) {
                    // The intent names no class, only the parsed URI and the top activity's own
                    // package, so only this app's activities that match the URI can take it.
                    val activity = ActivityUtils.getTopActivity();
                    val uri = Uri.parse(msg)
                    val intent = Intent()
                    intent.data = uri
                    intent.putExtra("is_in_cloud", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage(activity.packageName)
                    activity.startActivity(intent)
                }
            }

            103-> { // 更新了游戏包，由cloud上报，需要重新更新
                // Handled like event 100: onUpdateGame receives null when msg is missing or does
                // not parse as BeanCloudApkInfo.
                var apkInfo : BeanCloudApkInfo? = null
                if (msg != null) {
                    try {
                        apkInfo = JSON.parseObject(msg, BeanCloudApkInfo::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                callback?.onUpdateGame(apkInfo)
            }

            102 -> {
                callback?.onClose()
            }
        }
    }

    /**
     * Picks the reader from the runtime type of the default o, so the default also sets the
     * field's type: readJsonField("{\"n\":3}", "n", 0) takes the Int branch and returns 3. A null
     * default falls to the else branch, which parses the field's string with fastjson as T, and an
     * empty string there returns the default. Null data, a missing key or a wrong type all end in
     * the default, since JSONObject throws and the exception is only printed.
     */
    private inline fun <reified T> readJsonField(data: String?, key: String, o: T?): T? {
        try {
            if (data != null) {
                val json = JSONObject(data)
                when (o) {
                    is Int -> {
                        return json.getInt(key) as T
                    }
                    is Boolean -> {
                        return json.getBoolean(key) as T
                    }
                    is String -> {
                        return json.getString(key) as T
                    }
                    is Double -> {
                        return json.getDouble(key) as T
                    }
                    is Long -> {
                        return json.getLong(key) as T
                    }
                    else -> {
                        val objStr = json.getString(key)
                        if (!objStr.isNullOrEmpty()) {
                            return JSON.parseObject(objStr, T::class.java) as T
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return o
    }

    /**
     * Builds the description sent under code 104: the cloud type from IndexConfig, the cloud
     * channel, and fixed package, version, payment and app-type values. These are wrapped in
     * BeanCloudProvider with the key cloud_gamebox_info and the caller's timestamp.
     */
    fun sendGameInfo(timeStamp: Long) {
        val info = BeanCloudProvider.BeanCloudFromInfo()
        info.boxPackageName = "com.a3733.zyy"
        info.boxVersionCode = 4L
        info.cloudType = IndexConfig.getInstance().getCloudType()
        val cloudChannel = IndexConfig.getInstance().getCloudChannel()
        // A null or empty cloud channel from IndexConfig falls back to ChannelManager's channel.
        info.cloudChannel = if (cloudChannel.isNullOrEmpty()) {
            ChannelManager.getInstance().channel
        } else {
            IndexConfig.getInstance().getCloudChannel()
        }
        info.isSupportPay = true
        info.appType = "zyy"
        val cloudProvider = BeanCloudProvider("cloud_gamebox_info")
        cloudProvider.timestamp = timeStamp
        cloudProvider.value = info
        // Serialized with fastjson, so the JSON field names come from the bean classes.
        val jsonInfo = JSON.toJSONString(cloudProvider)
        sendMessage(104, jsonInfo)
    }
}
