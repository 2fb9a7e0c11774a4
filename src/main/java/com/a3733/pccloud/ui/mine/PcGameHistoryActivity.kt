/*
 * Shows the user's game history as two tabs, each holding a PcGameHistoryFragment: the first is
 * created with 1 and titled by most recent cloud play, the second with 2 and titled by cloud play
 * duration. Each tab gets a custom title view, which is bold while the tab is selected and normal
 * otherwise. The toolbar's right-hand title switches between "manage" and "cancel". Tapping it
 * flips the shared isEditMode flag and passes the new value to editListener. setIsEditMode changes
 * the same flag and label from outside without calling the listener.
 */
package com.a3733.pccloud.ui.mine

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.databinding.ActivityPcTabBinding
import com.a3733.pccloud.ui.mine.history.PcGameHistoryFragment
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.concurrent.TimeUnit

class PcGameHistoryActivity : BaseVBTabActivity<ActivityPcTabBinding>() {

    /**
     * Read by both toggleEditMode and setIsEditMode to choose the right-hand title, "取消" when true
     * and "管理" when false.
     */
    var isEditMode = false
    /**
     * Called only from toggleEditMode, with the value after the flip; setIsEditMode never calls
     * it.
     */
    var editListener: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_tab
    }

    override fun allowsSlideBack(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initListener()
        initTabs()
    }

    override fun initData2() {

    }

    override fun initToolbar() {
        super.initToolbar()

        initStatusBar()
        setTitleText("游戏历史")
        setToolbarLineViewVisibility(View.GONE)

        toolbar?.apply {
            tv_right_title.run {
                text = "管理"
                visibility = View.VISIBLE
                // throttleFirst drops taps that come within 500 ms of an accepted tap, so a quick
                // double tap toggles edit mode only once.
                RxView.clicks(tv_right_title)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(::toggleEditMode)
            }
        }
    }

    /**
     * The click payload o is ignored. The flag is flipped before the label and the listener read
     * it, so both see the new state.
     */
    private fun toggleEditMode(o: Any) {
        isEditMode = !isEditMode
        toolbar.setTextRightTitle(if (isEditMode) "取消" else "管理")
        editListener?.invoke(isEditMode)
    }

    fun initListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true)
                // Sends the tab selection to the SensorsData analytics tracker after the style
                // change.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun initTabs() {
        // The adapter is cleared and the tab strip emptied before the two fragments are added, so
        // the tabs are rebuilt from an empty state.
        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        try {
            pagerAdapter.run {
                clear()

                tabLayout.removeAllTabs()

                addItem(PcGameHistoryFragment.newInstance(1), "按最近云玩")
                addItem(PcGameHistoryFragment.newInstance(2), "按云玩时长")
                setupTabs()

                // This loop runs after setupTabs so that it can read tabCount and put the custom
                // title view on each tab that now exists.
                val tabCount = tabLayout.tabCount
                for (i in 0 until tabCount) {
                    tabLayout.getTabAt(i)?.apply {
                        setCustomView(R.layout.tablayout_item_up)
                        customView?.findViewById<TextView>(R.id.tvTitle)?.run {
                            // Each title is read from the adapter item at the same index, so tab i
                            // shows the title added i-th.
                            text = items.get(i).title
                        }
                        // Index 0 is styled as selected and all others as unselected, matching the
                        // first tab as the starting selection.
                        setTabStyle(this, i == 0)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception during setup is only printed, and the activity stays open with
            // whatever tabs were built before the failure.
            ex.printStackTrace()
        }
    }

    /**
     * Both states use 15 sp and differ only in weight. A null tab, or a tab without a tvTitle
     * view, is left unchanged.
     */
    fun setTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
        tab?.apply {
            customView?.findViewById<TextView>(R.id.tvTitle)?.run {
                textSize = 15f
                typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }

    /**
     * Syncs the flag and the label from outside without calling editListener, so no edit-mode
     * change event is sent.
     */
    fun setIsEditMode(editMode: Boolean) {
        isEditMode = editMode;
        toolbar.setTextRightTitle(if (isEditMode) "取消" else "管理")
    }

}
