/*
 * Runs each device operation through one private path, operate: a public method only names its
 * type, builds its request from the generated request id and supplies two factories, one for the
 * timeout task and one for the listener of a new connection. operate schedules the timeout on a
 * Timer of its own. It then either queues the pending operation under "instanceId#type" and sends
 * at once on the phone's open connection, or registers a new client with WebSocketManager. Queued
 * entries are read with getOperatorResult and dropped with removeOperatorListener. sysPreviewStart
 * alone skips operate and always registers a client. init must run first, since every new client
 * is given the device id.
 */
package com.vc.videosdk

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.OperatorResult
import com.vc.videosdk.bean.ReqAppPreView
import com.vc.videosdk.bean.ReqAppRoot
import com.vc.videosdk.bean.ReqCleanAppData
import com.vc.videosdk.bean.ReqClipboard
import com.vc.videosdk.bean.ReqDisableApp
import com.vc.videosdk.bean.ReqDisplayApp
import com.vc.videosdk.bean.ReqEnableApp
import com.vc.videosdk.bean.ReqHideApp
import com.vc.videosdk.bean.ReqScreenShot
import com.vc.videosdk.bean.ReqSetScreenOrientation
import com.vc.videosdk.bean.ReqStartApp
import com.vc.videosdk.bean.ReqStopApp
import com.vc.videosdk.bean.ReqSysResolution
import com.vc.videosdk.bean.ReqSysRoot
import com.vc.videosdk.bean.ReqUnInstallApp
import com.vc.videosdk.bean.ReqVirtualLocation
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.custom.PreviewOperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageInfo3
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.utils.RequestIdCreatUtil
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.timerTask
import kotlin.jvm.internal.Ref
import org.java_websocket.client.WebSocketClient

/**
 * Device operations on cloud phones. Each operation opens a websocket to the forward server for
 * the phone (ip), sends one request and reports one result: the phone's code, -1 when the
 * connection fails, -2 when no reply comes within the timeout (seconds). While a preview session of
 * the phone is open, operations go over that connection and its listener routes the replies.
 */
class VcOperateManager private constructor() {
    /**
     * Prefixes for log lines; the method name follows the prefix directly, as in
     * VcOperateManager_init.
     */
    val TAG = "VcOperateManager_"
    val TAG_ERROR = "VcOperateManager_Error_"

    /**
     * Empty until init reads ANDROID_ID, and stays empty when the system returns null; it goes to
     * addClient with every new connection.
     */
    private var deviceId = ""
    /** Operations sent over a preview connection and not yet answered, by phone and type, oldest first. */
    private val operatorResults = ConcurrentHashMap<String, ConcurrentLinkedQueue<OperatorResult>>()

    companion object {
        // Created on first read by its own getter, which only getInstance reaches. Because
        // getInstance is synchronized, two threads cannot both see null and build two instances,
        // and the !! never fails.
        private var singleInstance: VcOperateManager? = null
            get() {
                if (field == null) {
                    field = VcOperateManager()
                }
                return field
            }

        @Synchronized
        fun getInstance(): VcOperateManager {
            return singleInstance!!
        }
    }

    @SuppressLint("HardwareIds")
    fun init(context: Application) {
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        XLogUtil.d("${TAG}init deviceId:$deviceId")
    }

