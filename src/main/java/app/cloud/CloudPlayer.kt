/*
 * Declares the cloud game player that an activity drives. Setup goes through init2 with the
 * Application, bindActivity, and attachView, which places the player view in a container and
 * registers a CloudEventListener. pause and resume separate and rebind the SDK and view, while
 * stop and release end the session and free resources. Activity destruction and configuration
 * changes are forwarded through the last two methods.
 */
package app.cloud

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.widget.FrameLayout
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig

interface CloudPlayer {
    /**
     * 获取屏幕分辨率列表
     */
    fun getScreenConfigs( autoHeight: Int): List<BeanCloudScreenConfig>?

    /**
     * 屏幕分辨率更改
     */
    fun applyScreenConfig(
        config: BeanCloudScreenConfig, width: Int,
        height: Int
    ): Boolean

    /**
     * 重置视频大小
     */
    fun setVideoSize(w: Int, h: Int)

    /**
     * 分离sdk和view
     */
    fun pause()

    /**
     * 绑定sdk和view
     */
    fun resume()

    /**
     * 绑定Activity
     */

    fun bindActivity(context: Activity)

    fun stop()

    /**
     * 把view放到容器中
     */
    fun attachView(context: Activity, container: FrameLayout, listener: CloudEventListener)

    /**
     * 初始化
     */
    fun init2(context: Application)

    /**
     * 资源释放
     */
    fun release()

    /**
     * 得到是否正在连接
     */
    val isConnected: Boolean

    /**
     * 上报error
     */
    fun reportError(code: Int, ex: String)

    /**
     * Receives the activity that is being destroyed.
     */
    fun onActivityDestroyed(homeActivity: Activity)
    fun onConfigurationChanged(newConfig: Configuration)
}
