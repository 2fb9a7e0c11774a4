/*
 * Shows a game's comment page: a header with the game's icon, name, tags and background image, and
 * one tab per summary entry, each backed by a GameCommentListFragment. A second tab row picks the
 * sort order for the current page. initData fetches the summary into sumBeans and initFragment
 * builds the pages and tabs from it. Later, RxBus comment events refetch the summary through the
 * two callback classes, which call updateTabs; it restyles the tabs in place or rebuilds them when
 * their number changed. A floating popup with write-comment and back-to-top buttons follows the
 * fragment's shown state, and the RxBus subscriptions are disposed in onDestroy.
 */
package com.a3733.pccloud.ui.gdetail

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import api.CloudApi
import api.ResponseCallback

import app.analytics.GameThumbHelper
import app.analytics.SensorsDataMagic
import app.comment.CommentRef
import app.comment.CommentRequest
import app.helper.ListUtils
import app.util.DisplayUtils
import app.util2.ActivityUtils
import app.util2.AppLogger
import app.util2.DensityUtil
import app.util2.FastClickUtil
import util.ViewUtils

import cn.melsavio.libraries.base.HMFragmentPagerAdapter

import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanCommentList
import com.a3733.gamebox.databinding.FragmentPcCloudCommentBinding
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.pccloud.ui.gdetail.comment.GameCommentListFragment
import com.a3733.zyy.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import image.ImageLoader

import io.reactivex.disposables.Disposable

import app.callback2.TabSelectedListener

import bus.RxBus

import org.json.JSONObject

import java.util.concurrent.TimeUnit

import kotlin.math.abs

@SuppressLint("CheckResult")
class PcCloudCommentFragment : BaseVBTabFragment<FragmentPcCloudCommentBinding>() {
    /**
     * Must be set before initViews runs, since the header, background, summary request and events
     * all read it.
     */
    var mGame: BeanGame? = null
    private var statusBarHeight = 0
    private var commentPopup: PopupWindow? = null
    /**
     * Written by initData and by both callback classes; index i matches tab i because the tabs are
     * built from this list in order.
     */
    var sumBeans: List<JBeanCommentList.DataBean.SumBean>? = null
    private var commentDisposable: Disposable? = null
    private var commentPostDisposable: Disposable? = null
    private var commentEventDisposable: Disposable? = null
    /**
     * 0 for the default sort and 2 for the latest sort, as set by the sort tab listener.
     */
    var order = 0

