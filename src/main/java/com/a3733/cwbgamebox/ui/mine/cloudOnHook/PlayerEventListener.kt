/*
 * Float-window listener that routes window events to the activity: screen changes resize, refresh
 * re-enters the game, and close acts as back.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import app.analytics.CloudManager
import app.cloud.stream.BaseCloudStream
import app.cloud2.CloudFloatWindow
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig

class PlayerEventListener(private val activity: CloudPlayActivity) : CloudFloatWindow.FloatListener {
    /**
     * Home is only sent when the provider is a BaseCloudStream; otherwise nothing happens.
     */
    override fun onHome() { (CloudManager.provider as? BaseCloudStream)?.pressHome() }
    override fun onScreenChanged(config: BeanCloudScreenConfig) = activity.applySize(config)
    override fun onRefresh(refresh: Boolean) = activity.enterGame(refresh)
    override fun onClose() = activity.onBackPressed()
}
