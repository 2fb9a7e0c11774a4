/*
 * Sets portrait when the activity reports portrait, else landscape, then reapplies the screen
 * config.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.content.pm.ActivityInfo

class OrientationToggleCallback(private val activity: CloudPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.requestedOrientation = if (activity.isPortrait())
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.applyScreenConfig()
    }
}
