/*
 * Shows one comment of a PC cloud game with its author, rich-text body, game card and a paged list
 * of replies, and lets the user like, collect, share, reply to or report the comment to customer
 * service. start() packs the comment, class id, a flag and the game into the intent, and initData2
 * reads them back. onCreate then wires the views, the RxBus subscriptions and the click listeners.
 * Each refresh resets mPage and calls loadData(true), whose success swaps `comment` for the server
 * copy, rebinds the header and appends the replies. Likes, collections, replies and bus events all
 * change that shared `comment` and then trigger a reload. The bus subscriptions are released in
 * onDestroy.
 */
package com.a3733.pccloud.ui.gdetail.comment

import android.annotation.SuppressLint
import com.a3733.gamebox.bean.BeanPoints
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.settings.UserManager

import api.CloudApi
import api.ResponseCallback

import bus.RxBus

import app.comment.CommentRef
import app.comment.CommentRequest

import common.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import listener.RetryListener

import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanComment
import com.a3733.gamebox.bean.JBeanDynamicSupport
import com.a3733.gamebox.bean.JBeanGameStars
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ActivityGameCommentDetailsBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.a3733.pccloud.adapter.PcGameCommentAdapter
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.pccloud.widget.CommonEmptyTopLayout
import com.a3733.pccloud.widget.dialog.PcCommentNewDialog
import com.a3733.zyy.R
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import app.helper.GameActionHelper
import app.helper.KeyboardHeightWatcher
import app.helper.NotifyHelper

import image.ImageLoader

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.model.NicknameChange

import app.analytics.GameThumbHelper

import app.util2.AppInfo
import app.util2.AppLogger
import app.util2.AppUtils
import app.util2.DensityUtil
import app.util2.JsonUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

/**
 * CheckResult covers the RxView.clicks subscriptions, whose Disposables are not kept.
 * ClickableViewAccessibility covers the touch listener set on the coordinator layout.
 */
@SuppressLint("CheckResult", "ClickableViewAccessibility")
class PcGameCommentDetailsActivity : BaseVBRecyclerActivity<ActivityGameCommentDetailsBinding>() {

    companion object {
        /**
         * The extra keys used here ("item", "class_id", "boolean", "game") must match the ones
         * initData2 reads. `game` may be null; loadData then takes it from the response.
         */
        fun start(context: Context, comment: BeanComment, game: BeanGame?, type: Int, b: Boolean = false) {
            val intent = Intent(context, PcGameCommentDetailsActivity::class.java)
            intent.putExtra("item", comment)
            intent.putExtra("class_id", type)
            intent.putExtra("boolean", b)
            intent.putExtra("game", game)
            context.startActivity(intent)
        }
    }

    /**
     * Created in setupRecycler. initRxBus runs before it, but it only touches the adapter inside
     * event callbacks.
     */
    private lateinit var commentAdapter: PcGameCommentAdapter
    /**
     * Inflated once by addHeaderView. Once it is non-null, later calls do nothing.
     */
    private var headerView: View? = null

    /**
     * Each of these five holds one RxBus subscription made in initRxBus, and each is released in
     * onDestroy.
     */
    private var supportDisposable: Disposable? = null
    private var userChangedDisposable: Disposable? = null
    private var commentRefDisposable: Disposable? = null
    private var nicknameDisposable: Disposable? = null
    private var commentRequestDisposable: Disposable? = null

    /**
     * When true, loadData may replace the comment id with replyOuterId before requesting.
     */
    private var booleanExtra: Boolean = false
    private var game: BeanGame? = null
    /**
     * Comes from the intent, with 3 remapped to 103. Requests receive it as a string, and loadData
     * sends "" when it is 0.
     */
    var classId: Int = 0
    var comment: BeanComment? = null
    private var replyTarget: BeanComment? = null
    /**
     * Is 2 or 1, with 2 as the default. It is sent as a string to the replies request and copied
     * into the adapter's mOrder.
     */
    private var order: Int = 2
    /**
     * Captured once from the launch comment. It is not updated when loadData replaces `comment`.
     */
    private var sourceId: String = ""
    /**
     * Guards richTextView.setHtml so a plain refresh keeps the rendered body. Retry,
     * nickname-change and comment-request events set it back to true before reloading.
     */
    private var needReRender = true

