/*
 * Supplies a view for a given position, possibly null.
 */
package view

import android.view.View

interface ItemViewProvider {
    /** 返回指定位置的视图 */
    fun getView(position: Int): View?
}
