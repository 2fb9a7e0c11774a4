/*
 * Shows one PC cloud game's detail screen: it reads a game id from the launching intent, requests
 * the detail through CloudApi, then fills the play button and builds two pager tabs, a details
 * fragment and a comment fragment, from the result. The loaded detail and game objects are shared
 * state that the tabs, the favorite popup, and the share and feedback actions all read. RxBus
 * subscriptions made in onCreate reload the whole detail when the user changes, copy the favorite
 * flag from bus messages, and re-request the detail on comment events; onDestroy disposes them.
 * The first load starts in onPostCreate, after onCreate has wired the retry, tab and click
 * listeners.
 */
package com.a3733.pccloud.ui.gdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import app.analytics.SensorsDataMagic

import api.CloudApi
import api.ResponseCallback

import cn.melsavio.libraries.base.BaseSensorsDataFragment
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import cn.melsavio.libraries.util.CommonPopupWindowUtils

import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanGameStars
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.ActivityPcCloudGameDetailBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.pccloud.bean.PcGameDetailData
import com.a3733.zyy.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import app.comment.CommentRef
import app.comment.CommentRequest

import app.util2.DensityUtil
import app.helper.GameActionHelper

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import bus.RxBus

import app.settings.IndexConfig
import app.settings.UserManager

import app.url.appendParam

import app.util2.ActivityUtils
import app.util2.AppLogger
import app.util2.AppUtils
import app.util2.JsonUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

/**
 * The check-result lint is suppressed because the RxView click subscriptions below are created
 * without keeping their Disposable.
 */
@SuppressLint("CheckResult")
class PcCloudGameDetailActivity : BaseVBTabActivity<ActivityPcCloudGameDetailBinding>() {

    /**
     * The four bus subscriptions are stored here so that onDestroy can dispose them.
     */
    private var refreshDisposable: Disposable? = null
    private var favoriteDisposable: Disposable? = null
    private var gameUpdateDisposable: Disposable? = null
    private var gameReportDisposable: Disposable? = null
    /**
     * This is the collect entry inside the more-menu popup. It stays null until the popup is first
     * built, so setCollectStatus changes no view before then.
     */
    private var collectView: TextView? = null
    /**
     * The popup is built on the first tap of the more button and reused for each later showing.
     */
    private var moreMenuPopup: CommonPopupWindowUtils? = null

    /** 游戏详情 */
    private var detailData: PcGameDetailData.DataBean? = null

    /** 游戏 */
    private var game: BeanGame? = null

    /** 游戏ID */
    private var gameId: String? = null

    override fun getLayoutId() = R.layout.activity_pc_cloud_game_detail

    override fun getActName() = "游戏详情页"

    override fun getPageTrackName() = "game_detail_show"

    /**
     * The tracking properties are built from the current game field, which is null before the
     * first successful load.
     */
    override fun getPageProperties(): JSONObject = SensorsDataMagic.GameDetailEvent(this, game)
    override fun initData2() {
        // This only reads the id; loading happens in onPostCreate or onNewIntent. A missing extra
        // leaves gameId null, and that null is still passed to the detail request.
        gameId = intent?.getStringExtra("id")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first because initData2 reads the activity's intent; without it the
        // old id would be reloaded.
        setIntent(intent)
        initData2()
        // Reloads for the new id in this same instance, which rebuilds the tabs through bindGame.
        loadDetail()
    }

