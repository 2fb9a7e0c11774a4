/*
 * Zero-argument callback that hands control to the activity's back-press handling.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

class BackPressCallback(private val activity: CloudPlayActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}
