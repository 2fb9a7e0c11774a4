/*
 * Shows the user's collections in two tabs, games and community, each backed by its own fragment
 * in a pager. onCreate swaps in the custom indicator, registers the selection listener and then
 * builds the tabs, so titles are restyled on every later switch. Each tab uses a custom view whose
 * title is always 15 sp, bold when selected and normal otherwise.
 */
package com.a3733.pccloud.ui.mine

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.melsavio.libraries.base.HMFragmentPagerAdapter

import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.databinding.ActivityPcTabBinding
import com.a3733.pccloud.ui.mine.collect.PcCommentFragment
import com.a3733.pccloud.ui.mine.collect.PcGameCollectFragment
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout

class PcCollectionActivity : BaseVBTabActivity<ActivityPcTabBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_tab
    }

    override fun initData2() {
    }

    /**
     * Only selection and unselection restyle titles; reselecting the current tab changes nothing.
     */
    fun initListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false)
            }
        })
    }

    override fun initToolbar() {
        super.initToolbar()
        setToolbarLineViewVisibility(View.GONE)
        initStatusBar()
        setTitleText(getString(R.string.my_collection))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The indicator has to be replaced after super.onCreate, because that is what makes
        // tabLayout available.
        tabLayout.setSelectedTabIndicator(mActivity.getDrawable(R.drawable.indicator_pc_collect))
        initListener()
        setupTabs4()
    }

    fun setTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        // Every step is null-safe, so a tab without a custom view or a tvTitle is left unchanged.
        val tv = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
        tv?.textSize = 15f

        val typeface = if (selected)
            Typeface.defaultFromStyle(Typeface.BOLD)
        else
            Typeface.defaultFromStyle(Typeface.NORMAL)
        tv?.typeface = typeface
    }

    fun setupTabs4() {
        // A new adapter is built and the tab strip is emptied on each call, so calling again
        // rebuilds the two tabs rather than adding more.
        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        try {
            pagerAdapter.clear()
            tabLayout.removeAllTabs()

            pagerAdapter.addItem(PcGameCollectFragment(), "游戏")
            pagerAdapter.addItem(PcCommentFragment(), "社区")

            setupTabs()
            // Once setupTabs has made one tab per page, each tab gets the custom layout and its
            // title from the adapter at the same index. Only index 0 starts bold, since the first
            // selection is styled here directly.
            for (i in 0..<tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                tab?.setCustomView(R.layout.tablayout_item_up)
                val tv = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                tv?.text = pagerAdapter.items[i].title
                setTabStyle(tab, i == 0)
            }
        } catch (e: Exception) {
            // Any error while building the tabs is only printed, leaving whatever tabs were
            // already added.
            e.printStackTrace()
        }
    }
}