    fun jumpCommentListFragment() {
        // Index 1 is the comment tab, because setupTabs3 adds the details page first and the
        // community page second.
        viewPager?.currentItem = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The status bar starts in dark mode while loading, and a successful load switches it off.
        ActivityUtils.setStatusBarDarkMode(mActivity, true)

        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        AppUtils.setTopMargin(binding.flTitleLayout, DensityUtil.getStatusBarHeight(resources))

        // Subscriptions and listeners are set up here, before onPostCreate triggers the first
        // request.
        subscribeRxBus()
        setupRetryListener()
        initListener()
    }
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadDetail()
    }

    override fun onDestroy() {
        super.onDestroy()

        RxBus.dispose(refreshDisposable)
        RxBus.dispose(favoriteDisposable)
        RxBus.dispose(gameUpdateDisposable)
        RxBus.dispose(gameReportDisposable)
    }

    private fun loadDetail() {
        // Every path shows the loading state here, including the first load, retry, a new intent
        // and the reload on user change.
        binding.mDetailLoadLayout.startLoading(true)

        CloudApi.getInstance().requestGameDetail(gameId, mActivity, object : ResponseCallback<PcGameDetailData>() {
            override fun onSuccess(data: PcGameDetailData?) {
                ActivityUtils.setStatusBarDarkMode(mActivity, false)
                // detailData and game are replaced as whole objects, so a reload discards the
                // previous game object and its favorite flag.
                this@PcCloudGameDetailActivity.detailData = data?.data
                game = data?.data?.game
                // 绑定数据
                bindGame(game)

                trackPageView()
            }

            override fun onError(code: Int, msg: String) {
                // 加载错误
                binding.mDetailLoadLayout.onNg(true, msg)
                // An error code of 0 replaces the message with the game-gone text and icon. Any
                // other code keeps the server message that onNg shows.
                if (code == 0) {
                    binding.mDetailLoadLayout.setErrorText(getString(R.string.sorry_game_gone))
                    binding.mDetailLoadLayout.setErrorIcon(R.mipmap.ic_common_detail_error)
                }
            }
        })
    }

    private fun setupRetryListener() {
        binding.mDetailLoadLayout.setOnRetryListener { retryLoad(this) }
    }

    private fun retryLoad(activity: PcCloudGameDetailActivity) {
        // loadDetail calls startLoading itself, so a retry enters the loading state twice.
        activity.binding.mDetailLoadLayout.startLoading(true)
        activity.loadDetail()
    }

    private fun bindGame(game: BeanGame?) {
        binding.playButton.setData(mActivity, game, true)

        setCollectStatus()
        setupTabs3()
    }

    private fun setupTabs3() {
        // The adapter is kept between loads. Clearing it and the tabs below lets a reload rebuild
        // both pages with fresh data instead of adding duplicates.
        if (pagerAdapter == null) {
            pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        }

        try {
            pagerAdapter.clear()
            tabLayout.removeAllTabs()

            val titles = arrayOf(
                mActivity.getString(R.string.details), mActivity.getString(R.string.tab_community)
            )

            // 遍历选项卡标题数组
            for (i in titles.indices) {
                val title = titles[i]

                // 根据标题选择 Fragment
                var fragment: BaseSensorsDataFragment? = null
                // Both branches compare against the same string resources used to build titles, so
                // each title matches exactly one branch.
                when (title) {
                    mActivity.getString(R.string.details) -> {
                        // 加载游戏详情
                        fragment = PcCloudGameDetailFragment()
                        // The details fragment gets both the game and the full detail bean, while
                        // the comment fragment gets only the game.
                        fragment.mGame = game
                        fragment.mDataBean = detailData
                        pagerAdapter.addItem(fragment, title)
                    }

                    mActivity.getString(R.string.tab_community) -> {
                        // 加载玩家讨论
                        fragment = PcCloudCommentFragment().apply {
                            mGame = game
                        }
                        pagerAdapter.addItem(fragment, title)
                    }
                }
            }

            // 设置 ViewPager 的页面限制
            viewPager.offscreenPageLimit = pagerAdapter.count

            // setupTabs comes from the base class. The custom views below are applied to the tabs
            // it creates, so it must run after the adapter is filled.
            setupTabs()
            val len = tabLayout.tabCount
            for (i in 0 until len) {
                val tab = tabLayout.getTabAt(i)
                clearTabTooltip(tab)
                tab?.setCustomView(R.layout.tablayout_item_title_pc_detail) // 自定义标签
                val titleView = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                val titleSubView = tab?.customView?.findViewById<TextView>(R.id.tvTitleSub)
                titleView?.text = titles[i]
                // Only the first tab starts bold, which matches the first page shown after a
                // rebuild.
                setTabStyle(tab, i == 0)

                // The subtitle on the details tab is hidden but keeps its space; on the comment
                // tab the subtitle holds the comment count badge.
                if (i == 0) {
                    titleSubView?.visibility = View.INVISIBLE
                } else {
                    titleSubView?.visibility = View.VISIBLE
                }
            }
            AppLogger.d("game detail :", JsonUtils.toJson(detailData))
            // The badge goes on index 1, the comment tab. With a null comment count the badge text
            // is left unset.
            game?.commentCount?.let {
                setTabBadge(1, it, tabLayout)
            }
        } catch (e: Exception) {
            // Any failure while building the tabs ends the loading state right away, so the screen
            // is not left on the spinner.
            finishLoading(0, null)
            e.printStackTrace()
        }
    }


    fun finishLoading(delay: Long, action: (() -> Unit)?) {
        // Runs on the load layout's handler after delay milliseconds; a delay of 0 still defers
        // the call to a later pass of the message loop.
        binding.mDetailLoadLayout.postDelayed({ this.onLoadFinished(this, action) }, delay)
    }

    private fun onLoadFinished(activity: PcCloudGameDetailActivity, action: (() -> Unit)?) {
        // Skips the UI update if the activity became invalid during the delay.
        if (!ActivityUtils.isActivityInvalid(activity.mActivity)) {
            activity.binding.mDetailLoadLayout.onOk()
            action?.invoke()
        }
    }

    private fun clearTabTooltip(tab: TabLayout.Tab?) {
        tab?.view?.isLongClickable = false
        // Long click is disabled, and the tooltip text is blanked only on SDK levels above 26.
        if (Build.VERSION.SDK_INT > 26) {
            tab?.view?.tooltipText = ""
        }
    }

    fun setTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
            // Both states share the size and the white color; only the fake-bold flag marks the
            // selected tab, and the listener in initListener toggles it.
            textSize = 18f
            setTextColor(mActivity.resources.getColor(R.color.white))
            paint.isFakeBoldText = isSelected
        }
    }

    /**
     * 设置标签Tab
     * @param position 位置
     * @param text 文字
     * @param tabLayout tab
     */
    fun setTabBadge(position: Int, text: String, tabLayout: TabLayout) {
        val tab = tabLayout.getTabAt(position)
        if (tab != null && tab.customView != null) {
            val customView = tab.customView
            val textView = customView?.findViewById<TextView>(R.id.tvTitleSub)
            // An empty count leaves the badge untouched, and "0" hides it. One or two characters
            // show as they are, and longer text is capped: "7" shows 7, while "150" shows 99+.
            if (textView != null && !TextUtils.isEmpty(text)) {
                if (text == "0") {
                    textView.visibility = View.INVISIBLE
                } else {
                    textView.visibility = View.VISIBLE
                    textView.text = if (text.length > 2) "99+" else text
                }
            }
        }
    }

    //点击更多（···）
    private fun onMoreClicked(activity: PcCloudGameDetailActivity, v: Any) {
        activity.showMoreMenu()
    }

    private fun openFeedback(activity: PcCloudGameDetailActivity, v: Any) {
        // Users who are not logged in are sent to login instead, and the feedback page is not
        // opened.
        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.start(activity.mActivity)
            return
        }

        // The game id and title are appended to the configured feedback URL. When no URL is
        // configured, null is passed straight to WebViewActivity.
        var url = IndexConfig.getInstance().gameDetailFeedbackUrl
        if (url != null) {
            url = url.appendParam("id", activity.game?.id)
            if (url != null) {
                url = url.appendParam("gameName", activity.game?.title)
            }
        }
        WebViewActivity.startNoToolBar(activity.mActivity, url)
    }

    //关闭当前页面
    private fun closeActivity(activity: PcCloudGameDetailActivity, v: Any?) {
        activity.finish()
    }

    private fun openComments(activity: PcCloudGameDetailActivity, v: Any) {
        CommentUtils.publishGameComment(activity.mActivity, activity.game)
    }

    private fun subscribeRxBus() {
        // 用户登录订阅
        refreshDisposable = RxBus.getDefault()
            .toObservable<UserManager.UserChangedEvent>(UserManager.UserChangedEvent::class.java)
            .subscribe { this@PcCloudGameDetailActivity.loadDetail() }

        // 收藏更新订阅
        favoriteDisposable = RxBus.getDefault()
            .toObservable<RxBusBaseMessage>(RxBusBaseMessage::class.java)
            .subscribe { message ->
                if (message.code == 10012 && message.`object` is BeanGame) {
                    // Only a message about the game on this screen updates it, and only the
                    // favorite flag is copied, not the rest of the object.
                    if ((message.`object` as BeanGame).id == game?.id) {
                        game?.isFavorite = (message.`object` as BeanGame).isFavorite
                        setCollectStatus()
                    }
                }
            }

        // 重新获取游戏详情
        gameReportDisposable = RxBus.getDefault().toObservable<CommentRef>(CommentRef::class.java)
            .subscribe {
                // A comment event re-requests the detail for the current game's id. The result
                // goes to a CommentCountCallback given this activity, not to loadDetail's
                // callback.
                CloudApi.getInstance().requestGameDetail(game?.id, mActivity,
                    CommentCountCallback(this@PcCloudGameDetailActivity))
            }

        // 重新获取游戏详情
        gameUpdateDisposable = RxBus.getDefault().toObservable<CommentRequest>(CommentRequest::class.java)
            .subscribe {
                // This sends the same request as the CommentRef branch.
                CloudApi.getInstance().requestGameDetail(game?.id, mActivity,
                    CommentCountCallback(this@PcCloudGameDetailActivity))
            }
    }

    private fun setCollectStatus() {
        // A null game, or a favorite flag that is not true, counts as not collected.
        val collected = (game?.isFavorite == true)
        collectView?.isSelected = collected
        collectView?.text = if (collected) "取消收藏" else "收藏游戏"
    }

    private fun showMoreMenu() {
        if (moreMenuPopup == null) {
            moreMenuPopup = CommonPopupWindowUtils.Builder(mActivity)
                .setLayoutId(R.layout.popup_game_detail_more)
                .setSize(DensityUtil.dpToPx(109f), DensityUtil.dpToPx(89f))
                .setAlpha(1.0f)
                .setOnViewCreatedListener { view, layoutRes -> bindPopupClicks(this@PcCloudGameDetailActivity, view, layoutRes) }
                .setFocusable(true)
                .build()
        }

        // Drops the popup below the more icon, shifted 75 dp to the left.
        moreMenuPopup?.showAsDropDown(binding.ivMore, -DensityUtil.dpToPx(75f), 0)

        // Runs after showing, so the collect label matches the current favorite flag each time the
        // menu opens.
        setCollectStatus()
    }

    private fun bindPopupClicks(activity: PcCloudGameDetailActivity, view: View, @Suppress("UNUSED_PARAMETER") layoutRes: Int) {
        RxView.clicks(view.findViewById<TextView>(R.id.tvShare))
            .throttleFirst((1 * 1000).toLong(), TimeUnit.MILLISECONDS)
            .subscribe { v -> shareGame(activity, v) }

        val tvCollect: TextView? = view.findViewById(R.id.tvCollect)
        // Stores the popup's collect view so that setCollectStatus can update its label.
        activity.collectView = tvCollect
        if (tvCollect != null) {
            RxView.clicks(tvCollect)
                .throttleFirst((1 * 1000).toLong(), TimeUnit.MILLISECONDS)
                .subscribe { v -> toggleCollect(activity, v) }
        }
    }

    private fun shareGame(activity: PcCloudGameDetailActivity, v: Any) {
        // With no loaded game nothing is shared, but the popup still closes.
        activity.game?.let {
            GameActionHelper.getInstance().shareGame(activity.mActivity, it)
        }
        if (activity.moreMenuPopup != null)
            activity.moreMenuPopup!!.dismiss()
    }

    private fun toggleCollect(activity: PcCloudGameDetailActivity, v: Any) {
        activity.toggleFavorite()
        if (activity.moreMenuPopup != null)
            activity.moreMenuPopup!!.dismiss()
    }

    private fun toggleFavorite() {
        // The add-or-remove flag is true only when the game is known and is not already a
        // favorite; a null game sends false. The id sent is gameId from the intent, not game.id.
        CloudApi.getInstance().collectResource(
            "3", gameId,
            game?.isFavorite == false, mActivity, object : ResponseCallback<JBeanGameStars>() {
                override fun onSuccess(bean: JBeanGameStars?) {
                    LoadingDialogUtil.dismiss()

                    // 提示信息
                    bean?.msg?.let {
                        ToastUtils2.show(this@PcCloudGameDetailActivity, it)
                    }

                    // The flag becomes true only when the response status is 1; any other status,
                    // or a null bean, sets it false.
                    game?.isFavorite = bean != null && bean.data?.status == 1
                    setCollectStatus()
                }

                override fun onError(code: Int, msg: String) {
                    // On an error only the dialog closes, and the favorite flag and label stay as
                    // they were.
                    LoadingDialogUtil.dismiss()
                }
            })
    }

    private fun initListener() {
        // As tabs change, this keeps the bold style on the selected tab only.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Each of the four buttons accepts at most one tap per second.
        RxView.clicks(binding.llComment)
            .throttleFirst((1 * 1000).toLong(), TimeUnit.MILLISECONDS)
            .subscribe { v -> openComments(this, v) }
        RxView.clicks(binding.ivBack)
            .throttleFirst((1 * 1000).toLong(), TimeUnit.MILLISECONDS)
            .subscribe { v -> closeActivity(this, v) }
        RxView.clicks(binding.ivFankui)
            .throttleFirst((1 * 1000).toLong(), TimeUnit.MILLISECONDS)
            .subscribe { v -> openFeedback(this, v) }
        RxView.clicks(binding.ivMore)
            .throttleFirst((1 * 1000).toLong(), TimeUnit.MILLISECONDS)
            .subscribe { v -> onMoreClicked(this, v) }
    }

    companion object {
        /**
         * @param activity 启动页面
         * @param id 游戏ID
         */
        fun start(activity: Activity, id: String?) {
            val intent = Intent(activity, PcCloudGameDetailActivity::class.java)
            // Stores the id under the "id" key that initData2 reads.
            intent.putExtra("id", id)
            app.util2.ActivityUtils.startActivity(activity, intent)
        }
    }

    override fun allowsSlideBack() = true

    override fun shouldTrackPage(): Boolean {
        return false
    }
}
