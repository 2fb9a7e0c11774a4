/*
 * Shows a game's comments split into category tabs, each backed by a GameCommentListFragment, with
 * a two-option sort bar and a floating write-comment popup. Arguments from create are read in
 * initData3, then initViews subscribes to CommentRequest events, wires retry, sets up the tab
 * listeners and sort bar, and loads the first comment page, whose sum list defines the tabs. Each
 * CommentRequest on the bus refetches the counts and either updates the badges or rebuilds the
 * tabs when the number of categories changed. The sums list is the shared state that ties tab i,
 * adapter page i and category i together.
 */
package com.a3733.pccloud.ui.gdetail

import app.callback2.TabSelectedListener
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import api.CloudApi
import api.ErrorCallback
import app.analytics.SensorsDataMagic
import app.comment.CommentRequest
import app.util2.ActivityUtils
import app.util2.FastClickUtil
import app.helper.ListUtils
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanHomeCollect
import com.a3733.gamebox.bean.JBeanCommentList
import com.a3733.gamebox.databinding.FragmentCommentBinding
import com.a3733.pccloud.ui.gdetail.comment.GameCommentListFragment
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import bus.RxBus
import org.json.JSONObject

@SuppressLint("CheckResult")
class PcGameCommentFragment : BaseVBTabFragment<FragmentCommentBinding>() {
    companion object {
        /**
         * class_id is always 103, and a flag passed explicitly as null is stored as false.
         */
        fun create(game: BeanGame?, isShowFilter: Boolean? = true, isShowSearch: Boolean? = false): PcGameCommentFragment {
            var fragment = PcGameCommentFragment()
            var bundle = Bundle()
            bundle.putInt("class_id", 103)
            bundle.putSerializable("game", game)
            bundle.putString("id", game?.id)
            bundle.putBoolean("is_show_filter", isShowFilter ?: false)
            bundle.putBoolean("is_show_search", isShowSearch ?: false)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var classId = 0
    private var gameId: String? = null
    private var game: BeanGame? = null
    private var collection: BeanHomeCollect? = null
    private var showFilter = true
    private var showSearch = false
    /**
     * Sort value for the current list: 0 for the first sort tab, 2 for the second.
     */
    var order = 0
    /**
     * Read once in initView, so it must be set before the views are initialised; 0 hides the
     * padding view.
     */
    var height2 = 0
    var subscribe: Disposable? = null
    /**
     * Categories from the server; the index of each entry matches its tab and adapter page.
     */
    private var sums: List<JBeanCommentList.DataBean.SumBean>? = null
    /**
     * Created on the first showPop and reused afterwards.
     */
    private var popup: PopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment
    }

    override fun initData3() {
        super.initData3()
        var args = arguments
        if (null != args) {
            classId = args.getInt("class_id", 0)
            gameId = args.getString("id")
            game = args.getSerializable("game") as BeanGame?
            collection = args.getSerializable("collection") as BeanHomeCollect?
            showFilter = args.getBoolean("is_show_filter")
            showSearch = args.getBoolean("is_show_search")
        }
    }

    override fun initViews(view: View?, inflater: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, inflater, savedInstanceState)
        // The tab selection listener is added in initView before initData builds any tabs, so
        // later selections are styled without reinstalling custom views.
        subscribeEvents()
        initRetry()
        initView()
        initData()
    }

    override fun dispatchShown(isFirstTime: Boolean, isUserShown: Boolean) {
        super.dispatchShown(isFirstTime, isUserShown)
        // The popup is shown only on the first display; every later display dismisses it if it is
        // still showing.
        if (isFirstTime) {
            showPop()
        } else {
            if (popup?.isShowing == true) {
                popup?.dismiss()
            }
        }
    }

    private fun initRetry() {
        binding!!.hMEmptyLayout.setOnRetryListener { onRetry() }
    }

    private fun onRetry() {
        binding!!.hMEmptyLayout.startLoading(true)
        initData()
    }

    private fun subscribeEvents() {
        var observable: Observable<CommentRequest> = RxBus.getDefault().toObservable(CommentRequest::class.java)
        // The event payload is ignored; any posted CommentRequest only triggers a count refresh.
        subscribe = observable.subscribe(Consumer { updateTabNum() })
    }

