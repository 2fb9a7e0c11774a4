/*
 * Logs every CloudEventListener callback at error level, under the tag from CloudManager.getTag(),
 * with the callback's arguments in the message. It implements all sixteen callbacks and is open,
 * so a subclass can override only the events it handles and call super to keep the log line.
 */
package app.cloud

import android.util.Log
import app.analytics.CloudManager
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo

open class CloudEventLogger : CloudEventListener {
    override fun onDisconnected(code: Int) {
        Log.e(CloudManager.getTag(), "onDisconnected:code=$code")
    }

    override fun onUpdateGame(info: BeanCloudApkInfo?) {
        // A null info logs package_name=null through the safe call instead of throwing.
        Log.e(CloudManager.getTag(), "onUpdateGame:package_name=${info?.package_name}")
    }

    override fun onConnectSuccess() {
        Log.e(CloudManager.getTag(), "onConnectSuccess")
    }

    override fun onControlVideo(videoQuality: Int, fps: Int) {
        Log.e(CloudManager.getTag(), "onControlVideo:videoQuality=$videoQuality,fps=$fps")
    }

    override fun onDelay(delay: Long) {
        Log.e(CloudManager.getTag(), "onDelay:delay=$delay")
    }

    /**
     * The parameters are named type, data and bindSrv here but code, key and value in the
     * interface. The message starts with dealMsg, not onDealMsg, so log searches need that prefix.
     */
    override fun onDealMsg(type: Int, data: String?, bindSrv: String?) {
        Log.e(CloudManager.getTag(), "dealMsg:type=$type,data=$data,bindSrv=$bindSrv")
    }

    override fun onTipDialog(msg: String?) {
        Log.e(CloudManager.getTag(), "onTipDialog=:msg=$msg")
    }

    override fun onInitFail(code: Int, msg: String?) {
        Log.e(CloudManager.getTag(), "onInitFail:code=$code,msg=$msg")
    }

    override fun onStopped() {
        Log.e(CloudManager.getTag(), "onStopped")
    }

    override fun onAction(action: BeanAction?) {
        // A null action logs actionCode=null rather than throwing.
        Log.e(CloudManager.getTag(), "onAction:actionCode=${action?.actionCode}")
    }

    /**
     * The parameters are named type, data and bindSrv here, for the interface's dataType,
     * packageId and message.
     */
    override fun onTransparentMsg(type: Int, data: String?, bindSrv: String?) {
        Log.e(CloudManager.getTag(), "onTransparentMsg:type=$type,data=$data,bindSrv=$bindSrv")
    }

    override fun onScreenRotation(rotation: Int) {
        Log.e(CloudManager.getTag(), "onScreenRotation:rotation=$rotation")
    }

    override fun onRenderedFirstFrame(width: Int, height: Int) {
        Log.e(CloudManager.getTag(), "onRenderedFirstFrame:width=$width,height=$height")
    }

    override fun onConnectFail(code: Int, msg: String?) {
        Log.e(CloudManager.getTag(), "onConnectFail:code=$code,msg=$msg")
    }

    override fun onClose() {
        Log.e(CloudManager.getTag(), "onClose")
    }

    override fun onInitSuccess() {
        Log.e(CloudManager.getTag(), "onInitSuccess")
    }
}
