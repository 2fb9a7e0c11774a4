/*
 * Callbacks that a cloud game session reports to its host. They cover init and connect results
 * with codes, disconnect, stop and close, video quality, delay, first-frame size, rotation, game
 * updates, actions and raw messages. CloudPlayer.attachView takes one, and CloudEventLogger
 * implements every callback by logging it.
 */
package app.cloud

import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanCloudApkInfo

interface CloudEventListener {
    fun onInitSuccess()
    fun onInitFail(code: Int, msg: String?)
    fun onConnectSuccess()
    fun onConnectFail(code: Int, msg: String?)
    fun onDisconnected(code: Int)
    fun onTipDialog(msg: String?)
    fun onControlVideo(videoQuality: Int, fps: Int)
    fun onDelay(delay: Long)
    fun onRenderedFirstFrame(width: Int, height: Int)
    fun onUpdateGame(info: BeanCloudApkInfo?)
    fun onAction(action: BeanAction?)
    fun onScreenRotation(rotation: Int)
    fun onTransparentMsg(dataType: Int, packageId: String?, message: String?)
    fun onDealMsg(code: Int, key: String?, value: String?)
    fun onStopped()
    fun onClose()
}