    /**
     * Turns a reply into MessageResult without throwing: a missing code reads as 0 through
     * getIntValue, a missing message or data as an empty string, and a missing type as the type
     * asked for. For {"code":0,"data":"x"} the result is (0, "", "x", type). Text that is not JSON
     * gives code -1 with the parser's message and empty data.
     */
    fun parseMessage(instanceId: String, type: String, message: String): MessageResult {
        return try {
            val json = JSON.parseObject(message)
            MessageResult(
                json.getIntValue("code"),
                json.getString("message") ?: "",
                json.getString("data") ?: "",
                json.getString("type") ?: type
            )
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}parseMessage Exception:${e.message},,,instanceId:$instanceId,,,type:$type")
            MessageResult(-1, "parse message fail:${e.message}", "", type)
        }
    }

    /**
     * Looks at the oldest pending operation of that phone and type without removing it; null when
     * none was queued, or when all have been answered or have timed out.
     */
    fun getOperatorResult(instanceId: String, type: String): OperatorResult? {
        return operatorResults["$instanceId#$type"]?.peek()
    }

    /**
     * Drops the oldest pending entry of that phone and type, so the next reply goes to the one
     * after it. Nothing happens when the queue is missing or empty, and an empty queue stays in
     * the map.
     */
    fun removeOperatorListener(instanceId: String, type: String) {
        operatorResults["$instanceId#$type"]?.poll()
    }

    /**
     * Runs one operation. [timeoutTask] reports -2; [connectListener] sends the request when a new
     * connection opens; [message] is sent directly when a preview connection is already open.
     */
    private fun operate(
        instanceId: String, ip: String, token: String, forwardServerAddress: String,
        type: String, message: (String) -> Any, timeout: Int, listener: OperatorListener,
        timeoutTask: (AtomicReference<Boolean?>, String) -> TimerTask,
        connectListener: (AtomicReference<ClientConnect?>, AtomicReference<WebSocketClient?>, String, Timer, AtomicReference<Boolean?>) -> WebSocketConnectListener
    ): String {
        // The id is made from the type and returned at once, before any reply; the same id is put
        // into the request through message.
        val requestId = RequestIdCreatUtil.creatId(type)
        // One flag object is handed to both the timeout task and the connection listener, so both
        // work on the same value; it starts true.
        val isSendResult = AtomicReference<Boolean?>(true)
        // Each operation gets its own Timer, and so its own timer thread; on the open-connection
        // path the pending entry carries it along.
        val timer = Timer()
        // timeout is in seconds: 5 schedules the task at 5000 ms. It is scheduled before either
        // path is chosen, so it runs on both.
        timer.schedule(timeoutTask(isSendResult, requestId), timeout * 1000L)
        // A connection WebSocketManager already holds for this phone; when there is one, the
        // request goes over it and no new connection is made.
        val opened = WebSocketManager.getInstance().getClientConnect(instanceId)
        if (opened != null) {
            // The phone answers in the order it was asked, so the oldest pending operation of a type
            // takes the next reply of that type; one that times out leaves the queue.
            val pending = OperatorResult(requestId, listener, timer)
            // getOrPut creates the queue for a phone and type on first use; the key is the same
            // "instanceId#type" string the two lookup methods build.
            val queue = operatorResults.getOrPut("$instanceId#$type") { ConcurrentLinkedQueue() }
            queue.add(pending)
            // A second task on the same Timer and delay removes exactly this entry, whether or not
            // it is still first; if a reply already took it, remove finds nothing.
            timer.schedule(timerTask { queue.remove(pending) }, timeout * 1000L)
            // The request object is built only here, with the id just created, and sent as
            // fastjson text over the already open client.
            WebSocketManager.getInstance().sendMessage(opened.client, instanceId, ip, JSON.toJSONString(message(requestId)))
            return requestId
        }
        // Both holders are created empty and given to the listener before the client exists.
        // clientConnect is filled only once addClient returns; webSocketClient is not set in this
        // method.
        val clientConnect = AtomicReference<ClientConnect?>()
        val webSocketClient = AtomicReference<WebSocketClient?>()
        val connect = connectListener(clientConnect, webSocketClient, requestId, timer, isSendResult)
        clientConnect.set(
            WebSocketManager.getInstance().addClient(instanceId, forwardServerAddress, ip, token, deviceId, connect)
        )
        // Returns without waiting; the result reaches the listener later, from the timer or from
        // the connection.
        return requestId
    }

    /**
     * packageName goes both into the request bean and to the new-connection factory, because on
     * that path operate never calls message, so the factory needs every argument of the request.
     */
    fun startApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                 packageName: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_start",
            { rid -> MessageInfo(rid, "app_start", ReqStartApp(packageName), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerStartAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerStartAppClosure3(c, s, this, instanceId, ip, id, packageName, timeout, t, flag, listener) })
    }

    fun stopApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                packageName: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_stop",
            { rid -> MessageInfo(rid, "app_stop", ReqStopApp(packageName), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerStopAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerStopAppClosure3(c, s, this, instanceId, ip, id, packageName, timeout, t, flag, listener) })
    }

    fun unInstallApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                     packageName: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_uninstall",
            { rid -> MessageInfo(rid, "app_uninstall", ReqUnInstallApp(packageName), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerUnInstallAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerUnInstallAppClosure3(c, s, this, instanceId, ip, id, packageName, timeout, t, flag, listener) })
    }

    fun cleanAppData(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                     packageName: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_data_clean",
            { rid -> MessageInfo(rid, "app_data_clean", ReqCleanAppData(packageName), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerCleanAppDataClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerCleanAppDataClosure3(c, s, this, instanceId, ip, id, packageName, timeout, t, flag, listener) })
    }

    fun enableApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                  packageName: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_enable",
            { rid -> MessageInfo(rid, "app_enable", ReqEnableApp(packageName), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerEnableAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerEnableAppClosure3(c, s, this, instanceId, ip, id, packageName, timeout, t, flag, listener) })
    }

    fun disableApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                   packageName: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_disable",
            { rid -> MessageInfo(rid, "app_disable", ReqDisableApp(packageName), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerDisableAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerDisableAppClosure3(c, s, this, instanceId, ip, id, packageName, timeout, t, flag, listener) })
    }

    /**
     * A list of packages travels in one request; the same list object is passed to the request
     * bean and to the connection factory.
     */
    fun hideApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                packageList: ArrayList<String>, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_hide",
            { rid -> MessageInfo(rid, "app_hide", ReqHideApp(packageList), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerHideAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerHideAppClosure3(c, s, this, instanceId, ip, id, packageList, timeout, t, flag, listener) })
    }

    fun displayApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                   packageList: ArrayList<String>, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_display",
            { rid -> MessageInfo(rid, "app_display", ReqDisplayApp(packageList), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerDisplayAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerDisplayAppClosure3(c, s, this, instanceId, ip, id, packageList, timeout, t, flag, listener) })
    }

    /**
     * MessageInfo3 is built from the id, type and timeout only, with no request bean.
     */
    fun getHideAppList(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                       timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_get_hide_list",
            { rid -> MessageInfo3(rid, "app_get_hide_list", timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerGetHideAppListClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerGetHideAppListClosure3(c, s, this, instanceId, ip, id, timeout, t, flag, listener) })
    }

    /**
     * rootSwitch and the package list go together into one ReqAppRoot.
     */
    fun rootApp(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                rootSwitch: Int, packageList: List<String>, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_root",
            { rid -> MessageInfo(rid, "app_root", ReqAppRoot(rootSwitch, packageList), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerRootAppClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerRootAppClosure3(c, s, this, instanceId, ip, id, rootSwitch, packageList, timeout, t, flag, listener) })
    }

    fun setAppPreView(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                      packageName: String, opt: Int, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "app_preview",
            { rid -> MessageInfo(rid, "app_preview", ReqAppPreView(packageName, opt), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerSetAppPreViewClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerSetAppPreViewClosure3(c, s, this, instanceId, ip, id, packageName, opt, timeout, t, flag, listener) })
    }

    /**
     * content is sent as given; nothing here checks or trims it.
     */
    fun clipBoard(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                  content: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "sys_clipboard",
            { rid -> MessageInfo(rid, "sys_clipboard", ReqClipboard(content), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerClipBoardClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerClipBoardClosure3(c, s, this, instanceId, ip, id, content, timeout, t, flag, listener) })
    }

    /**
     * orientation is passed through as an Int without any check on its range.
     */
    fun setScreenOrientation(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                             orientation: Int, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "sys_set_screen_orientation",
            { rid -> MessageInfo(rid, "sys_set_screen_orientation", ReqSetScreenOrientation(orientation), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerSetScreenOrientationClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerSetScreenOrientationClosure3(c, s, this, instanceId, ip, id, orientation, timeout, t, flag, listener) })
    }

    fun getScreenOrientation(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                             timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "sys_get_screen_orientation",
            { rid -> MessageInfo3(rid, "sys_get_screen_orientation", timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerGetScreenOrientationClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerGetScreenOrientationClosure3(c, s, this, instanceId, ip, id, timeout, t, flag, listener) })
    }

    fun getStreamQualityConfig(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                               timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "sys_get_stream_quality_config",
            { rid -> MessageInfo3(rid, "sys_get_stream_quality_config", timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerGetStreamQualityConfigClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerGetStreamQualityConfigClosure2(c, s, this, instanceId, ip, id, timeout, t, flag, listener) })
    }

    fun sysResolution(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                      width: String, height: String, timeout: Int, listener: OperatorListener): String {
        // width and height arrive as strings, and toInt runs only when message is called on the
        // open-connection path. There, text such as "720px" throws NumberFormatException. On the
        // new-connection path the strings go to the factory unchanged.
        return operate(instanceId, ip, token, forwardServerAddress, "sys_resolution",
            { rid -> MessageInfo(rid, "sys_resolution", ReqSysResolution(width.toInt(), height.toInt()), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerSysResolutionClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerSysResolutionClosure3(c, s, this, instanceId, ip, id, width, height, timeout, t, flag, listener) })
    }

    fun sysScreenshot(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                      quality: Int, disable: Boolean, timeout: Int, listener: OperatorListener): String {
        // quality and disable are sent together in one ReqScreenShot.
        return operate(instanceId, ip, token, forwardServerAddress, "sys_screenshot",
            { rid -> MessageInfo(rid, "sys_screenshot", ReqScreenShot(quality, disable), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerSysScreenshotClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerSysScreenshotClosure3(c, s, this, instanceId, ip, id, quality, disable, timeout, t, flag, listener) })
    }

    fun systemRoot(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                   rootSwitch: Int, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "sys_root",
            { rid -> MessageInfo(rid, "sys_root", ReqSysRoot(rootSwitch), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerSystemRootClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerSystemRootClosure3(c, s, this, instanceId, ip, id, rootSwitch, timeout, t, flag, listener) })
    }

    /**
     * Longitude and latitude stay strings all the way into ReqVirtualLocation; nothing here parses
     * or range-checks them.
     */
    fun virtualLocation(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                        longitude: String, latitude: String, timeout: Int, listener: OperatorListener): String {
        return operate(instanceId, ip, token, forwardServerAddress, "virtual_location",
            { rid -> MessageInfo(rid, "virtual_location", ReqVirtualLocation(longitude, latitude), timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerVirtualLocationClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerVirtualLocationClosure3(c, s, this, instanceId, ip, id, longitude, latitude, timeout, t, flag, listener) })
    }

    /**
     * Stops the preview of a phone. The stop reply arrives on the preview connection, which its
     * listener then closes.
     */
    fun sysPreviewStop(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                       timeout: Int, listener: OperatorListener): String {
        // Goes through operate like the others, so with no preview connection open it opens a new
        // one just to send the stop.
        return operate(instanceId, ip, token, forwardServerAddress, "sys_preview_stop",
            { rid -> MessageInfo3(rid, "sys_preview_stop", timeout) }, timeout, listener,
            { flag, id -> VcOperateManagerSysPreviewStopClosure(listener, flag, id, instanceId, this, ip) },
            { c, s, id, t, flag -> VcOperateManagerSysPreviewStopClosure3(c, s, this, instanceId, ip, id, timeout, t, flag, listener) })
    }

    /**
     * Opens the preview connection of a phone: pictures every [interval] at the given size and
     * quality go to [listener] until sysPreviewStop.
     */
    fun sysPreviewStart(instanceId: String, ip: String, token: String, forwardServerAddress: String,
                        interval: String, width: String, height: String, quality: String,
                        timeout: Int, listener: PreviewOperatorListener): String {
        // Unlike the others, no timeout task is scheduled here and nothing is queued in
        // operatorResults. timeout is only passed on to the listener, and getClientConnect is not
        // consulted before addClient.
        val requestId = RequestIdCreatUtil.creatId("sys_preview_start")
        // Kotlin Ref holders take the place of the AtomicReferences in operate and are filled the
        // same way: clientConnect after addClient returns.
        val clientConnect = Ref.ObjectRef<ClientConnect>()
        val webSocketClient = Ref.ObjectRef<WebSocketClient>()
        val isSendResult = Ref.BooleanRef()
        // BooleanRef starts false, so it is set to true to match the initial flag in operate.
        isSendResult.element = true
        val connect = SysPreviewStartConnectListener(
            clientConnect, webSocketClient, this, instanceId, ip, requestId,
            interval, width, height, quality, timeout, isSendResult, listener
        )
        clientConnect.element = WebSocketManager.getInstance()
            .addClient(instanceId, forwardServerAddress, ip, token, deviceId, connect)
        // Returns the id at once; pictures and results arrive later through listener.
        return requestId
    }
}
