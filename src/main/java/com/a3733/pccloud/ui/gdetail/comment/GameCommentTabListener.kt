/*
 * Switches the comment list's sort order when a tab is selected: position 0 sets order 0, any
 * other position sets 2, then shows the refresh spinner and reloads.
 */
package com.a3733.pccloud.ui.gdetail.comment

import com.google.android.material.tabs.TabLayout
import app.callback2.TabSelectedListener

class GameCommentTabListener(private val fragment: GameCommentListFragment) : TabSelectedListener() {

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.order = if (tab.position == 0) 0 else 2
        fragment.swipeRefreshLayout.isRefreshing = true
        fragment.onRefresh()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}