    fun updateTabNum() {
        CloudApi.getInstance().requestCommentSum("103", game?.id, mActivity,
            object : ErrorCallback<JBeanCommentList>() {
                // Count refresh failures are silently ignored, leaving the current badges in
                // place.
                override fun onError(code: Int, errMsg: String) {
                }

                override fun onSuccess(`object`: JBeanCommentList?) {
                    if (`object` != null) {
                        if (`object`!!.data != null) {
                            if (`object`!!.data!!.sum != null) {
                                var index = 0
                                for (bean in `object`!!.data!!.sum!!) {
                                    // Each category is wrapped separately, so one failing tab does
                                    // not stop badges on the rest.
                                    try {
                                        if (tabLayout != null) {
                                            // Example: with 3 tabs and 4 returned categories,
                                            // index 0 hits the else branch, sums is replaced and
                                            // the tabs are rebuilt to 4. Indexes 1 to 3 then see
                                            // equal sizes and set their badges.
                                            if (`object`!!.data?.sum?.size == sums?.size) {
                                                val tab = tabLayout!!.getTabAt(index)
                                                bean.count?.let { setTabBadge(it, tab) }
                                            } else {
                                                sums = `object`!!.data?.sum
                                                refreshTabs()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    index++
                                }
                            }
                        }
                    }
                }
            })
    }

    fun initData() {
        // A fresh adapter is made on every load, including each retry from the empty layout.
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
        CloudApi.getInstance().requestComments("103", game?.id, "2", 1, 10, mActivity,
            object : ErrorCallback<JBeanCommentList>() {
                override fun onError(code: Int, errMsg: String) {
                    // Shows the error in the empty layout, whose retry listener calls onRetry.
                    binding!!.hMEmptyLayout.onNg(true, errMsg)
                }

                override fun onSuccess(`object`: JBeanCommentList?) {
                    binding!!.hMEmptyLayout.visibility = View.GONE
                    // sums becomes null when the response or its data is null, and initFragment
                    // then leaves the tab bar empty.
                    sums = (`object`?.takeIf { `object`?.data != null })?.data?.sum
                    initFragment()
                }
            })
    }

    private fun refreshTabs() {
        try {
            // Nothing is known to compare against before the first successful load.
            if (sums == null) {
                return
            }
            if (tabLayout.tabCount == 0) {
                // INVISIBLE rather than GONE keeps the tab bar's space in the layout.
                binding!!.tabLayout.visibility = View.INVISIBLE
            } else {
                binding!!.tabLayout.visibility = View.VISIBLE
            }
            // Same count restyles the tabs in place. Any other count rebuilds pages and tabs
            // through initFragment.
            if (tabLayout.tabCount == sums!!.size) {
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.setCustomView(R.layout.tablayout_item_up)
                    val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                    tvTitle?.text = sums!![i].name
                    // With isInit true this replaces the custom view set above, so the title comes
                    // from the adapter's page title, not the text just set.
                    setTabStyle(tab, i == 0, true)
                    sums?.get(i)?.count?.let { setTabBadge(it, tab) }
                }
            } else {
                initFragment()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initFragment() {
        try {
            // Clears old pages and tabs first so a rebuild does not append duplicates.
            pagerAdapter!!.clear()
            tabLayout.removeAllTabs()
            if (null != sums) {
                if (sums != null) {
                    for (bean in sums!!) {
                        // One list page per category, keyed by the category key as a string and
                        // titled with its name.
                        pagerAdapter!!.addItem(GameCommentListFragment.newInstanceWithType(game, bean.key.toString(), false, false), bean.name)
                    }
                }
                setupTabs()
                if (tabLayout.tabCount == 0) {
                    binding!!.tabLayout.visibility = View.INVISIBLE
                } else {
                    binding!!.tabLayout.visibility = View.VISIBLE
                }
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.setCustomView(R.layout.tablayout_item_up)
                    val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                    // Indexing assumes tab i matches sums[i]. An out-of-range index is caught by
                    // the handler below.
                    tvTitle?.text = sums!![i].name
                    setTabStyle(tab, i == 0, true)
                    sums?.get(i)?.count?.let { setTabBadge(it, tab) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initView() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // isInit false keeps the existing custom view, so badges set earlier stay visible when
            // selection changes.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        if (height2 == 0) {
            binding!!.paddingView.visibility = View.GONE
        } else {
            binding!!.paddingView.visibility = View.VISIBLE
            binding!!.paddingView.layoutParams.height = height2
        }
        binding!!.sortTabLayout.removeAllTabs()
        binding!!.sortTabLayout.addTab(binding!!.sortTabLayout.newTab().setText("默认"))
        binding!!.sortTabLayout.addTab(binding!!.sortTabLayout.newTab().setText("最新"))
        binding!!.sortTabLayout.addOnTabSelectedListener(object : TabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the currently selected category page gets the new order and a refresh;
                // other pages keep theirs.
                order = if (tab.position == 0) 0 else 2
                // Guards against a selected position with no adapter page, such as -1 before any
                // tabs exist.
                if (ListUtils.isIndexValid(pagerAdapter!!.items, binding!!.tabLayout.selectedTabPosition)) {
                    val hmBase = pagerAdapter!!.getItem(binding!!.tabLayout.selectedTabPosition)
                    if (hmBase is GameCommentListFragment) {
                        hmBase.order = order
                        hmBase.autoAnimationRefresh()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Selected tabs get 16sp bold text and others 13sp normal. The title is always reread from the
     * adapter at the tab's position.
     */
    fun setTabStyle(tab: TabLayout.Tab?, isSelected: Boolean, isInit: Boolean) {
        if (tab == null) {
            return
        }
        if (isInit) {
            tab.setCustomView(R.layout.tablayout_item_title_common_detail_tab)
        }
        val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.setTextSize(if (isSelected) 16f else 13f)
        tvTitle?.setTypeface(Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL))
        tvTitle?.text = pagerAdapter!!.getPageTitle(tab.position)
    }

    /**
     * Example: "5" shows 5 and "120" shows 99+ because it is longer than two characters. For "0"
     * or empty, nothing changes, so an earlier visible badge keeps its text.
     */
    private fun setTabBadge(num: String, tab: TabLayout.Tab?) {
        if (null == tab) {
            return
        }
        tab.customView?.let {
            val tvTitleSub: TextView? = it.findViewById<TextView?>(R.id.tvTitleSub)
            if (tvTitleSub != null && !TextUtils.isEmpty(num) && num != "0") {
                tvTitleSub.visibility = View.VISIBLE
                tvTitleSub.text = if (num.length > 2) "99+" else num
            }
        }
    }

    override fun getFragmentTrackName(): String {
        return "reviews_page_review"
    }

    override fun getFragmentProperties(): JSONObject {
        return SensorsDataMagic.GameBaseEvent(game)
    }

    /**
     * Releases the RxBus subscription made in subscribeEvents.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(subscribe)
    }

    fun showPop() {
        try {
            if (ActivityUtils.isActivityInvalid(getActivity())) return
            if (popup == null) {
                popup = PopupWindow(activity)
            }
            // The content view is reinflated on every call, even when the popup is reused.
            val contentView: View = getLayoutInflater().inflate(R.layout.pop_write_comment, null)
            contentView.setOnClickListener { v: View? -> onWriteCommentClick(v) }
            popup!!.contentView = contentView
            popup!!.setBackgroundDrawable(null)
            popup!!.width = LinearLayout.LayoutParams.WRAP_CONTENT
            popup!!.height = LinearLayout.LayoutParams.WRAP_CONTENT
            // Not focusable and not outside-touchable, so touches elsewhere reach the page
            // underneath and the popup stays until dispatchShown dismisses it.
            popup!!.isFocusable = false
            popup!!.isOutsideTouchable = false
            popup!!.isTouchable = true
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            if (!ActivityUtils.isActivityInvalid(getActivity())) {
                val view: View? = this.view
                // Offsets are raw pixels from the top-left with NO_GRAVITY. On a 1080x2340 screen
                // the popup sits at x=880, y=1840.
                popup!!.showAtLocation(view, Gravity.NO_GRAVITY, screenWidth - 200, screenHeight - 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onWriteCommentClick(view: View?) {
        // Drops rapid repeated taps so the comment editor opens once.
        if (FastClickUtil.isFastClick()) {
            return
        }
        CommentUtils.publishGameComment(mActivity, game)
    }
}
