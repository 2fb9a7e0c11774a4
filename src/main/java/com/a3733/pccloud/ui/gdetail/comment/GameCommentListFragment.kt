/*
 * Shows a paged list of comments for one game, with optional sort and device filters, top tabs and
 * a header with ads and the user's own comments. Arguments from newInstanceWithType are read in
 * initData3, and initViews then wires bus subscriptions, tabs, the filter dialog, the sort button
 * and the adapter. onRefresh and onLoadMore both go through requestComments to
 * onCommentListLoaded; loadedCount is the page number they share, and 1 marks a fresh list. RxBus
 * events either patch like counts in place or force a refresh, and onDestroy disposes all four
 * subscriptions. When the fragment is shown, it either syncs its order with a
 * PcCloudCommentFragment parent or shows a floating popup.
 */
package com.a3733.pccloud.ui.gdetail.comment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CloudApi
import api.ResponseCallback
import app.comment.CommentRef
import app.comment.CommentRequest
import app.helper.ActionNavigator
import app.model.NicknameChange
import app.util2.ActivityUtils
import app.util2.DensityUtil
import app.util2.FastClickUtil
import app.view.ext.requireNonNullArgs
import common.CollectionUtils
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanHomeCollect
import com.a3733.gamebox.bean.JBeanCommentList
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.FragmentUpCommentBinding
import com.a3733.pccloud.adapter.PcGameCommentAdapter
import com.a3733.pccloud.ui.gdetail.PcCloudCommentFragment
import com.a3733.pccloud.widget.CommonEmptyTopLayout
import com.a3733.pccloud.widget.dialog.PcCommentFilterDialog
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import image.ImageLoader
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import bus.RxBus
import listener.RetryListener

/**
 * Suppressed because several RxView click subscriptions below discard the Disposable they return.
 */
@SuppressLint("CheckResult")
class GameCommentListFragment : BaseVBRecyclerFragment<FragmentUpCommentBinding>() {

    /**
     * Read from the "class_id" argument, which newInstanceWithType always writes as 103; passed to
     * both adapters and to every request.
     */
    private var classId = 0
    /**
     * Game id from the "id" argument; a CommentRequest bus event refreshes the list only when its
     * gameId equals this value.
     */
    private var contentId: String? = null
    private var contentType: String? = ""
    private var game: BeanGame? = null
    private var collection: BeanHomeCollect? = null
    /**
     * Index of the selected top tab (0 全部, 1 热门, 2 图文), sent with every request.
     */
    private var tabPosition = 0
    /**
     * Sort order sent with every request; it is set by the filter dialog or the parent fragment,
     * and it is public so other objects can set it too.
     */
    var order = 0
    private var device: String = ""
    /**
     * When true, the top bar llTop is shown and order and device come from the filter dialog;
     * otherwise order comes from the parent fragment and device stays empty.
     */
    private var showFilter = true
    /**
     * The whole header, with ads, the user's comments and the second tab row, is built only when
     * this is true.
     */
    private var isShowSearch: Boolean = false
    /**
     * When 0, paddingView is hidden and the base class auto-refreshes on first show; any other
     * value becomes the padding height, and initViews refreshes at once instead.
     */
    var height2 = 0

    private lateinit var adapter: PcGameCommentAdapter
    /**
     * Stays null until a header bind finds a non-empty myComments list.
     */
    private var myCommentAdapter: PcGameCommentAdapter? = null
    private lateinit var filterDialog: PcCommentFilterDialog

    private var popupWindow: PopupWindow? = null

    private var headerView: View? = null
    private lateinit var commentUpdateDisposable: Disposable
    private var refreshDisposable: Disposable? = null
    private var loginDisposable: Disposable? = null
    private var actionDisposable: Disposable? = null

    /**
     * Lets bind add the header's two tabs and their listener only once, although the adapter may
     * bind the header many times.
     */
    private var tabHeaderInited = false

    // 头部“我的评论”列表只在第一次加载时创建
    private var headerPending = true

