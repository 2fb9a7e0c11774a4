/*
 * Ad callback that clears the host FrameLayout when the ad closes; error and success do nothing.
 */
package com.a3733.cwbgamebox.utils

import ads.AdManager
import android.widget.FrameLayout

class FrameCloseCallback(private val layout: FrameLayout) : AdManager.AdCallback {

    override fun onError() {}

    override fun onSuccess() {}

    override fun onClose() {
        layout.removeAllViews()
    }
}
