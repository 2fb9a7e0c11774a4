/*
 * Shows the detail page of a PC cloud game held in mGame: a blurred background, a pager of album
 * pages (a poster and a horizontal screenshot list) with tabs, and a bottom sheet holding the game
 * info, tags and top comments. The sheet's peek height is worked out from the album pager's
 * measured height, so the album code and the sheet code share albumHeight, navBarHeight and
 * bottomSheetBehavior. initViews builds everything once. Comment add and delete events from RxBus
 * change mGame's comment count and re-run bindGameInfo, which rebuilds the tags and the top
 * comments list. finishLoading hands control back to the host activity, which must be
 * PcCloudGameDetailActivity.
 */
package com.a3733.pccloud.ui.gdetail

import app.analytics.GameThumbHelper
import app.comment.CommentRef
import app.comment.CommentRequest
import app.helper.ListUtils
import app.util2.ActivityUtils
import app.util2.AppUtils
import app.util2.DensityUtil
import app.callback2.TabSelectedListener
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import screen.ScreenUtil
import cn.melsavio.libraries.photoviewer.PhotoItem
import com.a3733.cwbgamebox.ui.base.BaseVBFragment
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.cwbgamebox.widget.vp.AutoHeightPagerAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.NewImageBean
import com.a3733.gamebox.databinding.FragmentPcCloudGameDetailBinding
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.gamebox.widget.RadiusTextView
import com.a3733.pccloud.adapter.PcGameCommentAdapter
import com.a3733.pccloud.adapter.PcGameScreenshotsAdapter
import com.a3733.pccloud.bean.PcGameDetailData
import com.a3733.zyy.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import image.ImageLoader
import bus.RxBus
import java.util.concurrent.TimeUnit

/**
 * Fragment bound to FragmentPcCloudGameDetailBinding; all its data comes from mGame, which the
 * host sets before the views are built.
 */
@SuppressLint("MissingInflatedId", "SetTextI18n", "InflateParams", "CheckResult", "RestrictedApi", "SetTextI18n", "DefaultLocale")
class PcCloudGameDetailFragment : BaseVBFragment<FragmentPcCloudGameDetailBinding>() {

    /**
     * Last known height of the album pager in pixels, subtracted from the screen height to get the
     * sheet's peek height.
     */
    private var albumHeight = 0
    /**
     * Stays 0 when the device has no navigation bar, so the peek height formula then subtracts
     * nothing for it.
     */
    private var navBarHeight = 0
    /**
     * Kept so removeLayoutListener can detach the same listener that updateAlbumPeek registered; a
     * global layout listener fires on every layout pass until it is removed.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Both bus subscriptions live for the whole fragment and are disposed in onDestroy, not in
     * onDestroyView.
     */
    private var commentAddDisposable: Disposable? = null
    private var commentDeleteDisposable: Disposable? = null

    /**
     * Read by every bind and setup method; when it is null most of them show nothing or fall back
     * to fixed sizes.
     */
    var mGame: BeanGame? = null
    var mDataBean: PcGameDetailData.DataBean? = null

    private var albumPagerAdapter: AutoHeightPagerAdapter? = null
    var screenshotsAdapter: PcGameScreenshotsAdapter? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var statusBarHeight: Int = 0
    /**
     * Lets the pager listener ignore its first onPageScrolled callback and recompute the peek
     * height only on later ones.
     */
    private var firstPageScroll = true

    override fun getLayoutId() = R.layout.fragment_pc_cloud_game_detail

    /**
     * Heights are read first because the margins and peek heights set up later use statusBarHeight
     * and navBarHeight.
     */
    override fun initViews(root: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        statusBarHeight = DensityUtil.getStatusBarHeight(resources)
        loadNavBarHeight()

        bindClicks()
        subscribeRxBus()

        loadBackground()
        setupAlbum()
        setupBottomSheet()

        bindGameInfo()
    }