    /**
     * Called only for page 1. The first call inflates the header and installs its view holder;
     * later calls only replace the user's own comments.
     */
    private fun setupHeaderView(bean: JBeanCommentList.DataBean?) {
        if (!isShowSearch) {
            return
        }

        // headerPending turns false inside bind. If the first load had no comments by the user,
        // myCommentAdapter is still null, and this call changes nothing.
        if (!headerPending) {
            myCommentAdapter?.addItems(bean?.myComments, true)
            return
        }

        headerView = View.inflate(hostActivity, R.layout.view_up_comment_search2, null)
        headerView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        adapter.headerViewHolder
        // bind runs each time the adapter binds the header and reads the bean captured by this
        // call; the steps not guarded by a flag run again on every bind.
        adapter.setHeaderViewHolder(object : HMBaseViewHolder(headerView) {
            override fun bind(position: Int) {
                if (!tabHeaderInited) {
                    tabHeaderInited = true

                    val tabLayout = itemView.findViewById<TabLayout>(R.id.tabLayout)
                    tabLayout.removeAllTabs()
                    tabLayout.addTab(tabLayout.newTab().setText("默认"))
                    tabLayout.addTab(tabLayout.newTab().setText("最新"))
                    tabLayout.addOnTabSelectedListener(GameCommentTabListener(this@GameCommentListFragment))
                }

                val clMyCommentLayout = itemView.findViewById<View>(R.id.clMyCommentLayout)
                val clPlayerComment = itemView.findViewById<View>(R.id.clPlayerComment)
                val mRecyclerView = itemView.findViewById<RecyclerView>(R.id.mRecyclerView)
                val ivAd = itemView.findViewById<ImageView>(R.id.ivAd)
                // Only the first ad is used: its bgImgUrl is loaded into ivAd, and clicks are
                // throttled to one per second before the ad is handed to ActionNavigator.
                if (!CollectionUtils.isEmpty(bean?.adList)) {
                    ivAd.visibility = View.VISIBLE
                    bean?.adList?.firstOrNull()?.bgImgUrl?.let {
                        ImageLoader.showUrl(
                            hostActivity,
                            it,
                            ivAd
                        )
                    }
                    RxView.clicks(ivAd).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                        ActionNavigator.handleAction(
                            hostActivity,
                            bean?.adList?.firstOrNull()
                        )
                    }
                } else {
                    ivAd.visibility = View.GONE
                }


                // The user's comment list is set up on the first bind only. If myComments is null,
                // clMyCommentLayout keeps its inflated visibility.
                if (headerPending) {
                    headerPending = false
                    bean?.myComments?.let {
                        if (CollectionUtils.isEmpty(it)) {
                            clMyCommentLayout.visibility = View.GONE
                        } else {
                            clMyCommentLayout.visibility = View.VISIBLE
                            mRecyclerView.layoutManager = LinearLayoutManager(hostActivity)
                            mRecyclerView.setNestedScrollingEnabled(false)
                            myCommentAdapter = PcGameCommentAdapter(hostActivity, classId)
                            myCommentAdapter?.setEnableFooter(false)
                            myCommentAdapter?.game = game
                            mRecyclerView.setAdapter(myCommentAdapter)

                            myCommentAdapter?.addItems(it, true)
                        }
                    }
                }

                // The player comment section gets no top margin when there are neither ads nor
                // user comments above it; otherwise it gets 10dp.
                val lp = clPlayerComment.layoutParams as LinearLayout.LayoutParams
                if (CollectionUtils.isEmpty(bean?.adList) && CollectionUtils.isEmpty(bean?.myComments)) {
                    lp.topMargin = 0
                } else {
                    lp.topMargin = DensityUtil.dpToPx(10f)
                }
            }
        })
    }

    /**
     * True only until the first response is handled; it picks which empty-state text is shown.
     */
    private var firstResult = true

    private fun onCommentListLoaded(list: JBeanCommentList) {
        val tops: List<BeanComment>? = list.data.tops
        val hots: List<BeanComment>? = list.data.hots
        val beans: MutableList<BeanComment>? = list.data.comments
        // Page 1 is a fresh list, so pinned and hot comments are merged in, the header is
        // refreshed and the list scrolls to the top.
        if (loadedCount == 1) {
            // 插入热门评论
            if (!hots.isNullOrEmpty()) {
                // Hot comments go in first and pinned ones are then put before them. Example: tops
                // [T1], hots [H1,H2] and comments [C1] give [T1,H1,H2,C1]. If comments is null,
                // both lists are skipped.
                beans?.addAll(0, hots)
            }
            // 插入置顶评论
            if (!tops.isNullOrEmpty()) {
                beans?.addAll(0, tops)
            }
            setupHeaderView(list.data)
            recyclerView.scrollTo(0, 0)
        }
        // Passing true on page 1 replaces the adapter's items; later pages are appended.
        adapter.addItems(beans, loadedCount == 1)
        recyclerView?.onOk(!beans.isNullOrEmpty(), getString(R.string.forward_you_first_comment))
        // An empty first page hides the list. The very first result asks the user to post the
        // first comment, while later refreshes, such as after a tab or filter change, show
        // no_comment.
        if (loadedCount == 1 && CollectionUtils.isEmpty(beans)) {
            recyclerView.visibility = View.GONE
            emptyLayout.onOk(
                true, if (firstResult) {
                    getString(R.string.forward_you_first_comment)
                } else {
                    // 暂无评论
                    getString(R.string.no_comment)
                }
            )
        } else {
            recyclerView.visibility = View.VISIBLE
            // 暂无评论
            emptyLayout.onOk(false, getString(R.string.no_comment))
        }
        firstResult = false
        // Moves to the next page for onLoadMore: after page 1 is handled, the next request asks
        // for page 2.
        loadedCount++
    }

    /**
     * A refresh always asks for page 1; load more asks for the current loadedCount.
     */
    private fun requestComments(isRefresh: Boolean) {
        CloudApi.getInstance().requestGameComments(hostActivity,
            classId,
            contentId,
            contentType,
            order,
            tabPosition,
            device,
            if (isRefresh) 1 else loadedCount,
            object : ResponseCallback<JBeanCommentList>() {
                override fun onError(code: Int, errMsg: String) {
                    recyclerView.onNg(code, errMsg)
                }

                override fun onSuccess(t: JBeanCommentList?) {
                    // Resetting here makes onCommentListLoaded treat this response as page 1, so
                    // it replaces the list.
                    if (isRefresh) {
                        loadedCount = 1
                    }

                    // A response without data is reported as an error with code 0 and an empty
                    // message.
                    if (t?.data == null) {
                        recyclerView?.onNg(0, "")
                        return
                    }

                    onCommentListLoaded(t)
                }
            })
    }

    /**
     * Separate CommonEmptyTopLayout instances serve as the empty view and the error view; retry on
     * the error view shows loading and then refreshes.
     */
    private fun initEmptyView() {
        val emptyView = CommonEmptyTopLayout(hostActivity)
        val errorView = CommonEmptyTopLayout(hostActivity)
        emptyLayout.setErrorView(errorView)
        emptyLayout.setEmptyView(emptyView, GameCommentEmptyListener(errorView, emptyView))

        errorView.mOnRetryListener = RetryListener {
            emptyLayout.startLoading(true)
            onRefresh()
        }
    }

    private fun initFilterDialog() {
        filterDialog = PcCommentFilterDialog(hostActivity)
        // Stores the chosen order and device, then refreshes with the swipe spinner shown.
        filterDialog.filterLister = { order1: Int, device1: String ->
            order = order1
            device = device1
            swipeRefreshLayout.isRefreshing = true
            onRefresh()
        }

        if (showFilter) {
            order = filterDialog.getOrder()
            device = filterDialog.getDevice()
        } else {
            // Order falls back to 0 when the parent is not a PcCloudCommentFragment.
            val fragment: PcCloudCommentFragment? = parentFragment as? PcCloudCommentFragment
            order = fragment?.order ?: 0
            device = ""
        }
    }

    private fun initSortClick() {
        // Taps are throttled to one per 500 ms so the dialog is not opened twice.
        RxView.clicks(binding.tvSort)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { filterDialog.show() }
    }

    /**
     * adapter is lateinit, so it must be created here before any response or bus event reaches
     * onCommentListLoaded or the bus handler.
     */
    private fun initAdapter() {
        swipeRefreshLayout.setBackgroundResource(R.color.white)

        initEmptyView()
        adapter = PcGameCommentAdapter(hostActivity, classId)
        adapter.game = game
        recyclerView.setItemAnimator(null)
        recyclerView.setAdapter(adapter)
        recyclerView.setAutoScrollToTop(false)
    }

    private fun initRxBus3() {
        // Like-state updates are matched by commentId, and isSupport and supportCount are copied
        // into every matching item in both lists.
        commentUpdateDisposable =
            RxBus.getDefault().toObservable(BeanComment::class.java).subscribe { comment ->
                adapter.items?.forEachIndexed { index, any ->
                    val entity = any as BeanComment
                    if (entity.commentId == comment.commentId) {
                        entity.isSupport = comment.isSupport
                        entity.supportCount = comment.supportCount
                        // index + 1 skips the header row, which sits at adapter position 0.
                        adapter.notifyItemChanged(index + 1)
                    }
                }
                myCommentAdapter?.let { myItem ->
                    myItem.items?.forEachIndexed { index, any ->
                        val entity = any as BeanComment
                        if (entity.commentId == comment.commentId) {
                            entity.isSupport = comment.isSupport
                            entity.supportCount = comment.supportCount
                            myCommentAdapter?.notifyItemChanged(index + 1)
                        }
                    }
                }
            }


        // Refreshes only for a CommentRequest about this game.
        refreshDisposable =
            RxBus.getDefault().toObservable(CommentRequest::class.java).subscribe { data ->
                if (contentId == data.gameId) onRefresh()
            }
        // CommentRef and NicknameChange events refresh the list whenever they are non-null.
        loginDisposable =
            RxBus.getDefault().toObservable(CommentRef::class.java).subscribe { data ->
                if (data != null) {
                    onRefresh()
                }
            }
        actionDisposable =
            RxBus.getDefault().toObservable(NicknameChange::class.java).subscribe { data ->
                if (data != null) {
                    onRefresh()
                }
            }
    }

    // 顶部tab
    private val tabTitles = arrayListOf("全部", "热门", "图文")

    private fun initTabLayout() {
        // Each tab uses a custom view, and only the first is selected when added; its title gets
        // the selected style and the others get the normal style.
        tabTitles.forEachIndexed { position, title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setCustomView(R.layout.tablayout_up_comment_top),
                position == 0
            )
            val customView = binding.tabLayout.getTabAt(position)?.customView
            val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.text = title
            //设置是否选中的字体颜色
            tvTitle?.setTextAppearance(
                hostActivity,
                if (position == 0) R.style.tab_up_select_style_comment else R.style.tab_up_normal_style_comment
            )

        }
        // Selecting a tab restyles it, stores its position and reloads page 1 with that filter;
        // reselecting does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabStyle(tab, true)
                tabPosition = tab.position
                swipeRefreshLayout.isRefreshing = true
                onRefresh()
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabStyle(tab, false)

            }
        })
        // The top tab and sort bar is shown only when showFilter is true.
        binding.llTop.visibility = if (showFilter) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_comment
    }

    fun backToTop() {
        if (recyclerView != null) {
            recyclerView.backToTop()
        }
    }

    /**
     * Reads the arguments written by newInstanceWithType; a missing boolean reads as false.
     */
    override fun initData3() {
        super.initData3()
        val intent = arguments
        if (intent != null) {
            classId = intent.getInt("class_id", 0)
            contentId = intent.getString("id")
            game = intent.getSerializable("game") as BeanGame?
            contentType = intent.getString("type")
            collection = intent.getSerializable("collection") as BeanHomeCollect?
            showFilter = intent.getBoolean("is_show_filter")
            isShowSearch = intent.getBoolean("is_show_search")
        }
    }

    /**
     * initFilterDialog runs before any request, so the first load already uses the dialog's or the
     * parent's order and device.
     */
    override fun initViews(view: View?, contentView: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, contentView, savedInstanceState)
        initRxBus3()
        initTabLayout()
        initFilterDialog()
        initSortClick()
        initAdapter()
        // With height2 set, the first load starts here, because isAutoRefreshFirstTime then
        // returns false.
        if (height2 == 0) {
            binding.paddingView.visibility = View.GONE
        } else {
            binding.paddingView.visibility = View.VISIBLE
            binding.paddingView.layoutParams.height = height2
            onRefresh()
        }
    }

    /**
     * When shown under a PcCloudCommentFragment, the list reloads only if the parent's order
     * differs from this one; when shown anywhere else, the floating popup appears. When hidden,
     * the popup is dismissed if it is showing.
     */
    override fun dispatchShown(isShown: Boolean, isFirstShown: Boolean) {
        super.dispatchShown(isShown, isFirstShown)
        this.requireNonNullArgs("onShownChanged isShown=" + isShown + " isFirstShown=" + isFirstShown)
        if (isShown) {
            if (parentFragment is PcCloudCommentFragment) {
                val fragment = parentFragment as PcCloudCommentFragment
                if (fragment.order != order) {
                    order = fragment.order
                    autoAnimationRefresh()
                }
            } else {
                showPop()
            }
        } else {
            if (popupWindow != null) {
                if (popupWindow!!.isShowing()) {
                    popupWindow?.dismiss()
                }
            }
        }
    }

    /**
     * The base class loads automatically on first show only when no padding height was given.
     */
    override fun isAutoRefreshFirstTime(): Boolean {
        return height2 == 0
    }

    /**
     * The popup is dismissed first, and all four bus subscriptions are disposed after the base
     * teardown.
     */
    override fun onDestroy() {
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
        super.onDestroy()
        RxBus.dispose(commentUpdateDisposable)
        RxBus.dispose(refreshDisposable)
        RxBus.dispose(loginDisposable)
        RxBus.dispose(actionDisposable)
    }

    override fun onLoadMore() {
        requestComments(false)
    }

    /**
     * Resets the page to 1 before requesting, so the response replaces the list.
     */
    override fun onRefresh() {
        loadedCount = 1
        requestComments(true)
    }

    /**
     * Switches the custom tab title between the selected and normal text styles.
     */
    fun setTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView
        val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
        //设置是否选中的字体颜色
        tvTitle?.setTextAppearance(
            hostActivity,
            if (isSelected) R.style.tab_up_select_style_comment else R.style.tab_up_normal_style_comment
        )
    }

    companion object {

        /**
         * Delegates with an empty contentType.
         */
        fun newInstance(
            game: BeanGame?,
            isShowFilter: Boolean? = true,
            isShowSearch: Boolean? = false
        ): GameCommentListFragment {

            return newInstanceWithType(game, "", isShowFilter, isShowSearch)
        }

        /**
         * Nullable flags are stored as true only when exactly true, so a null flag becomes false.
         */
        fun newInstanceWithType(
            game: BeanGame?,
            contentType: String? = "",
            isShowFilter: Boolean? = true,
            isShowSearch: Boolean? = false
        ): GameCommentListFragment {
            val fragment = GameCommentListFragment()
            val bundle = Bundle()
            bundle.putInt("class_id", 103)
            bundle.putSerializable("game", game)
            bundle.putString("id", game?.id)
            bundle.putString("type", contentType)
            bundle.putBoolean("is_show_filter", isShowFilter == true)
            bundle.putBoolean("is_show_search", isShowSearch == true)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reuses one PopupWindow but inflates fresh content on each call; the popup's two buttons
     * publish a comment or scroll back to top, and each ignores fast repeat clicks.
     */
    fun showPop() {
        try {
            if (ActivityUtils.isActivityInvalid(activity)) {
                return
            }
            if (popupWindow == null) {
                popupWindow = PopupWindow(activity)
            }

            val contentView = layoutInflater.inflate(R.layout.pop_write_comment, null)

            //发表评论
            contentView.findViewById<ImageView>(R.id.checkCanComment).apply {
                setOnClickListener {
                    if (FastClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)

                        return@setOnClickListener
                    }
                    CommentUtils.publishGameComment(hostActivity, game)

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            //回到顶部
            contentView.findViewById<ImageView>(R.id.backToTop).apply {
                setOnClickListener {
                    if (FastClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)

                        return@setOnClickListener
                    }
                    recyclerView?.backToTop()

                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            // Not focusable and not outside-touchable, so touches outside the popup go to the
            // screen behind it.
            popupWindow?.contentView = contentView
            popupWindow?.setBackgroundDrawable(null)
            popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow?.isFocusable = false
            popupWindow?.isOutsideTouchable = false
            popupWindow?.isTouchable = true

            // 要距离屏幕左边的距离
            var x = resources.displayMetrics.widthPixels
            // 要距离屏幕顶部的距离
            var y = resources.displayMetrics.heightPixels
            if (!ActivityUtils.isActivityInvalid(activity)) {
                // Offsets are measured from the top-left corner. Example: on a 1080×2340 screen
                // the popup is placed at (880, 1840).
                popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, x - 200, y - 500)
            }
        } catch (e: Exception) {
            // Any failure while building or showing the popup is printed and swallowed, so the
            // fragment keeps working without the popup.
            e.printStackTrace()
        }
    }
}
