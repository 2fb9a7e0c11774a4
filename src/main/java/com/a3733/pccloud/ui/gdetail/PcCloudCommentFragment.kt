package com.a3733.pccloud.ui.gdetail

import com.google.android.material.appbar.AppBarLayout

class PcCloudCommentFragment {
    /**
     * Lets the app bar be dragged from its own area, which AppBarLayout can refuse by default.
     */
    class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }
}
