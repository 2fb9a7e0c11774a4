/*
 * Zero-argument callback that tells the activity to switch to full screen.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

class FullScreenCallback(private val activity: CloudPlayActivity) : () -> Unit {
    override fun invoke() = activity.setFullScreen()
}