    override fun getLayoutId(): Int = R.layout.fragment_pc_cloud_comment

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        super.initViews(view, container, savedInstanceState)
        // Listeners are registered before any tabs exist, so the tabs built later by initFragment
        // get the selection styling.
        initView()
        adjustAppBarHeight()
        subscribeEvents()
        initAppBar()
        loadBgImage()
        bindGameInfo()
        initData()
    }

    /**
     * The popup is a separate window, so it is shown and dismissed explicitly to follow the
     * fragment's visibility.
     */
    override fun dispatchShown(shown: Boolean, forced: Boolean) {
        super.dispatchShown(shown, forced)
        if (shown) {
            showPop()
        } else {
            commentPopup?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // A new adapter is created on every call, so old pages are not kept once the summary
        // arrives.
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
        CloudApi.getInstance().requestComments(
            "103",
            mGame?.id,
            "2",
            1,
            10,
            mActivity,
            object : ResponseCallback<JBeanCommentList>() {
                override fun onSuccess(jBeanCommentList: JBeanCommentList?) {
                    sumBeans = jBeanCommentList?.data?.sum
                    AppLogger.log("commentComments_result" + sumBeans.toString())
                    initFragment()
                }

                override fun onError(code: Int, msg: String) {
                    AppLogger.log("commentComments_result_failedmsg=$msg")
                }
            })
    }

    /**
     * 加载评论列表
     */
    fun initFragment() {
        try {
            // Pages and tabs are cleared first, so a rebuild triggered from updateTabs does not
            // duplicate them.
            pagerAdapter.clear()
            tabLayout.removeAllTabs()
            AppLogger.log("PcCloudCommentFragment_")
            sumBeans?.let { list ->
                list.forEach {
                    // Each summary entry becomes one page, with its key as the comment type and
                    // its name as the page title.
                    pagerAdapter.addItem(
                        GameCommentListFragment.newInstanceWithType(
                            mGame, it.key.toString(), false, false
                        ), it.name
                    )
                }
                setupTabs()
                // With no entries, the tab row stays INVISIBLE rather than GONE, so the layout
                // keeps its space.
                if (tabLayout.tabCount == 0) {
                    binding.tabLayout.visibility = View.INVISIBLE
                } else {
                    binding.tabLayout.visibility = View.VISIBLE
                }
                // 自定义Tab
                for (i in 0 until tabLayout.tabCount) {
                    val tab = tabLayout.getTabAt(i)
                    // setTabStyle below is called with reset true and swaps this custom view for
                    // the detail-tab layout. The visible title and badge therefore end up in that
                    // layout.
                    tab?.setCustomView(R.layout.tablayout_item_up)
                    val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                    tvTitle?.text = list[i].name

                    // Tab标题类型：粗体、正常
                    setTabStyle(tab, i == 0, true)

                    // The badge is set after the style reset, so it lands on the final custom
                    // view.
                    sumBeans?.let {
                        val count = it[i]?.count
                        count?.let {
                            setTabBadge(it, tab) // 显示 Tab 上评论数
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initView() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // reset is false here, so the existing custom view and its badge are kept and only
                // the text style changes.
                setTabStyle(tab, true, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        binding.sortTabLayout.removeAllTabs()
        binding.sortTabLayout.addTab(binding.sortTabLayout.newTab().setText("默认"))
        binding.sortTabLayout.addTab(binding.sortTabLayout.newTab().setText("最新"))
        binding.sortTabLayout.addOnTabSelectedListener(object : TabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only the currently selected comment page receives the new order and refreshes;
                // other pages keep the order they had.
                order = if (tab.position == 0) 0 else 2
                val selectedTabPosition = binding.tabLayout.selectedTabPosition
                // Guards against switching the sort before the pages are built or while no tab is
                // selected.
                if (ListUtils.isIndexValid(pagerAdapter.items, selectedTabPosition)) {
                    val item = pagerAdapter.getItem(binding.tabLayout.selectedTabPosition)
                    if (item is GameCommentListFragment) {
                        item.order = order
                        item.autoAnimationRefresh()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }


    /**
     * 切换Tab样式
     * @param tab
     * @param isSelected
     * @param reset 是否重新设置布局
     */
    fun setTabStyle(tab: TabLayout.Tab?, isSelected: Boolean, reset: Boolean) {
        if (tab == null) {
            return
        }
        // Replacing the custom view drops any badge on the old view, so callers set badges after
        // this call.
        if (reset) tab.setCustomView(R.layout.tablayout_item_title_common_detail_tab)
        val textView = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        textView?.textSize = if (isSelected) 16f else 13f
        textView?.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        // The title comes from the pager, so it always matches the page at that tab position.
        textView?.text = pagerAdapter.getPageTitle(tab.position)
    }

    override fun getFragmentProperties(): JSONObject {
        return SensorsDataMagic.GameBaseEvent(mGame)
    }

    override fun getFragmentTrackName(): String {
        return "reviews_page_review"
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(commentDisposable)
        RxBus.dispose(commentPostDisposable)
        RxBus.dispose(commentEventDisposable)
    }

    /**
     * A badge is shown only for a non-empty count other than "0", and those cases leave the badge
     * view untouched. Counts longer than two characters are capped: "42" shows as is, and "128"
     * shows as "99+".
     */
    private fun setTabBadge(counts: String, tab: TabLayout.Tab?) {
        if (tab == null || tab.customView == null) {
            return
        }
        val view = tab.customView
        val tvTabTitleCount = view?.findViewById<TextView>(R.id.tvTitleSub)
        if (tvTabTitleCount == null || TextUtils.isEmpty(counts) || "0" == counts) return
        tvTabTitleCount.visibility = View.VISIBLE
        tvTabTitleCount.text = if (counts.length > 2) "99+" else counts
    }

    /**
     * Both subscriptions refetch the same summary and only refresh the tabs; the comment lists
     * themselves are not reloaded here.
     */
    private fun subscribeEvents() {
        // 订阅评论事件，重新请求评论列表
        commentEventDisposable = RxBus.getDefault().toObservable(CommentRef::class.java).subscribe {
            CloudApi.getInstance().requestComments(
                "103",
                mGame?.id,
                "2",
                1,
                10,
                mActivity,
                CommentListCallback(this@PcCloudCommentFragment))
        }

        // 订阅评论请求事件，类型不为1时重新请求评论列表
        commentPostDisposable = RxBus.getDefault().toObservable(CommentRequest::class.java).subscribe {
            // Requests with commentType 1 do not trigger a refetch.
            if (it.commentType != 1) {
                CloudApi.getInstance().requestComments(
                    "103",
                    mGame?.id,
                    "2",
                    1,
                    10,
                    mActivity,
                    CommentReplyCallback(this@PcCloudCommentFragment))
            }
        }
    }

    private fun adjustAppBarHeight() {
        statusBarHeight = DensityUtil.getStatusBarHeight(resources)
        // The collapsed app bar is the status bar plus 44dp. For example, a 72px status bar at
        // density 3 gives 72 + 132 = 204px.
        DensityUtil.setHeight(binding.appBarLayout, statusBarHeight + DensityUtil.dpToPx(44f))
        val contentParams = binding.ablContent.layoutParams as LinearLayout.LayoutParams
        contentParams.height = DensityUtil.dpToPx(195f)
        binding.ablContent.layoutParams = contentParams
    }

    /**
     * 初始化组件
     */
    private fun initAppBar() {
        // Taps on the icon are throttled to one per second and open the game's picture in the
        // image viewer.
        RxView.clicks(binding.ivGameIcon)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? ->
                val url: String? = mGame?.titlepic
                ImageViewerNewActivity.start(mActivity, binding.ivGameIcon, url)
            }
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // The drag callback always returns true, so the app bar can be dragged by touches that
        // start on the bar itself.
        val appBarLayoutBehavior = AppBarLayout.Behavior()
        appBarLayoutBehavior.setDragCallback(AppBarDragCallback())
        params.behavior = appBarLayoutBehavior
        binding.appBarLayout.layoutParams = params
        // The popup's back-to-top button appears once the bar has scrolled at least the header
        // height. For example, with a 585px header, an offset of -600 shows it, and -300 hides it
        // with GONE.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout: AppBarLayout?, i: Int ->
            AppLogger.d(
                "appBarLayout ",
                "appBarLayout $i ${binding.appBarLayout.height}"
            )
            commentPopup?.let { pop ->
                pop.contentView.findViewById<ImageView?>(R.id.backToTop)?.let {
                    ViewUtils.setVisible(
                        it,
                        abs(i) >= binding.ablContent.height,
                        View.GONE
                    )
                }
            }
        }
    }

    private fun bindGameInfo() {
        mGame?.let {
            ImageLoader.showRoundedUrl(
                mActivity,
                it.titlepic,
                binding.ivGameIcon,
                8f,
                R.drawable.shape_place_holder_f0_10
            )
            // mainTitle is used when present, otherwise the plain title.
            binding.tvGameName.text = if (TextUtils.isEmpty(it.mainTitle)) it.title else it.mainTitle
            if (it.gameTagExtraList != null && !it.gameTagExtraList.isEmpty()) {
                binding.tvType.visibility = View.VISIBLE
                val types = StringBuffer()
                // Empty tag names are skipped, and the separator is added unless the current index
                // is the last one. For example, tags "RPG" and "Action" give "RPG | Action".
                for ((i, bean) in it.gameTagExtraList.withIndex()) {
                    if (!TextUtils.isEmpty(bean.name)) {
                        types.append(bean.name)
                        if (i != it.gameTagExtraList.size - 1) types.append(" | ")
                    }
                }
                binding.tvType.text = types.toString()
            } else {
                binding.tvType.visibility = View.GONE
                binding.tvType.text = ""
            }
        }
    }

    private fun backToTop(view: View) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        // The app bar is expanded first with animation, then the current page scrolls its own list
        // to the top.
        binding.appBarLayout.setExpanded(true, true)
        val item = pagerAdapter.getItem(binding.tabLayout.selectedTabPosition)
        if (item is GameCommentListFragment) {
            item.backToTop()
        }
    }

    private fun checkCanComment(view: View) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        // The fast-click guard above stops a double tap from opening the publish flow twice.
        CommentUtils.publishGameComment(mActivity, mGame)
    }

    private fun loadBgImage() {
        // The first large picture of the game is used when the list has any, otherwise the game's
        // thumbnail.
        var thumbUrl = if (!ListUtils.isNullOrEmpty(mGame?.morepic?.big)) {
            mGame?.morepic?.big?.let { it.first() }.toString()
        } else
        // 使用游戏缩略图
            GameThumbHelper.getThumbUrl(mGame).toString()
        ImageLoader.showUrl(mActivity, thumbUrl, binding.bgThumbImage)
    }

    /**
     * 更新Tab信息
     */
    fun updateTabs() {
        try {
            sumBeans?.let { list ->
                if (tabLayout.tabCount == 0) {
                    binding.tabLayout.visibility = View.INVISIBLE
                } else {
                    binding.tabLayout.visibility = View.VISIBLE
                }
                // Equal counts mean the same categories are present, so tabs are restyled in place
                // with fresh names and counts. Otherwise the pages and tabs are rebuilt.
                if (tabLayout.tabCount == list.size) {

                    // 自定义Tab
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        tab?.setCustomView(R.layout.tablayout_item_up)
                        val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                        tvTitle?.text = list[i].name

                        // Tab标题类型：粗体、正常
                        setTabStyle(tab, i == 0, true)

                        sumBeans?.let {
                            val count = it[i]?.count
                            count?.let {
                                setTabBadge(it, tab) // 显示 Tab 上评论数
                            }
                        }
                    }
                } else {
                    initFragment()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun showPop() {
        try {
            if (ActivityUtils.isActivityInvalid(mActivity)) {
                return
            }
            // The window is created once and reused, but its content view is inflated again on
            // every show, so the click listeners always point at fresh views.
            if (commentPopup == null) {
                commentPopup = PopupWindow(mActivity)
            }
            val popView = layoutInflater.inflate(R.layout.pop_write_comment, null)
            popView.findViewById<ImageView>(R.id.checkCanComment).setOnClickListener { view: View -> checkCanComment(view) }
            popView.findViewById<ImageView>(R.id.backToTop).setOnClickListener { view: View -> backToTop(view) }
            commentPopup?.let {
                it.contentView = popView
                it.setBackgroundDrawable(null)
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Not focusable and not outside-touchable, so touches outside the popup still
                // reach the page underneath.
                it.isFocusable = false
                it.isOutsideTouchable = false
                it.isTouchable = true
            }
            // The position uses raw pixels. On a 1080x2340 screen at density 3, the popup goes to
            // x 880 and y 2340 − 585 = 1755.
            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            // Validity is checked again right before showing, since inflating and setting up the
            // window happen in between.
            if (!ActivityUtils.isActivityInvalid(mActivity)) {
                commentPopup?.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    screenWidth - 200,
                    screenHeight - DisplayUtils.getInstance().dpToPx(mActivity, 195f)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the app bar be dragged from its own area in every state.
     */
    class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
    }
}
