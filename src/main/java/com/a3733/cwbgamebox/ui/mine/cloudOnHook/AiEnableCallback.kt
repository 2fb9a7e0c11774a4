/*
 * Zero-argument callback that asks the activity to request equipment, passing true.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

class AiEnableCallback(private val activity: CloudPlayActivity) : () -> Unit {
    override fun invoke() = activity.requestEquipment(true)
}