    private fun bindClicks() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap cannot open two screens.
        RxView.clicks(binding.ivGameIcon).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { this.onIconClick(it) }
        RxView.clicks(binding.tvToComment).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { this.onCommentClick(it) }
        RxView.clicks(binding.tvCheckAllComment).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { this.onCheckAllCommentClick(it) }
    }

    private fun subscribeRxBus() {
        commentDeleteDisposable = RxBus.getDefault().toObservable(CommentRef::class.java).subscribe {
            val gameCommentCountStr = mGame?.commentCount
            // A missing count, or a missing game, resets the shown count to 0 rather than staying
            // null; a count that is not an integer string is left as it is. Each CommentRef event
            // lowers the count by one.
            val finalCount = if (mGame == null || gameCommentCountStr == null) 0 else (gameCommentCountStr.toIntOrNull() ?: return@subscribe) - 1
            mGame?.commentCount = (finalCount).toString()
            bindGameInfo()
        }
        // Mirror of the delete handler: each CommentRequest raises the count by one, so "12"
        // becomes "13", while a null count becomes "0", not "1".
        commentAddDisposable = RxBus.getDefault().toObservable(CommentRequest::class.java).subscribe {
            val gameCommentCountStr = mGame?.commentCount
            val finalCount = if (mGame == null || gameCommentCountStr == null) 0 else (gameCommentCountStr.toIntOrNull() ?: return@subscribe) + 1
            mGame?.commentCount = (finalCount).toString()
            bindGameInfo()
        }
    }

    private fun loadNavBarHeight() {
        // hasNavigationBar decides whether the bar's height counts at all.
        navBarHeight = if (DensityUtil.hasNavigationBar(mActivity)) DensityUtil.getNavigationBarHeight(resources) else 0
    }

    /**
     * Runs at start-up and again on each comment event, so every view it touches is set on both
     * branches or rebuilt from scratch.
     */
    private fun bindGameInfo() {
        mGame?.let {
            ImageLoader.showRoundedUrl(mActivity, it.titlepic, binding.ivGameIcon, 8f, R.drawable.shape_place_holder_f0_10)
            // Falls back to title when mainTitle is empty.
            binding.tvGameName.text = if (TextUtils.isEmpty(it.mainTitle)) it.title else it.mainTitle
            binding.tvScore.text = it.score

            val commentCountStr = it.commentCount
            var commentCount = 0
            val parsedCount = commentCountStr?.toIntOrNull()
            if (parsedCount != null) {
                // tvCommentNum2 keeps its old text when the count is null or not an integer.
                commentCount = parsedCount
                binding.tvCommentNum2.text = String.format("%d评论", commentCount)
            }

            val tags = it.gameTagExtraList

            // Non-empty names are joined with " | " after each one but the last index, so names
            // "RPG", "", "Action" give "RPG | Action".
            val hasTags = !tags.isNullOrEmpty()
            if (hasTags) {
                binding.tvType.visibility = View.VISIBLE
                val sb = StringBuffer()
                tags?.forEachIndexed { index, appTagBean ->
                    if (!TextUtils.isEmpty(appTagBean.name)) {
                        sb.append(appTagBean.name)
                        if (index != tags.size - 1) {
                            sb.append(" | ")
                        }
                    }
                }
                binding.tvType.text = sb.toString()
            } else {
                binding.tvType.visibility = View.GONE
                binding.tvType.text = ""
            }

            // Visibility depends on originalNewstext while the content shown is newstext.
            if (TextUtils.isEmpty(it.originalNewstext)) {
                binding.elJieshao.visibility = View.GONE
            } else {
                binding.elJieshao.visibility = View.VISIBLE
                binding.elJieshao.setContent(it.newstext.toString())
            }
            if (it.upInfo != null) {
                binding.llUpLayout.visibility = View.VISIBLE
                val mUpInfo = it.upInfo
                ImageLoader.showSquareSmall(mActivity, mUpInfo?.avatar, binding.upAvatarIv)
            } else {
                binding.llUpLayout.visibility = View.GONE
            }

            // 安全使用提示
            if (TextUtils.isEmpty(it.features)) {
                binding.tvWarmHint.visibility = View.GONE
                binding.tvWarmHintTitle.visibility = View.GONE
            } else {
                binding.tvWarmHint.visibility = View.VISIBLE
                binding.tvWarmHintTitle.visibility = View.VISIBLE
                // features is parsed as HTML, so its markup is rendered, not shown as text.
                binding.tvWarmHint.text = Html.fromHtml(it.features)
            }

            // 标签
            bindTags()
            // 精彩回复
            bindTopComments()

        }
    }

    /**
     * Called both from the finishLoading callback and from onDestroyView, so it may run more than
     * once.
     */
    private fun removeLayoutListener() {
        binding.albumViewPager.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Builds up to two pages: a poster page when a thumb URL exists and a screenshot page when
     * morePicArr.big has items.
     */
    private fun setupAlbum() {

        val mViews = mutableListOf<View>()
        val thumbUrl = GameThumbHelper.getThumbUrl(mGame)
        // With no poster the album height comes from either a later layout measure (screenshots
        // exist) or a fixed 309 dp (nothing to show), and loading is finished at once only in the
        // fixed case.
        if (TextUtils.isEmpty(thumbUrl)) {
            if (mGame?.morePicArr != null) {
                val itemList = mGame?.morePicArr?.big
                if (ListUtils.isNullOrEmpty(itemList)) {
                    albumHeight = DensityUtil.dpToPx(309f)
                    updatePeekHeight()
                    finishLoading(0)
                } else {
                    // isFirst is true, so the height is measured once the screenshot page has been
                    // laid out.
                    updateAlbumPeek(true, false)
                }
            } else {
                albumHeight = DensityUtil.dpToPx(309f)
                updatePeekHeight()
                finishLoading(0)
            }
        } else {
            // The poster page; its image is loaded into PosterImageTarget, and a tap opens the
            // viewer with the poster first.
            mActivity.layoutInflater.inflate(R.layout.layout_game_detail_album1, null, false).also { view ->
                val image = view.findViewById<ImageView>(R.id.image)
                thumbUrl?.let {
                    Glide.with(mActivity).load(ImageLoader.buildUrl(it)).into(
                        PosterImageTarget(image, this)
                    )
                    RxView.clicks(image).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe { ime ->
                        onAlbumImageClick(it, it, image, ime)
                    }
                }
                mViews.add(view)
            }
        }

        if (mGame?.morePicArr != null) {
            val itemList = mGame?.morePicArr?.big
            if (!ListUtils.isNullOrEmpty(itemList)) {
                mActivity.layoutInflater.inflate(R.layout.layout_game_detail_album2, null, false).also { view ->
                    val rvImages = view.findViewById<RecyclerView>(R.id.rvImages)
                    // Pushes the screenshot list below the status bar plus 64 dp.
                    AppUtils.setTopMargin(rvImages, statusBarHeight + DensityUtil.dpToPx(64f))
                    setupScreenshots(rvImages)
                    mViews.add(view)
                }
            }
        }
        // 有一张图片则不显示图集切换
        if (mViews.size > 1) {
            // The tab bar is shown only when both pages exist; a single page needs no switching.
            binding.flTab.visibility = View.VISIBLE
        } else {
            binding.flTab.visibility = View.GONE
        }

        // The adapter receives pages in the order they were added, so page indexes match tab
        // indexes only when both pages exist.
        albumPagerAdapter = AutoHeightPagerAdapter()
        binding.albumViewPager.adapter = albumPagerAdapter
        albumPagerAdapter?.setViews(mViews)

        var tabView: TabLayout.Tab?
        var customView: View?
        var tvTitle: TextView?
        var style: Int

        // Two tabs are always added, tab 0 in the selected style and tab 1 in the normal one,
        // whatever the page count; the bar is hidden when there is only one page.
        for (i in 0..1) {
            binding.albumTabLayout.addTab(
                binding.albumTabLayout.newTab().setCustomView(R.layout.tablayout_item_common_detail_album)
            )
            tabView = binding.albumTabLayout.getTabAt(i)
            customView = tabView?.customView
            tvTitle = customView?.findViewById(R.id.tvTitle)
            if (i == 0) {
                tvTitle?.text = "宣传图"
                style = R.style.tab_detail_pc_select_style
            } else {
                tvTitle?.text = "图集"
                style = R.style.tab_detail_pc_normal_style
            }
            tvTitle?.setTextAppearance(mActivity, style)
        }

        binding.albumTabLayout.addOnTabSelectedListener(object : TabSelectedListener() {

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_common_detail_album)
                }
                val customView = tab.customView
                val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setTextAppearance(mActivity, R.style.tab_detail_pc_select_style)

                // Tab selection drives the pager; onPageSelected selects the tab in turn, and
                // selecting an already selected tab is reported by TabLayout as a reselection, so
                // the two do not loop.
                binding.albumViewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_common_detail_album)
                }
                val customView = tab.customView
                val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setTextAppearance(mActivity, R.style.tab_detail_pc_normal_style)
            }
        })

        binding.albumViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Each page change syncs the tab and recomputes the peek height for the new page's
            // height.
            override fun onPageSelected(position: Int) {
                val customView = binding.albumTabLayout.getTabAt(position)
                customView?.select()
                updateAlbumPeek(false, false)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Every scroll frame after the first recomputes the peek height, so the sheet
                // follows the pager's changing height during a swipe.
                if (firstPageScroll) {
                    firstPageScroll = false
                } else {
                    updateAlbumPeek(false, false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                updateAlbumPeek(false, false)
            }
        })

    }

    // 动态计算高度，第一次先调用获取高度，否则高度是固定不变的
    fun updateAlbumPeek(isFirst: Boolean, isComment: Boolean = false) {
        // The flag is passed as setPeekHeight's animate argument, so the change is animated unless
        // isComment is set.
        val stateFooter = !isComment
        if (isFirst) {
            // The listener keeps running on later layouts too, updating albumHeight each time,
            // until removeLayoutListener detaches it.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val mHeight = binding.albumViewPager.height
                // A zero height means the pager is not laid out yet, so the pass is skipped and
                // the next one tries again.
                if (mHeight > 0) {
                    albumHeight = mHeight
                    // Peek height is screen height minus 17 dp, the album and the navigation bar:
                    // a 2400 px screen, 17 dp at density 3 (51 px), a 927 px album and no bar give
                    // 1422 px.
                    bottomSheetBehavior?.setPeekHeight(
                        ScreenUtil.getScreenHeight() - DensityUtil.dpToPx(17f) - albumHeight - navBarHeight,
                        stateFooter
                    )
                    // The comment path finishes loading and starts watching window insets instead
                    // of collapsing the sheet.
                    if (isComment) {
                        finishLoading(100)
                        setupInsetsListener()
                    } else {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
            binding.albumViewPager.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        } else {
            // Later calls read currentHeight directly instead of waiting for a layout pass.
            albumHeight = binding.albumViewPager.currentHeight
            bottomSheetBehavior?.setPeekHeight(
                ScreenUtil.getScreenHeight() - DensityUtil.dpToPx(17f) - binding.albumViewPager.currentHeight - navBarHeight,
                stateFooter
            )
            if (!isComment) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Same formula as updateAlbumPeek but with the stored albumHeight and no animation; used when
     * insets change and for the fixed-height case.
     */
    fun updatePeekHeight() {
        bottomSheetBehavior?.setPeekHeight(
            ScreenUtil.getScreenHeight() - DensityUtil.dpToPx(17f) - albumHeight - navBarHeight,
            false
        )
    }

    /**
     * The adapter is kept in screenshotsAdapter because onAlbumImageClick appends its items to the
     * viewer list.
     */
    private fun setupScreenshots(rvImages: RecyclerView) {
        screenshotsAdapter = PcGameScreenshotsAdapter(mActivity, true).apply {
            setShowFooter(false)
            setOnItemClickedListener(ScreenshotClickListener(rvImages, this@PcCloudGameDetailFragment))
        }
        rvImages.run {
            layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            adapter = screenshotsAdapter
            // Nested scrolling is turned off so the horizontal list takes no part in the sheet's
            // nested scrolling.
            isNestedScrollingEnabled = false
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            (itemAnimator as SimpleItemAnimator).changeDuration = 0
            // Removing the item animator after setting it up leaves the list with no item
            // animations at all.
            itemAnimator = null
        }
        screenshotsAdapter?.setData(mGame)
    }

    /**
     * The sheet's top margin keeps it below the status bar plus 44 dp.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.mTargetView)
        AppUtils.setTopMargin(binding.mTargetViewCorLayout, statusBarHeight + DensityUtil.dpToPx(44f))
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Each time the sheet settles collapsed, loading is finished after 300 ms.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    finishLoading(300)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // With isFitToContents, expandedOffset 0 and skipCollapsed set, the sheet has only
        // expanded and collapsed states to settle in.
        bottomSheetBehavior?.isFitToContents = true
        bottomSheetBehavior?.skipCollapsed = true
        bottomSheetBehavior?.expandedOffset = 0
    }

    /**
     * Casts the host unchecked, so this fragment must sit inside PcCloudGameDetailActivity; the
     * callback handed over detaches the album layout listener.
     */
    fun finishLoading(delay: Long) {
        (mActivity as PcCloudGameDetailActivity).finishLoading(delay) {
            removeLayoutListener()
        }
    }

    /**
     * Rebuilt on each bindGameInfo call, with a new adapter every time.
     */
    private fun bindTopComments() {
        val topComments = mGame?.topComment
        if (!ListUtils.isNullOrEmpty(topComments)) {
            binding.clCommentLayout.visibility = View.VISIBLE
            try {
                // A null count makes !! throw and a non-numeric count makes toLong throw; both
                // land in the catch and show the button, as does any count above 3.
                if (mGame?.commentCount?.toLong()!! > 3) {
                    binding.tvCheckAllComment.visibility = View.VISIBLE
                } else {
                    binding.tvCheckAllComment.visibility = View.GONE
                }
            } catch (e: Exception) {
                binding.tvCheckAllComment.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(mGame?.commentCount)) {
                // Counts with more than two characters show as "(99+)": "100" gives "(99+)" while
                // "42" gives "(42)".
                if ((mGame?.commentCount?.length ?: 0) > 2) {
                    binding.tvCommentNum.text = "(99+)"
                } else {
                    binding.tvCommentNum.text = "(" + mGame?.commentCount + ")"
                }
            } else {
                binding.tvCommentNum.text = ""
            }

            val mAdapterDetail = PcGameCommentAdapter(mActivity, 103)
            mAdapterDetail.isPcCloud = true
            mAdapterDetail.game = mGame
            binding.rvComment.itemAnimator = null
            mAdapterDetail.setEnableFooter(false)
            binding.rvComment.layoutManager = LinearLayoutManager(mActivity)
            binding.rvComment.isNestedScrollingEnabled = false
            binding.rvComment.adapter = mAdapterDetail
            // At most the first three top comments are listed.
            val list = if (mGame?.topComment?.size!! > 3) mGame?.topComment?.subList(0, 3) else mGame?.topComment
            mAdapterDetail.addItems(list, true)
        } else {
            binding.clCommentLayout.visibility = View.GONE
        }
    }

    private fun onIconClick(any: Any) {
        ImageViewerNewActivity.start(mActivity, binding.ivGameIcon, mGame?.titlepic)
    }

    private fun onCommentClick(any: Any) {
        CommentUtils.publishGameComment(mActivity, mGame)
    }

    private fun onCheckAllCommentClick(any: Any) {
        openCommentList()
    }

    /**
     * Unlike finishLoading, this checks the host type first and does nothing for any other
     * activity.
     */
    private fun openCommentList() {
        if (mActivity is PcCloudGameDetailActivity) {
            (mActivity as PcCloudGameDetailActivity).jumpCommentListFragment()
        }
    }

    // 绑定标签
    fun bindTags() {
        val game = mGame
        // removeAllViews is needed because bindGameInfo re-runs on every comment event and would
        // otherwise add the tags again.
        if (game != null && !ListUtils.isNullOrEmpty(game.cateList)) {
            val layoutTag = binding.introLayoutTag
            val cateList = game.cateList
            binding.introHorizontalTag.visibility = View.VISIBLE
            layoutTag.removeAllViews()
            val padding = DensityUtil.dpToPx(5f)
            cateList?.forEachIndexed { index, item ->
                val tvTag = RadiusTextView(mActivity)
                tvTag.setTextColor(resources.getColor(R.color.color_B19D2F))
                tvTag.setBackgroundResource(R.drawable.shape_f9f3cc_co2)
                tvTag.text = item
                tvTag.textSize = 11f
                tvTag.setPadding(padding, padding, padding, padding)
                layoutTag.addView(tvTag)
                // Tags after the first get a 6 dp left margin and the last also a 6 dp right
                // margin; the first gets none, so the row starts flush.
                if (index > 0) {
                    AppUtils.setLeftMargin(tvTag, DensityUtil.dpToPx(6f))
                    if (index == cateList.size - 1) {
                        AppUtils.setRightMargin(tvTag, DensityUtil.dpToPx(6f))
                    }
                } else {
                    AppUtils.setLeftMargin(tvTag, 0)
                }
            }
        } else {
            binding.introHorizontalTag.visibility = View.GONE
        }
    }

    /**
     * setupAlbum passes the same URL as poster and thumbUrl.
     */
    private fun onAlbumImageClick(poster: String, thumbUrl: String, image: ImageView, any: Any) {
        if (!TextUtils.isEmpty(poster)) {
            val items = ArrayList<PhotoItem>()
            // The poster goes first and carries its on-screen bounds, taken from
            // getGlobalVisibleRect, for the viewer to start from.
            if (!TextUtils.isEmpty(thumbUrl)) {
                val photoItem: PhotoItem = NewImageBean(thumbUrl)
                val rect = Rect()
                image.getGlobalVisibleRect(rect)
                photoItem.setBounds(rect)
                items.add(photoItem)
            }
            // All screenshots follow the poster, and the viewer opens at index 0, the poster.
            if (screenshotsAdapter != null) {
                items.addAll(screenshotsAdapter?.items as ArrayList<NewImageBean>)
            }
            ImageViewerNewActivity.start(mActivity, items, 0)
        }
    }

    /**
     * Ends the comment count subscriptions so events no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(commentAddDisposable)
        RxBus.dispose(commentDeleteDisposable)
    }

    /**
     * The layout listener is removed before super.onDestroyView().
     */
    override fun onDestroyView() {
        removeLayoutListener()
        super.onDestroyView()
    }

    /**
     * Uses the thumb URL, else the first morepic.big entry, else an empty string.
     */
    private fun loadBackground() {
        val thumbUrl = GameThumbHelper.getThumbUrl(mGame)
        var urlStr = ""
        if (TextUtils.isEmpty(thumbUrl)) {
            val bigList = mGame?.morepic?.big
            if (!ListUtils.isNullOrEmpty(bigList)) {
                urlStr = bigList?.first().toString()
            }
        } else {
            urlStr = thumbUrl.toString()
        }
        ImageLoader.showUrl(mActivity, urlStr, binding.bgThumbImage)
        // Both gradient stops are the same translucent black, so the overlay is an even dark tint
        // over the blur.
        val shapeDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#99000000"),  // 背景颜色
                Color.parseColor("#99000000")
            )
        )
        binding.blurView.background = shapeDrawable

        // The blur view takes the fragment's root as the content it blurs, with radius 15.
        binding.blurView.setupWith(binding.root as ViewGroup)
        binding.blurView.setBlurEnabled(true)
        binding.blurView.setBlurRadius(15f)
    }

    /**
     * Returns the insets unchanged so other handlers still receive them.
     */
    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Skips the update when the activity is no longer valid; otherwise the update runs on the
        // UI thread.
        if(!ActivityUtils.isActivityInvalid(mActivity)) {
            mActivity.runOnUiThread {
                this.onInsetsApplied(insets)
            }
        }
        return insets
    }

    /**
     * Recomputes the peek height from the stored albumHeight after each insets change.
     */
    private fun onInsetsApplied(insets: WindowInsetsCompat) {
        insets.isVisible(WindowInsetsCompat.Type.navigationBars())
        // 动态计算BottomSheet偏移
        updatePeekHeight()
    }

    /**
     * Set on the window's decor view, replacing any listener already set there; only the comment
     * path of updateAlbumPeek calls this.
     */
    private fun setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(mActivity.window.decorView) { v, insets ->
            onApplyInsets(v, insets)
        }
    }

}