    override fun getLayoutId(): Int = R.layout.activity_game_comment_details

    /**
     * Returns early when there is no intent, which leaves every field at its default.
     */
    override fun initData2() {
        val intent = intent
        if (intent == null) return

        comment = intent.getSerializableExtra("item") as BeanComment?
        classId = intent.getIntExtra("class_id", 0)
        booleanExtra = intent.getBooleanExtra("boolean", false)
        game = intent.getSerializableExtra("game") as BeanGame?

        sourceId = comment?.sourceId.toString()
        // Example: a launch with class 3 makes every later request use 103.
        if (3 == classId) {
            classId = 103
        }
    }

    /**
     * Every click stream is throttled to its first tap within 500 ms, so a quick double tap runs
     * the action only once.
     */
    fun initListener() {
        // tvPositiveOrder selects order 2 and tvReverseOrder selects order 1. Both reload from
        // page 1.
        RxView.clicks(binding.tvPositiveOrder)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { toggleOrderRx(2, true) }

        RxView.clicks(binding.tvReverseOrder)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { toggleOrderRx(1, true) }

        RxView.clicks(binding.llBottom.tvReply)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { sendReply() }

        RxView.clicks(binding.clGame)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (game != null) {
                    PcCloudGameDetailActivity.start(this, game!!.id)
                }
            }

