/*
 * Writes the remaining whole seconds into a TextView's countdown label.
 */
package com.a3733.cwbgamebox.utils

class CountdownTextUpdater(private val view: android.widget.TextView) : (Int) -> Unit {

    override fun invoke(seconds: Int) {
        view.text = "进入游戏 ${seconds}s"
    }
}
