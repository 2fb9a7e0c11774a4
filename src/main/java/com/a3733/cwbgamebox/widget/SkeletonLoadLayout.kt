package com.a3733.cwbgamebox.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import callback.ResultCallback

/**
 * Skeleton placeholder shown while a page loads: inflates the given layout into itself and hands
 * the inflated view to the callback so the caller can adjust it.
 */
class SkeletonLoadLayout(context: Context, layoutId: Int, callback: ResultCallback<View>?) : FrameLayout(context) {

    init {
        // Inflated with attachToRoot false so the layout's own params are kept. The view is added
        // before the callback, so the callback sees it attached.
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view)
        callback?.onResult(view)
    }
}
