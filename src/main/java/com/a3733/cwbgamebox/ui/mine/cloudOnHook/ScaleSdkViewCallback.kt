/*
 * Loads float-window screen configs scaled from the SDK view's shorter side.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.view.View
import app.cloud2.CloudFloatWindow
import kotlin.math.min

class ScaleSdkViewCallback(private val divisor: Int, private val multiplier: Int) : (View) -> Unit {
    override fun invoke(sdkView: View) {
        // Example: a 1080x1920 view with divisor 3 and multiplier 2 gives 360 * 2 = 720.
        val base = min(sdkView.width, sdkView.height) * 1f / divisor
        CloudFloatWindow.loadScreenConfigs((base * multiplier).toInt())
    }
}
