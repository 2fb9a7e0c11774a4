/*
 * Zero-argument callback that starts the cloud session for the held APK info, reading the
 * activity's equipId and game only when invoked.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import app.analytics.CloudManager
import com.a3733.gamebox.bean.BeanCloudApkInfo

class LaunchApkCallback(
    private val activity: CloudPlayActivity,
    private val info: BeanCloudApkInfo,
) : () -> Unit {
    override fun invoke() {
        CloudManager.startCloud(activity, activity.equipId, activity.game, info)
    }
}