        RxView.clicks(binding.tvClickServer)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Opening customer service requires a login, so a guest is sent to the login
                // screen instead.
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginActivity.startForResult(mActivity)
                    return@subscribe
                }

                // kefuType 1 opens the in-app service center and 2 opens the service page with a
                // source tag. Any other value does nothing, and bindComment hides this link when
                // kefuType is 0.
                if (comment != null && comment!!.getKefuType() == 1) {
                    ServiceCenterActivity.start(mActivity)
                } else if (comment != null && comment!!.getKefuType() == 2) {
                    NotifyHelper.openServiceWithSource(mActivity, "https://www.portal.example/", "评论页")
                }
            }

        // Any touch-down on the page hides a visible keyboard. The listener returns the activity's
        // onTouchEvent result.
        binding.mCoordinatorLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val shown = KeyboardUtils.isSoftInputVisible(this)
                if (shown) {
                    KeyboardUtils.hideSoftInput(binding.llBottom.etReply)
                }
            }
            super.onTouchEvent(event)
        }

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). This
        // listener is what turns refresh back on after setupRecycler disables it.
        binding.mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.swipeRefreshLayout.isEnabled = verticalOffset == 0
        })
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle("详情")
    }

    /**
     * toggleOrderRx(2, false) only sets the order buttons and does not load. bindGameInfo first
     * shows the launch comment's game; bindComment rebinds it after the first refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTopMargin(binding.ivShare, DensityUtil.getStatusBarHeight(resources))
        initStatusBar()
        setToolbarLineViewVisibility(View.GONE)

        toggleOrderRx(2, false)

        initRxBus()
        setupEmptyLayout()
        setupRecycler()
        setupKeyboardWatcher()

        initListener()

        bindGameInfo()
    }

    /**
     * Only the bus subscriptions are released here. The click subscriptions are not stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(supportDisposable)
        RxBus.dispose(userChangedDisposable)
        RxBus.dispose(commentRefDisposable)
        RxBus.dispose(nicknameDisposable)
        RxBus.dispose(commentRequestDisposable)
    }

    override fun onLoadMore() = loadData(false)

    /**
     * Resetting mPage to 1 makes loadData replace the list instead of appending to it.
     */
    override fun onRefresh() {
        mPage = 1
        loadData(true)
    }

    /**
     * When the keyboard opens while the reply field has focus, the bottom bar is lifted by
     * heightDp through its bottom margin. If the field lacks focus, the keyboard is hidden.
     * Closing the keyboard drops the margin back to 0.
     */
    fun setupKeyboardWatcher() {
        KeyboardHeightWatcher(mActivity, object : KeyboardHeightWatcher.KeyboardListener {
            override fun onKeyboardShown(heightDp: Int) {
                if (binding.llBottom.etReply.isFocused) {
                    AppUtils.setMarginBottom(binding.llBottom.root, heightDp)
                } else {
                    KeyboardUtils.hideSoftInput(binding.llBottom.etReply)
                }
            }

            override fun onKeyboardHidden(statusBarHeightPx: Int) {
                AppUtils.setMarginBottom(binding.llBottom.root, 0)
            }
        })
        // Starts the reply bar in its default empty, unfocused state.
        resetInputIfNeeded()
    }

    /**
     * The empty state and the error state use separate views. A retry shows the loading state,
     * forces the body to render again, and reloads from page 1.
     */
    fun setupEmptyLayout() {
        val emptyTopLayout = CommonEmptyTopLayout(mActivity)
        val errorTopLayout = CommonEmptyTopLayout(mActivity)
        emptyLayout.setErrorView(errorTopLayout)
        emptyLayout.setEmptyTopView(emptyTopLayout, CommentEmptyListener(errorTopLayout, emptyTopLayout, this))
        errorTopLayout.mOnRetryListener = RetryListener {
            emptyLayout.startLoading(true)
            needReRender = true
            onRefresh()
        }
    }

    /**
     * Prefers comment.game and falls back to gameInfo. The card is hidden when both are null.
     */
    fun bindGameInfo() = with(binding) {
        val bindGame = comment?.game ?: comment?.gameInfo
        if (bindGame == null) {
            clGame.visibility = View.GONE
        } else {
            clGame.visibility = View.VISIBLE
            ImageLoader.showRoundedUrl(
                this@PcGameCommentDetailsActivity,
                bindGame.titlepic,
                ivGameIcon,
                14f,
                R.drawable.shape_place_holder
            )

            // When gameInfo exists, its titles win. Example: mainTitle "A" and subtitle "B" give
            // "A(B)", and an empty subtitle gives "A". Without gameInfo the game's title is used.
            comment?.gameInfo?.let {
                if (TextUtils.isEmpty(it.subtitle)) tvGameTitle.text = it.mainTitle
                else tvGameTitle.text = "${it.mainTitle}(${it.subtitle})"
            } ?: run { tvGameTitle.text = bindGame.title }

            tvDescribe.text = bindGame.newstext

            playBtn.setData(mActivity, bindGame, false)
        }
    }

    /**
     * Called from loadData only when a page has replies, so an empty list gets no header. The
     * avatar shows only for a logged-in user who has one. Tapping the input opens the new-comment
     * dialog with no reply target.
     */
    fun addHeaderView() {
        if (headerView == null) {
            headerView = View.inflate(mActivity, R.layout.header_fc_comment_detail_list_top, null)
            val ivAvatar = headerView?.findViewById<ImageView>(R.id.user_ivAvatar)
            val etCommentInput = headerView?.findViewById<TextView>(R.id.tv_input)
            val user = UserManager.getInstance().currentUser
            if (user != null && !TextUtils.isEmpty(user.avatar)) {
                ivAvatar?.visibility = View.VISIBLE
                ImageLoader.showSquareSmall(mActivity, user.avatar, ivAvatar)
            } else {
                ivAvatar?.visibility = View.GONE
            }

            etCommentInput?.let { tv ->
                RxView.clicks(tv)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        PcCommentNewDialog.createForComment(mActivity, classId, comment, null).show()
                    }
            }

            headerView?.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            commentAdapter.setHeaderViewHolder(PcGameCommentDetailsActivityAddHeaderViewClosure2(headerView))
        }
    }

    /**
     * Order 2 selects and bolds tvPositiveOrder, and order 1 selects and bolds tvReverseOrder.
     * With refresh true it shows the spinner and reloads from page 1.
     */
    fun toggleOrderRx(order: Int, refresh: Boolean) {
        val isReverse = order == 2
        binding.tvPositiveOrder.isSelected = isReverse
        binding.tvReverseOrder.isSelected = !isReverse
        binding.tvPositiveOrder.paint.isFakeBoldText = isReverse
        binding.tvReverseOrder.paint.isFakeBoldText = !isReverse

        this.order = order

        if (refresh) {
            swipeRefreshLayout.setRefreshing(true)
            onRefresh()
        }
    }

    /**
     * Asks for the opposite of the icon's current selected state under resource type "103". On
     * success the returned status is written to the bean and the icon. On error only the loading
     * dialog closes, so the icon keeps its state.
     */
    fun collectComment(bean: BeanComment?) {
        LoadingDialogUtil.show(this)
        CloudApi.getInstance().collectResource(
            "103",
            bean?.commentId,
            !binding.ivCollection.isSelected,
            this,
            object : ResponseCallback<JBeanGameStars>() {
                override fun onError(errorCode: Int, errMsg: String?) {
                    LoadingDialogUtil.dismiss()
                }

                override fun onSuccess(stars: JBeanGameStars?) {
                    LoadingDialogUtil.dismiss()
                    stars?.msg?.let { ToastUtils2.show(this@PcGameCommentDetailsActivity, it) }
                    stars?.data?.let {
                        bean?.setCollectionStatus(it.status)
                        binding.ivCollection.isSelected = it.status == 1
                    }
                }
            }
        )
    }

    /**
     * Focus must come before showing the keyboard: the keyboard watcher hides the keyboard when
     * the reply field is not focused.
     */
    fun showReplyInput(comment: BeanComment) {
        binding.llBottom.etReply.hint = String.format(getString(R.string.reply_a), comment.user?.nickname)
        binding.llBottom.etReply.requestFocus()
        KeyboardUtils.showSoftInput(binding.llBottom.etReply)
    }

    fun setupRecycler() {
        // Every change of the list's bottom edge resets its height to WRAP_CONTENT.
        recyclerView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom != oldBottom) {
                recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        // Stays off until the app bar listener reports offset 0.
        swipeRefreshLayout.isEnabled = false
        commentAdapter = PcGameCommentAdapter(this, classId)
        commentAdapter.type = 1
        // A tap on a reply stores it as replyTarget and opens the dialog aimed at it. sendReply
        // also reads replyTarget, and resetInputIfNeeded clears it.
        commentAdapter.replyListener = { reply, _ ->
            replyTarget = reply
            PcCommentNewDialog.createForComment(mActivity, classId, comment, replyTarget).show()
        }
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.adapter = commentAdapter
    }

    fun initRxBus() {
        // Matches rows by commentId, copies the like state and count, and notifies position index
        // + 1, which shifts the list index by one row. The cast assumes every adapter item is a
        // BeanComment. toggleSupport posts these events.
        supportDisposable = RxBus.getDefault().toObservable(BeanComment::class.java).subscribe { item ->
            val data = commentAdapter.getItems()
            data?.forEachIndexed { index, obj ->
                val bean = obj as BeanComment
                if (bean.commentId == item.commentId) {
                    bean.run {
                        isSupport = item.isSupport
                        supportCount = item.supportCount
                    }
                    commentAdapter.notifyItemChanged(index + 1)
                }
            }
        }

        // A login or account switch reloads, so like states and the header avatar follow the new
        // user.
        userChangedDisposable = RxBus.getDefault().toObservable(UserManager.UserChangedEvent::class.java).subscribe {
            onRefresh()
        }

        // Closes the page when the event names this comment's source and id.
        commentRefDisposable = RxBus.getDefault().toObservable(CommentRef::class.java).subscribe {
            if (it != null && comment?.sourceId == it.sourceId && comment?.commentId == it.commentId) {
                finish()
            }
        }

        // A nickname change reloads and re-renders the body.
        nicknameDisposable = RxBus.getDefault().toObservable(NicknameChange::class.java).subscribe {
            it?.let {
                needReRender = true
                onRefresh()
            }
        }

        // The event's gameId is compared with the comment's sourceId; a match reloads and
        // re-renders.
        commentRequestDisposable = RxBus.getDefault().toObservable(CommentRequest::class.java).subscribe {
            if (comment?.sourceId == it?.gameId && comment?.commentId == it?.commentId) {
                needReRender = true
                onRefresh()
            }
        }
    }

    /**
     * With the flag set and a nonzero replyOuterId, that id becomes the commentId. Example:
     * replyOuterId 57 sets commentId to "57". A replyOuterId of 0 keeps the id. Later loads repeat
     * this check on the server copy of the comment.
     */
    fun loadData(isRefresh: Boolean) {
        comment?.commentId = if (booleanExtra) {
            val isReply = comment != null && comment!!.replyOuterId == 0
            if (!isReply) comment?.replyOuterId?.toString() else comment?.commentId
        } else {
            comment?.commentId
        }
        commentAdapter.mOrder = order
        commentAdapter.lastLevelComment = comment
        CloudApi.getInstance().requestCommentReplies(
            if (classId == 0) "" else classId.toString(),
            sourceId,
            comment?.commentId,
            mPage,
            order.toString(),
            mActivity,
            object : ResponseCallback<JBeanComment>() {
                // A failure is passed to the list's error handling, and the loading cover over the
                // body is hidden.
                override fun onError(errorCode: Int, errMsg: String) {
                    recyclerView.onNg(errorCode, errMsg)
                    binding.mHMEmptyLayout.visibility = View.GONE
                }

                override fun onSuccess(bean: JBeanComment) {
                    // The collect and share icons show only when the response data has status 1.
                    // INVISIBLE keeps their layout space.
                    if (isRefresh) {
                        // A refresh starts again at page 1. mPage is then increased after
                        // each successful page.
                        mPage = 1
                        val cb = bean.data
                        if (cb == null || cb.status != 1) {
                            binding.ivCollection.visibility = View.INVISIBLE
                            binding.ivShare.visibility = View.INVISIBLE
                        } else {
                            binding.ivCollection.visibility = View.VISIBLE
                            binding.ivShare.visibility = View.VISIBLE
                        }
                    }

                    commentAdapter.setNoMoreTipVisible(true)
                    // A game from the launch intent wins; otherwise it comes from the response. It
                    // is then written back onto the data so bindGameInfo finds it.
                    if (game == null) {
                        game = bean.data?.game ?: bean.data?.gameInfo
                    }
                    bean.data?.game = game

                    // From here on, events and later pages use the server copy.
                    comment = bean.data

                    AppLogger.d("comment replies:", "comment replies" + JsonUtils.toJson(bean))

                    // With no data, the load ends with the server message and nothing is bound.
                    if (comment == null) {
                        recyclerView.onOk(false, bean.msg)
                        return
                    }

                    // Only a refresh rebinds the header; load-more pages only append replies.
                    if (isRefresh) bindComment()

                    val data = comment?.getReplies()

                    // The second argument is true on page 1, so a refresh replaces the old
                    // replies.
                    commentAdapter.addItems(data, mPage == 1)
                    if (!CollectionUtils.isEmpty(data)) addHeaderView()

                    // onOk gets whether this page held replies, plus the prompt text for an empty
                    // list.
                    mPage++
                    recyclerView.onOk(
                        data != null && data.isNotEmpty(),
                        getString(R.string.forward_you_first_comment)
                    )
                }
            }
        )
    }

    /**
     * Fills the top section from `comment` and sets its click handlers.
     */
    fun bindComment() {
        // Listeners below capture the comment as it was when bound
        val comment = comment ?: return

        bindGameInfo()

        // The author's id is passed to the adapter as landLordUserId.
        val user = comment.user
        commentAdapter.landLordUserId = user.userId
        ImageLoader.showSquareSmall(mActivity, user.avatar, binding.ivAvatar)
        binding.tvNickname.text = user.nickname
        binding.ivCollection.isSelected = comment.collectionStatus == 1

        // Joins the meta line with "·". Example: time "T", play time "P" and location "L" give
        // "T·P·L"; time alone gives "T·L"; with neither, only the location remains.
        val sb = StringBuffer()
        val evalTime = comment.newEvaluationTime
        if (!TextUtils.isEmpty(evalTime)) sb.append(evalTime)
        if (!TextUtils.isEmpty(comment.playTime)) {
            if (!TextUtils.isEmpty(evalTime)) sb.append("·")
            sb.append(comment.playTime)
        }
        if (!TextUtils.isEmpty(evalTime) || !TextUtils.isEmpty(comment.playTime)) sb.append("·")
        sb.append(comment.ipLocation)

        if (!TextUtils.isEmpty(sb.toString())) {
            binding.tvPlayTime.text = sb.toString()
            binding.tvPlayTime.visibility = View.VISIBLE
        } else {
            binding.tvPlayTime.visibility = View.GONE
        }

        // Visibility depends on getTitle(), but the shown text is htmlTitle.
        if (TextUtils.isEmpty(comment.getTitle())) {
            binding.tvCommentTitle.visibility = View.GONE
        } else {
            binding.tvCommentTitle.visibility = View.VISIBLE
            binding.tvCommentTitle.text = comment.htmlTitle
        }

        // A nonzero kefuType shows the underlined service link that initListener handles.
        if (comment.kefuType != 0) {
            binding.tvClickServer.visibility = View.VISIBLE
            GameThumbHelper.underlineText(binding.tvClickServer)
        } else {
            binding.tvClickServer.visibility = View.GONE
        }

        // An empty body hides the rich text and its loading cover. Otherwise the HTML is set only
        // when needReRender is true, and the cover hides once loading finishes.
        if (TextUtils.isEmpty(comment.htmlContent)) {
            binding.richTextView.visibility = View.GONE
            binding.mHMEmptyLayout.visibility = View.GONE
        } else {
            binding.richTextView.visibility = View.VISIBLE
            if (needReRender) {
                binding.richTextView.setHtml(comment.htmlContent)
                needReRender = false
            }

            binding.richTextView.setOnLoadFinishedListener {
                binding.mHMEmptyLayout.visibility = View.GONE
            }
        }

        binding.tvTime.text = evalTime
        binding.tvDevice.text = comment.model

        binding.tvTabCommentNum.text = if (comment.replyCount == 0) {
            "共0条评论"
        } else {
            "共" + comment.replyCount + "条评论"
        }

        binding.tvLike.text = comment.supportCount.toString()
        binding.tvLike.isSelected = comment.isSupport == 1

        // Likes act on the captured comment, which toggleSupport changes in place.
        RxView.clicks(binding.tvLike)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                toggleSupport(comment)
            }

        // A count of 0 shows a text label; any other count shows the number.
        binding.tvReplyNum.text = if (comment.replyCount == 0) "回复" else "${comment.replyCount}"
        RxView.clicks(binding.tvReplyNum)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                PcCommentNewDialog.createForComment(mActivity, classId, comment, null).show()
            }
        RxView.clicks(binding.tvBottomComment)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                PcCommentNewDialog.createForComment(mActivity, classId, comment, null).show()
            }
        RxView.clicks(binding.ivCollection)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                collectComment(comment)
            }
        // Shares this comment with its commentId and sourceId.
        RxView.clicks(binding.ivShare)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                GameActionHelper.getInstance().requestShareInfo(
                    this,
                    true,
                    "17",
                    comment.commentId,
                    comment.sourceId,
                    null
                )
            }

        // The edit menu appears only when the logged-in user wrote this comment.
        val userId = UserManager.getInstance().userId
        if (userId != null && user.userId == userId) {
            binding.ivMore.visibility = View.VISIBLE
            RxView.clicks(binding.ivMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    GameActionHelper.getInstance().showCommentEdit(mActivity, comment)
                }
        } else {
            binding.ivMore.visibility = View.GONE
        }
    }

    /**
     * An empty reply shows a toast and sends nothing. The reply goes under this comment, and under
     * replyTarget when one was picked, which is null for a reply to the comment itself.
     */
    fun sendReply() {
        val replyContent = binding.llBottom.etReply.text.toString()
        if (replyContent.isEmpty()) {
            ToastUtils2.show(this, getString(R.string.please_enter_comments))
            return
        }

        KeyboardUtils.hideSoftInput(binding.llBottom.etReply)
        // Marked private when the game's package is installed on the device. It is false when
        // there is no game.
        val isPrivate = game?.run { AppInfo.isPackageInstalled(mActivity, packageName) } ?: false

        CloudApi.getInstance().submitComment(
            classId.toString(), 0, sourceId, comment?.commentId,
            replyTarget?.commentId, replyContent, null,
            false, isPrivate, mActivity,
            object : ResponseCallback<JBeanBase>() {
                // Set when the base callback shows the gold-coins dialog. If that happens before
                // onSuccess, onSuccess skips its dismiss and input reset.
                private var goldCoinsShown = false
                override fun onError(errorCode: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                }

                override fun showGoldCoinsDialog(activity: Activity, msg: List<BeanPoints>) {
                    goldCoinsShown = true
                    LoadingDialogUtil.dismiss()
                }

                override fun onSuccess(bean: JBeanBase) {
                    ToastUtils2.show(mActivity, bean.msg)
                    // The replies reload after every success, before the gold-coins check.
                    onRefresh()

                    if (goldCoinsShown) return
                    LoadingDialogUtil.dismiss()
                    resetInputIfNeeded()
                }
            }
        )
    }

    /**
     * Clears the reply target, focus, hint and text, and hides the keyboard. It runs at setup,
     * after a successful send, and in finish().
     */
    fun resetInputIfNeeded() {
        replyTarget = null
        binding.llBottom.etReply.clearFocus()
        binding.llBottom.etReply.hint = getString(R.string.reply_comment)
        binding.llBottom.etReply.setText("")
        KeyboardUtils.hideSoftInput(binding.llBottom.etReply)
    }

    /**
     * Sends -1 to undo an existing like and 1 otherwise. toInt() throws NumberFormatException for
     * a commentId that is not numeric.
     */
    fun toggleSupport(comment: BeanComment?) {
        if (comment == null) return

        CloudApi.getInstance().supportDynamic(
            classId,
            comment.commentId.toInt(),
            if (comment.getIsSupport() == 1) -1 else 1,
            mActivity,
            object : ResponseCallback<JBeanDynamicSupport>() {
                // A failure is ignored, so the like state stays as it was.
                override fun onError(errorCode: Int, errMsg: String) {}
                override fun onSuccess(bean: JBeanDynamicSupport?) {
                    ToastUtils2.show(mActivity, bean?.msg)

                    // Flips the like state locally, keeping the count at or above zero. Example:
                    // liked with count 0 gives -1, which is clamped to 0.
                    comment.supportCount =
                        if (comment.getIsSupport() == 1) comment.supportCount - 1 else comment.supportCount + 1
                    if (comment.supportCount < 0) {
                        comment.supportCount = 0
                    }
                    comment.isSupport = if (comment.isSupport == 1) 0 else 1
                    binding.tvLike.text = comment.supportCount.toString()
                    binding.tvLike.isSelected = comment.isSupport == 1
                    // The posted comment reaches initRxBus, which updates any reply row with the
                    // same id.
                    RxBus.getDefault().post(comment)
                }
            }
        )
    }

    /**
     * Clears the reply input and hides the keyboard before the screen closes.
     */
    override fun finish() {
        resetInputIfNeeded()
        super.finish()
    }
}
