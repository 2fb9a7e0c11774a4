/*
 * Hosts the ranking tabs. It fetches the tab list from CloudApi.requestRankingTabs, builds one
 * PcHomeRankListFragment per entry in a fresh pager adapter, and gives each tab a custom view. The
 * listener registered in initView restyles tabs as the selection changes, and setTabStyle holds
 * both the selected and unselected looks. onViewCreated registers that listener before the tabs
 * load, so every selection after loading gets styled. Back-to-top requests go to the list page
 * currently shown in the pager.
 */
package com.a3733.pccloud.ui.home.rank

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import api.CloudApi
import api.ResponseCallback
import app.ui.callback.BackToTopListener
import cn.melsavio.libraries.base.HMBaseFragment
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import app.helper.ListUtils
import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.gamebox.databinding.FragmentPcHomeRankTabBinding
import com.a3733.pccloud.bean.BeanHomeTab
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout
import app.util2.DensityUtil
import app.helper.DrawableUtils
import io.reactivex.disposables.Disposable
import app.model.ItemPosition
import bus.RxBus

class PcHomeRankTabFragment :
    BaseVBTabFragment<FragmentPcHomeRankTabBinding>(), BackToTopListener {

    /**
     * Tab entries from the last successful response, null until then or when the response had no
     * data. Their order matches the pager pages and the tab positions.
     */
    private var tabs: List<BeanHomeTab.DataBean>? = null

    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pc_home_rank_tab
    }

    override fun backToTop() {
        try {
            // Any failure here is caught and printed, so the call then does nothing. This covers a
            // null item and a page that is not a PcHomeRankListFragment.
            val item: HMBaseFragment? = pagerAdapter?.getItem(viewPager.getCurrentItem())
            (item as PcHomeRankListFragment).backToTop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, container, savedInstanceState)
        initView()
        initPager()
        initData()
    }

    override fun getBgRes(): Int {
        return R.color.transparent
    }

    fun initData() {
        // A new adapter on each call, filled only once the tab request succeeds.
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
        CloudApi.getInstance().requestRankingTabs(mActivity, object : ResponseCallback<BeanHomeTab?>() {
            override fun onSuccess( tab: BeanHomeTab?) {
                // The empty layout is hidden on success even when the returned list is null or
                // empty.
                binding.emptyLayout.setVisibility(View.GONE)
                this@PcHomeRankTabFragment.tabs = tab?.getData()
                initFragment()
                initTabs()
            }

            override fun onError(i: Int, errMsg: String) {
                binding.emptyLayout.onNg(true, errMsg)
            }
        })
    }

    fun initTabs() {

    }

    fun initFragment() {
        try {
            // Clearing first means a repeated load rebuilds the pages and tabs instead of
            // appending to them.
            pagerAdapter.clear()
            tabLayout.removeAllTabs()

            val tabs = this.tabs
            if (tabs != null) {
                tabs.forEach {
                    // Each page gets its tab's type, which that page sends as its ranking type.
                    pagerAdapter.addItem(PcHomeRankListFragment.newInstance(it.getType()), it.getName())
                }
                setupTabs()
                // tabs[i] relies on the tab layout holding one tab per entry, in the same order.
                // An exception here is caught below and leaves the tabs styled so far.
                for (i in 0 until tabLayout.getTabCount()) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.setCustomView(R.layout.tablayout_item_pc_home_rank)
                    val title = tab?.getCustomView()?.findViewById<TextView>(R.id.tvTitle)
                    title?.setText(tabs[i].getName())
                    // Index 0 is styled as selected and all the others as unselected.
                    setTabStyle(tab, i == 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun checkTabById(tabId: String) {

    }

    override fun initArguments() {
    }

    fun initView() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection and unselection both go through setTabStyle; reselecting a tab changes
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true)
                if (tab != null) {
                    if (tabs != null &&
                        ListUtils.isIndexValid(tabs, tab.getPosition())
                    ) {
                        if (!isIgnoreReportStatistics) {
                        }
                    }
                    isIgnoreReportStatistics = false
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Applies one of two looks to a tab's custom view. A null tab, a missing custom view, or a
     * missing tvTitle or ivIndicator is skipped piece by piece without error.
     */
    fun setTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        var titleView: TextView? = null
        var ivIndicator: ImageView? = null
        if (tab != null) {
            titleView = tab.getCustomView()?.findViewById(R.id.tvTitle)
            ivIndicator = tab.getCustomView()?.findViewById(R.id.ivIndicator)
        }
        if (titleView != null) {
            // The float overload takes sp, 13 in both states.
            titleView.setTextSize(13f)
        }
        if (titleView != null) {
            val resources = mActivity.resources
            // Selected text is white and unselected text is color_171713, so selected text stays
            // readable on the dark background set below.
            titleView.setTextColor(if(selected) resources.getColor(R.color.white) else resources.getColor(R.color.color_171713))
        }
        if (titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL))
        }
        if (titleView != null) {
            // The selected background is a rounded rect filled with color_171713, with corners of
            // 8dp converted to pixels. The unselected background is the shape_f5_co8 drawable.
            titleView.background = if (selected) {
                DrawableUtils.createRoundRect(
                    resources.getColor(R.color.color_171713),
                    DensityUtil.dpToPx(8f).toFloat()
                )
            } else {
                resources.getDrawable(R.drawable.shape_f5_co8)
            }
        }

        // 10dp in pixels, used as left and right padding in both states.
        val padding = DensityUtil.dpToPx(10f)
        if (titleView != null) {
            titleView.setPadding(padding, 0, padding, 0)
        }

        if (selected) {
            if (ivIndicator != null) {
                ivIndicator.setVisibility(View.VISIBLE)
            }
        } else {
            if (ivIndicator != null) {
                // INVISIBLE rather than GONE keeps the indicator's space in the layout while it is
                // hidden.
                ivIndicator.setVisibility(View.INVISIBLE)
            }
        }
    }


    fun initPager() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any sticky ItemPosition event left on RxBus once this fragment is destroyed.
        RxBus.getDefault().removeStickyEvent(ItemPosition::class.java)
    }

    companion object {

        fun newInstance(): PcHomeRankTabFragment {
            return PcHomeRankTabFragment()
        }
    }
}
