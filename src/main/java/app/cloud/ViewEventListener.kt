/*
 * Nine View event callbacks, each passed the View concerned: attach, detach, click, long click,
 * focus, hide, scroll, measure and layout.
 */
package app.cloud

import android.view.View

/**
 * 统一封装View的相关事件监听
 */
interface ViewEventListener {
    fun onViewAttached(view : View)
    fun onViewDetached(view : View)
    fun onViewClicked(view : View)
    fun onViewLongClicked(view : View)
    fun onViewFocused(view : View)
    fun onViewHidden(view : View)
    fun onViewScrolled(view : View)
    fun onViewMeasured(view : View)
    fun onViewLaidOut(view : View)
}
