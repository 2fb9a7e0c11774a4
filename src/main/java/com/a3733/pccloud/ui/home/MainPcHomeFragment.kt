/*
 * Hosts the PC home screen as a pager whose tabs come from MainPreManager.loadHomeTabs. initViews
 * offsets content below the status bar, subscribes to user changes, wires listeners, then loads
 * tabs, and each load result rebuilds the whole pager and tab strip. setTabStyle sizes and bolds
 * the custom tab titles by selection state.
 */
package com.a3733.pccloud.ui.home

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bus.RxBus
import cn.melsavio.libraries.base.BaseSensorsDataFragment
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.gamebox.databinding.FragmentMainPcHomeBinding
import com.a3733.pccloud.bean.BeanHomeTab
import com.a3733.pccloud.ui.home.rank.PcHomeRankTabFragment
import com.a3733.pccloud.ui.search.PcCloudSearchActivity
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.settings.UserManager
import app.helper.MainPreManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.util2.AppUtils
import app.util2.DensityUtil

@SuppressLint("CheckResult")
class MainPcHomeFragment : BaseVBTabFragment<FragmentMainPcHomeBinding>() {

    /**
     * Set by initRxBus from initViews; onDestroy expects it to be assigned.
     */
    lateinit var subscribe: Disposable

    /**
     * Latest tab list from the loader; initFragment reads it, and a null list leaves the pager and
     * tab strip empty.
     */
    private var tabList: List<BeanHomeTab.DataBean>? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_pc_home

    override fun initViews(view: View?, parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, parent, savedInstanceState)
        val statusBarHeight = DensityUtil.getStatusBarHeight(resources)
        AppUtils.setTopMargin(binding.contentLayout, statusBarHeight)
        binding.emptyLayout.setPadding(0, statusBarHeight, 0, 0)
        // initData runs last, after the RxBus subscription and the listeners exist.
        initRxBus()
        initListeners()
        initData()
    }

    override fun initData3() {

    }

    fun initData() {
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
        loadTabs(false)
    }

    fun loadTabs(isForce: Boolean) {
        MainPreManager.getInstance()
            .loadHomeTabs(hostActivity, isForce) { tabs -> this.onTabsLoaded(tabs) }
    }

    /**
     * Called with each loaded tab list; hides the empty layout even when the list is null, then
     * rebuilds the pager.
     */
    private fun onTabsLoaded(tabs: List<BeanHomeTab.DataBean>?) {
        binding.emptyLayout.setVisibility(View.GONE)
        tabList = tabs
        initFragment()
    }

    fun initFragment() {
        try {
            // Clears old fragments and tabs first, so a forced reload replaces the previous set
            // rather than appending to it.
            pagerAdapter.clear()
            tabLayout.removeAllTabs()
            tabList?.let { tabs ->
                for (index in tabs.withIndex()) {
                    var fragment: BaseSensorsDataFragment
                    val title: String?
                    if (tabs[index.index].type == 1) {
                        fragment = PcHomeRankTabFragment.newInstance()
                        title = tabs[index.index].name
                    } else {
                        fragment = (PcIndexFragment.createWithExtra(
                            "2",
                            tabs[index.index].topicId.toString()
                        ))
                        title = tabs[index.index].name
                    }
                    pagerAdapter.addItem(fragment, title)
                }
                // The loop below reads the tabs present after setupTabs and matches each tab
                // position to the same index in tabs.
                setupTabs()
                tabLayout.setVisibility(View.VISIBLE)
                val tabCount = tabLayout.getTabCount()
                for (index in 0..<tabCount) {
                    val tab = tabLayout.getTabAt(index)
                    if (tab != null) {
                        tab.setCustomView(R.layout.tablayout_item_up)
                    }
                    val tvTitle = if (tab?.customView != null) tab.customView?.findViewById<TextView?>(
                        R.id.tvTitle
                    ) else null
                    tvTitle?.setText(tabs[index].name)
                    // Only the first tab is styled as selected when the strip is rebuilt; the
                    // listener restyles later changes.
                    if (index == 0) {
                        setTabStyle(tab, true)
                    } else {
                        setTabStyle(tab, false)
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            // Any exception is printed, and the rebuild stops where it happened.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        RxBus.dispose(subscribe)
    }

    /**
     * Selected tabs get 20sp bold text and others 18sp normal; the color and the 8.5dp side
     * padding are the same for both.
     */
    fun setTabStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tvTitle = if (tab?.customView != null) tab.customView?.findViewById<TextView?>(
            R.id.tvTitle
        ) else null
        tvTitle?.setTextSize(if (isSelect) 20f else 18f)
        tvTitle?.setTextColor(hostActivity.getResources().getColor(R.color.color_171713))
        tvTitle?.setTypeface(Typeface.defaultFromStyle(if (isSelect) Typeface.BOLD else Typeface.NORMAL))
        val padding = DensityUtil.dpToPx(8.5f)
        tvTitle?.setPadding(padding, 0, padding, 0)
    }

    fun initListeners() {
        // Restyles titles on every selection change and reports selections to Sensors analytics;
        // reselection changes nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // throttleFirst passes the first tap and drops further taps for 1000 ms, so rapid taps
        // open one search screen.
        RxView.clicks(binding.ivSearch)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { v -> this.onSearchClick(v) }
    }

    private fun onSearchClick(v: Any?) {
        PcCloudSearchActivity.start(hostActivity)
    }

    fun initRxBus() {
        // Any UserChangedEvent forces a tab reload, which rebuilds the pager through onTabsLoaded.
        subscribe = RxBus.getDefault().toObservable(
            UserManager.UserChangedEvent::class.java
        ).subscribe { event -> loadTabs(true) }
    }
}
