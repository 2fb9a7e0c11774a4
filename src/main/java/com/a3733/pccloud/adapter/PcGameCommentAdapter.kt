/*
 * Shows game comments in a RecyclerView with four row kinds, chosen by getItemViewType: top-level
 * comments with one preview reply, nested reply rows, collected-comment rows, and rows for deleted
 * collected items. In detail mode a comment row hosts a second instance of this adapter, with type
 * 1 and detailMode false, so replies reuse the same binding code while replyListener sends their
 * reply taps back to the outer adapter's dialog. Likes go through toggleSupport, which changes the
 * bean after the server answers and posts it on RxBus. Reply paging goes through toggleReplies and
 * ChildCommentCallback, which share the bean's childPage counter. Holders keep their position in
 * clContent's tag so click handlers can look up the item.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ResponseCallback
import bus.RxBus
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.cwbgamebox.widget.CommonCommentGridLayout
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanDynamicSupport
import com.a3733.gamebox.bean.JBeanGameStars
import com.a3733.gamebox.bean.JBeanComment
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ItemCommonCommentBinding
import com.a3733.gamebox.databinding.ItemGameCommentReplyBinding
import com.a3733.gamebox.databinding.ItemStarsCommentDeleteBinding
import com.a3733.gamebox.databinding.ViewCommentReply2Binding
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.pccloud.ui.gdetail.comment.PcGameCommentDetailsActivity
import com.a3733.pccloud.widget.dialog.PcCommentNewDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import app.helper.ListUtils
import image.ImageLoader
import app.util2.DensityUtil
import app.util2.DateUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class PcGameCommentAdapter(activity: Activity, val classId: Int) : BaseVBAdapter<BeanComment>(activity) {
    /**
     * Used in place of opening screens when type is 1; it receives the tapped reply and the parent
     * comment held in lastLevelComment.
     */
    var replyListener: ((bean: BeanComment?, lastLevelComment: BeanComment?) -> Unit)? = null
    /**
     * Row kind for every non-deleted item: 0 is a comment, 1 a reply and 2 a collected comment;
     * any other value falls back to CommentHolder in onCreate.
     */
    var type: Int = 0
    /**
     * Parent comment handed to replyListener; nested reply adapters copy it from the adapter that
     * creates them.
     */
    var lastLevelComment: BeanComment? = null
    var game: BeanGame? = null
    var isPcCloud: Boolean? = false

    /**
     * True for top-level adapters; nested reply adapters set it to false, which hides their own
     * reply lists and shrinks avatars, so nesting stops after one level.
     */
    private var detailMode: Boolean = true

    // 预览回复数量
    private val previewReplyCount = 3

    /**
     * Sort order sent with every child-comment page request.
     */
    var mOrder: Int = 2

    /**
     * Poster id of the thread author; reply rows whose user matches it show the landlord label,
     * and an empty value turns the label off.
     */
    var landLordUserId: String = ""

    /**
     * A deleted item (deleteStatus 1) always gets view type 3 whatever type is set, so an adapter
     * with type 2 still shows DeleteCollectHolder for it.
     */
    override fun getItemViewType(position: Int, item: BeanComment?): Int {
        return when {
            item?.deleteStatus == 1 -> 3
            else -> type
        }
    }

    /**
     * Collected rows reuse the comment layout, and CollectHolder hides parts of it after the base
     * bind.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return when (viewType) {
            0 -> CommentHolder(
                getBinding(parent, R.layout.item_common_comment) as ItemCommonCommentBinding
            )

            1 -> ReplyHolder(
                getBinding(parent, R.layout.item_game_comment_reply) as ItemGameCommentReplyBinding
            )

            2 -> CollectHolder(
                getBinding(parent, R.layout.item_common_comment) as ItemCommonCommentBinding
            )

            3 -> DeleteCollectHolder(
                getBinding(parent, R.layout.item_stars_comment_delete) as ItemStarsCommentDeleteBinding
            )

            else -> CommentHolder(
                getBinding(parent, R.layout.item_common_comment) as ItemCommonCommentBinding
            )
        }
    }


    /**
     * Binds a top-level comment row: hides the title and time blocks when they are empty, fills
     * user, dates, content, like state and image grid, then sets up throttled click streams for
     * like, reply, content and the card.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun setComment(bean: BeanComment, binding: ItemCommonCommentBinding, position: Int) {

        binding.tvPlayTime.text = bean.playTime
        // The play time and its container are shown or hidden together, so an empty value leaves
        // no empty gap.
        if (TextUtils.isEmpty(bean.playTime)) {
            binding.tvPlayTime.visibility = View.GONE
            binding.llTime.visibility = View.GONE
        } else {
            binding.tvPlayTime.visibility = View.VISIBLE
            binding.llTime.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(bean.title)) {
            binding.tvCommentTitle.visibility = View.GONE
        } else {
            binding.tvCommentTitle.visibility = View.VISIBLE
            binding.tvCommentTitle.text = bean.getHtmlTitle()
        }

        val user = bean.user
        // Clears reply views left on a recycled row; CommentHolder.bind adds the preview reply
        // again afterwards.
        binding.llReplys.removeAllViews()
        binding.tvNickname.text = user?.nickname
        ImageLoader.showSquareSmall(mActivity, user?.avatar, binding.ivAvatar)
        binding.tvTime.text = "${bean.ipLocation}  ${bean.newEvaluationTime}"


        // createTime is in seconds, and multiplying by 1000 gives the milliseconds
        // DateUtils.format takes, e.g. 1700000000 becomes 1700000000000.
        binding.tvTitleTime.text =
            DateUtils.format(bean.createTime.toLong() * 1000, DateUtils.DATE_FORMAT)
                .toString()

        // With zero replies the button shows the word for reply instead of "0".
        binding.tvReplyNum.text = if (bean.replyCount == 0) {
            "回复"
        } else {
            bean.replyCount.toString()
        }

        CommentUtils.bindCommentContent(mActivity, bean, binding.tvContent, 1, true)
        binding.tvLike.text = bean.supportCount.toString()
        binding.tvLike.isSelected = bean.isSupport == 1
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap sends one
        // like request.
        RxView.clicks(binding.tvLike)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                toggleSupport(bean, position)
            }

        if (!ListUtils.isNullOrEmpty(bean.images)) {
            binding.imageGridLayout.visibility = View.VISIBLE
            binding.imageGridLayout.setDataAndUI(mActivity, bean.images, ImageGridCallback(binding))
        } else {
            binding.imageGridLayout.visibility = View.GONE
        }

        RxView.clicks(binding.tvReplyNum)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Inside a nested reply list the tap goes to the outer adapter through
                // replyListener; in a top-level list it opens a new-comment dialog for the item
                // whose position CommentHolder stored on clContent.
                if (type == 1) {// 在评论中回复
                    replyListener?.invoke(bean, lastLevelComment)
                } else {// 评论列表回复
                    val pos = binding.clContent.tag.toString().toInt()
                    PcCommentNewDialog.create(
                        mActivity, classId, getItem(pos), game, null
                    ).show()
                }
            }

        RxView.clicks(binding.tvContent)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // isSpanClicked marks a tap on a span inside the text. The flag is reset and the
                // click stops here; any other tap is passed on to the card.
                if (bean.isSpanClicked) {
                    bean.isSpanClicked = false
                    return@subscribe
                }
                binding.clContent.performClick()
            }

        RxView.clicks(binding.clContent)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                if (type == 1) {// 在评论中回复
                    replyListener?.invoke(bean, lastLevelComment)
                } else {// 评论列表回复
                    // If no position tag has been set yet, the tap is ignored.
                    val pos = binding.clContent.tag?.toString()?.toInt() ?: return@subscribe
                    PcGameCommentDetailsActivity.start(
                        mActivity, getItem(pos), game, classId
                    )
                }
            }
    }


    /**
     * Binds a row in the comment details list or in a nested reply list. In detail mode it builds
     * a nested adapter for the replies and runs the expand and collapse button; otherwise it shows
     * the row alone with a smaller avatar.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun setCommentDetail(bean: BeanComment, binding: ItemGameCommentReplyBinding, position: Int) {
        val user = bean.user
        binding.tvNickname.text = user?.nickname
        ImageLoader.showSquareSmall(mActivity, user?.avatar, binding.ivAvatar)
        binding.tvTime.text = "${bean.ipLocation}  ${bean.newEvaluationTime}"

        CommentUtils.bindCommentContent(mActivity, bean, binding.tvContent, 2, true)

        RxView.clicks(binding.tvContent)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (bean.isSpanClicked) {
                    bean.isSpanClicked = false
                    return@subscribe
                }
                binding.clContent.performClick()
            }

        binding.tvLike.text = bean.supportCount.toString()
        binding.tvLike.isSelected = bean.isSupport == 1
        RxView.clicks(binding.tvLike)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                toggleSupport(bean, position)
            }

        RxView.clicks(binding.tvReplyNum)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Same routing as the comment row: nested lists report through replyListener, and
                // top-level lists open the dialog.
                if (type == 1) {
                    replyListener?.invoke(bean, lastLevelComment)
                } else {
                    val pos = binding.clContent.tag.toString().toInt()
                    PcCommentNewDialog.create(
                        mActivity, classId, getItem(pos), game, null
                    ).show()
                }
            }

        RxView.clicks(binding.clContent)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (type == 1) {
                    replyListener?.invoke(bean, lastLevelComment)
                } else {
                    val pos = binding.clContent.tag.toString().toInt()
                    PcGameCommentDetailsActivity.start(
                        mActivity, getItem(pos), game, classId
                    )
                }
            }

        // 显示楼主标签
        if (!TextUtils.isEmpty(landLordUserId) && landLordUserId == user.userId) {
            binding.tvLandLord.visibility = View.VISIBLE
        } else {
            binding.tvLandLord.visibility = View.GONE
        }

        // Detail mode shows the divider and a 34 dp avatar; the other mode hides every reply part
        // and uses a 24 dp avatar.
        if (detailMode){
            binding.divideLine.visibility = View.VISIBLE
            binding.llLoading.visibility = View.GONE

            // 添加回复列表
            if (!bean.replies.isNullOrEmpty()) {
                binding.replyRecyclerView.visibility = View.VISIBLE
                binding.replyRecyclerView.layoutManager = LinearLayoutManager(mActivity)
                // Nested scrolling is off so the outer list keeps handling scroll gestures.
                binding.replyRecyclerView.isNestedScrollingEnabled = false

                // 使用同一个适配器，但修改类型为1
                val replyAdapter = PcGameCommentAdapter(mActivity, classId).apply {
                    this.type = 1 // 设置为回复类型
                    this.game = this@PcGameCommentAdapter.game

                    // Taps on nested replies open the outer adapter's dialog with the parent
                    // comment and the tapped reply.
                    replyListener = { comment, lastLevel ->
                        PcCommentNewDialog.create(
                            this@PcGameCommentAdapter.mActivity,
                            this@PcGameCommentAdapter.classId,
                            lastLevel,
                            this@PcGameCommentAdapter.game,
                            comment
                        ).show()
                    }
                    // The nested adapter gets the parent comment and the author id, so its rows
                    // route replies and show the landlord label.
                    this.lastLevelComment = this@PcGameCommentAdapter.lastLevelComment
                    this@PcGameCommentAdapter.landLordUserId.let {
                        this.landLordUserId = it
                    }
                    // No footer, and detailMode false, so nested rows never build another reply
                    // list.
                    this.setEnableFooter(false)
                    this.detailMode = false
                }

                binding.replyRecyclerView.adapter = replyAdapter

                replyAdapter.addItems(bean.replies, true)

                // 处理展开/收起
                binding.tvExpand.visibility = View.VISIBLE
                // The button appears only when replyCount is above previewReplyCount: 5 replies
                // show it, 3 hide it.
                if (bean.replyCount > previewReplyCount) {
                    // 显示展开/收起按钮
                    binding.tvExpand.visibility = View.VISIBLE
                    updateExpandText(bean, replyAdapter, binding)
                } else {
                    // 隐藏展开/收起按钮
                    binding.tvExpand.visibility = View.GONE
                }
                // 处理展开/收起点击事件
                RxView.clicks(binding.tvExpand)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        toggleReplies(bean, replyAdapter, binding)
                    }
            } else {
                binding.replyRecyclerView.visibility = View.GONE
                binding.tvExpand.visibility = View.GONE
            }


            (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).width =
                DensityUtil.dpToPx(34F)
            (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).height =
                DensityUtil.dpToPx(34F)

        } else {
            // 非详情模式
            binding.llLoading.visibility = View.GONE
            binding.divideLine.visibility = View.GONE
            binding.replyRecyclerView.visibility = View.GONE
            binding.tvExpand.visibility = View.GONE
            (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).width =
                DensityUtil.dpToPx(24F)
            (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams).height =
                DensityUtil.dpToPx(24F)
        }

    }

    /**
     * Open so CollectHolder can reuse this bind and then hide the parts it does not need.
     */
    open inner class CommentHolder(
        val binding: ItemCommonCommentBinding
    ) : HMBaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val bean = getItem(position) ?: return
            setComment(bean, binding, position)
            // The position is stored after setComment; the click handlers read it only when a tap
            // happens.
            binding.clContent.setTag(position)

            // The reply container is hidden when replies is null or empty.
            binding.llReplys.visibility = if (bean.replies?.isEmpty() ?: true) View.GONE
            else View.VISIBLE

            binding.llReplys.removeAllViews()
            val replies = bean.replies
            if (replies != null && replies.isNotEmpty()) {
                // Only the first reply is shown as a preview inside the comment card.
                replies.firstOrNull()?.let { replyBean ->
                    val replyBinding = getBinding(R.layout.view_comment_reply2) as ViewCommentReply2Binding
                    CommentUtils.bindCommentWithAvatar(
                        mActivity,
                        replyBean,
                        replyBinding.tvContent,
                        0,
                        false,
                        true
                    )

                    if (ListUtils.isNullOrEmpty(replyBean.images)) {
                        replyBinding.cvImage.visibility = View.GONE
                    } else {
                        // Only the reply's first image is shown, and tapping it opens the image
                        // viewer.
                        replyBean.images?.firstOrNull()?.let { image ->
                            showSingleImage(image.imgUrl, replyBinding.ivImage)
                            replyBinding.cvImage.visibility = View.VISIBLE
                            RxView.clicks(replyBinding.ivImage)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    this@PcGameCommentAdapter.openImage(image.imgUrl)
                                }
                        }
                    }
                    replyBinding.tvAll.visibility = View.GONE

                    replyBinding.tvLike.text = replyBean.supportCount.toString()
                    replyBinding.tvLike.isSelected = replyBean.isSupport == 1
                    replyBinding.tvReplyNum.text = if (replyBean.replyCount == 0) {
                        "回复"
                    } else {
                        replyBean.replyCount.toString()
                    }
                    // Seconds are converted to milliseconds, and the date is formatted to the
                    // minute.
                    replyBinding.tvDate.text =
                        DateUtils.format(replyBean.createTime.toLong() * 1000, "yyyy-MM-dd HH:mm")
                    // 点赞
                    RxView.clicks(replyBinding.tvLike)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // The parent row's position is passed, so notifyItemChanged redraws
                            // the card that holds this preview.
                            toggleSupport(replyBean, position)
                        }

                    // 基础视图再跳转
                    RxView.clicks(replyBinding.clContent)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Tapping the preview opens details for the parent comment found
                            // through the tag, not for the reply itself.
                            val pos = binding.clContent.tag.toString().toInt()
                            PcGameCommentDetailsActivity.start(
                                mActivity, getItem(pos), game, classId
                            )
                        }

                    binding.llReplys.addView(replyBinding.root)
                }
            }
        }
    }


    /**
     * Runs the full comment bind, then hides replies, play time, time, reply and like controls,
     * and shows the title date instead.
     */
    inner class CollectHolder(binding: ItemCommonCommentBinding) :
        CommentHolder(binding) {
        override fun bind(position: Int) {
            super.bind(position)
            binding.llReplys.visibility = View.GONE
            binding.tvPlayTime.visibility = View.GONE
            binding.tvTime.visibility = View.GONE
            binding.tvReplyNum.visibility = View.GONE
            binding.tvLike.visibility = View.GONE
            binding.tvTitleTime.visibility = View.VISIBLE
            binding.llTime.visibility = View.VISIBLE
        }
    }

    inner class DeleteCollectHolder(private val binding: ItemStarsCommentDeleteBinding) :
        HMBaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val bean = getItem(position)
            binding.tvContent.text = bean.content
            RxView.clicks(binding.tvDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Uses the position and commentId captured at bind time.
                    deleteComment(position, bean.commentId)
                }
        }

        /**
         * Removes the comment from the collection through collectResource with the flag false. The
         * loading dialog is dismissed on both paths, and the row is removed only when the response
         * reports success.
         */
        fun deleteComment(position: Int, commentId: String) {
            LoadingDialogUtil.show(mActivity)
            CloudApi.getInstance().collectResource("103", commentId, false, mActivity,
                object : ResponseCallback<JBeanGameStars>() {
                    override fun onError(code: Int, errMsg: String) {
                        LoadingDialogUtil.dismiss()
                    }

                    override fun onSuccess(resp: JBeanGameStars?) {
                        ToastUtils2.show(mActivity, resp?.msg)
                        LoadingDialogUtil.dismiss()
                        if (resp?.isSuccess == true) {
                            // The item is looked up again by the position captured at bind time,
                            // when the response arrives.
                            removeItemAndNotify(getItem(position))
                        }
                    }
                })
        }
    }

    inner class ReplyHolder(
        private val binding: ItemGameCommentReplyBinding
    ) : HMBaseViewHolder(binding.root) {

        /**
         * Sets up the single image first, then the shared detail binding fills the rest of the
         * row.
         */
        override fun bind(position: Int) {
            val bean = getItem(position)
            binding.apply {
                if (ListUtils.isNullOrEmpty(bean.images)) {
                    cvImage.visibility = View.GONE
                } else {
                    bean.images?.firstOrNull()?.let { image ->
                        showSingleImage(image.imgUrl, binding.ivImage)
                        binding.cvImage.visibility = View.VISIBLE
                        RxView.clicks(binding.ivImage)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe {
                                this@PcGameCommentAdapter.openImage(image.imgUrl)
                            }
                    }
                }
            }
            setCommentDetail(bean, binding, position)
        }
    }

    fun openImage(url: String?) {
        ImageViewerNewActivity.start(mActivity, null, url)
    }

    /**
     * Clears the old picture, then sizes the view by the bitmap's shape: landscape is 144 by 108
     * dp, portrait 108 by 144 dp, square 108 by 108 dp. For example, an 800 by 600 bitmap has
     * height below width, so it gets 144 by 108.
     */
    fun showSingleImage(url: String?, imageView: ImageView) {
        imageView.setImageDrawable(null)
        // The URL is kept on the view so a late bitmap of an earlier row is not applied to it.
        imageView.tag = url
        ImageLoader.loadBitmap(mActivity, url, R.drawable.shape_place_holder) { bitmap ->
            if (imageView.tag != url) return@loadBitmap
            val w: Int
            val h: Int
            if (bitmap.height < bitmap.width) {
                w = DensityUtil.dpToPx(144F)
                h = DensityUtil.dpToPx(108F)
            } else if (bitmap.height > bitmap.width) {
                w = DensityUtil.dpToPx(108F)
                h = DensityUtil.dpToPx(144F)
            } else {
                w = DensityUtil.dpToPx(108F)
                h = DensityUtil.dpToPx(108F)
            }
            imageView.layoutParams.width = w
            imageView.layoutParams.height = h
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Sends -1 to remove a like when isSupport is 1, otherwise 1. The bean changes only in
     * onSuccess; null beans are ignored.
     */
    fun toggleSupport(bean: BeanComment?, position: Int) {
        if (bean != null) {
            LoadingDialogUtil.show(mActivity)
            CloudApi.getInstance().supportDynamic(
                classId,
                bean.commentId.toInt(),
                if (bean.isSupport == 1) -1 else 1,
                mActivity,
                object : ResponseCallback<JBeanDynamicSupport>() {
                    override fun onError(code: Int, errMsg: String) {
                        LoadingDialogUtil.dismiss()
                    }

                    override fun onSuccess(resp: JBeanDynamicSupport?) {
                        LoadingDialogUtil.dismiss()
                        ToastUtils2.show(mActivity, resp?.msg)

                        // The count moves by one toward the new state and is kept at 0 or above:
                        // count 0 with isSupport 1 gives -1, which is set to 0.
                        bean.supportCount =
                            if (bean.isSupport == 1) bean.supportCount - 1 else bean.supportCount + 1
                        if (bean.supportCount < 0) bean.supportCount = 0
                        bean.isSupport = if (bean.isSupport == 1) 0 else 1
                        // Redraws the row, then posts the changed bean on RxBus for other
                        // subscribers.
                        notifyItemChanged(position)
                        RxBus.getDefault().post(bean)
                    }
                })
        }
    }

    /**
     * With childPage 0 the label shows how many replies are hidden, replyCount minus
     * previewReplyCount, e.g. 8 gives 5. After paging it shows the collapse label once the loaded
     * count equals replyCount, and the expand-more label before that.
     */
    fun updateExpandText(
        bean: BeanComment?, replyAdapter: PcGameCommentAdapter?, binding: ItemGameCommentReplyBinding
    ) {
        // 如果是第一次加载，显示展开文字
        if (bean != null && bean.childPage == 0) {
            // 显示展开数量
            binding.tvExpand.text = "展开${bean.replyCount - previewReplyCount}条回复"
        } else {
            // 如果总条目数等于replyCount，显示收起
            binding.tvExpand.text = if (replyAdapter?.items?.size == bean?.replyCount) {
                "收起"
            } else {
                // 否则显示展开更多
                "展开更多回复"
            }
        }
    }

    // 切换回复的展开/收起状态
    fun toggleReplies(
        bean: BeanComment?, replyAdapter: PcGameCommentAdapter?, binding: ItemGameCommentReplyBinding
    ) {
        // The action depends on the button's current text: the collapse label resets childPage to
        // 0 and cuts the list back to the first previewReplyCount items; any other text loads the
        // next page.
        bean?.let { commentBean ->
            if (binding.tvExpand.text.toString() == "收起") {
                binding.llLoading.visibility = View.GONE
                binding.tvExpand.visibility = View.VISIBLE
                commentBean.childPage = 0
                updateExpandText(bean, replyAdapter, binding) // 更新按钮文字

                // 收起操作
                if (replyAdapter != null) {
                    // 只显示前3条回复
                    val previewList = replyAdapter.items?.toMutableList()?.subList(
                        0, previewReplyCount
                    )
                    // The nested list is refilled with only the preview slice.
                    replyAdapter.addItems(previewList, true)
                }
            } else {
                // 加载下一页回复
                binding.llLoading.visibility = View.VISIBLE
                binding.tvExpand.visibility = View.GONE

                // The page is raised before the request, and ChildCommentCallback.onError lowers
                // it again, so a retry asks for the same page.
                commentBean.childPage++

                CloudApi.getInstance().requestChildComments(
                    mActivity,
                    classId,
                    commentBean.sourceId,
                    commentBean.childPage,
                    mOrder,
                    bean.commentId,
                    ChildCommentCallback(
                        binding, bean, replyAdapter, this@PcGameCommentAdapter
                    )
                )
            }
        }
    }

    // 子评论回调
    internal class ChildCommentCallback(
        private val binding: ItemGameCommentReplyBinding,
        private val bean: BeanComment,
        private val replyAdapter: PcGameCommentAdapter?,
        private val adapter: PcGameCommentAdapter
    ) : ResponseCallback<JBeanComment>() {

        /**
         * Undoes the page step from toggleReplies, but never below 0, and brings the button back.
         */
        override fun onError(code: Int, errMsg: String) {
            if (bean.childPage > 0) bean.childPage--
            binding.llLoading.visibility = View.GONE
            binding.tvExpand.visibility = View.VISIBLE
        }

        override fun onSuccess(resp: JBeanComment) {
            // Replies whose commentId is already in the nested list are dropped, e.g. preview
            // replies that come back again on the first page.
            if (resp.isSuccess && resp.data?.replies != null) {
                // 过滤掉已存在的回复（去重处理）
                val newReplies = resp.data.replies.filter { newItem ->
                    replyAdapter?.items?.any { existingItem -> existingItem.getCommentId() == newItem.getCommentId() } != true
                }

                // 只添加新的回复
                replyAdapter?.addItems(newReplies, false)
                // The merged list is stored on the bean, so a later bind shows the replies already
                // loaded.
                bean.replies = replyAdapter?.items

                // The button shows the collapse label once every reply is loaded, and the
                // expand-more label before that.
                if (replyAdapter?.items?.size == bean.replyCount) {
                    binding.tvExpand.text = "收起"
                    binding.tvExpand.visibility = View.VISIBLE
                } else {
                    binding.tvExpand.text = "展开更多回复"
                    binding.tvExpand.visibility = View.VISIBLE
                }
            }
            // The loading row is hidden whether the response succeeded or not.
            binding.llLoading.visibility = View.GONE
        }
    }

    internal class ImageGridCallback(private val binding: ItemCommonCommentBinding) :
        CommonCommentGridLayout.Callback {
        override fun onItemClick(
            activity: Activity?,
            position: Int, flShowMore: View?
        ) {
            // Int.MAX_VALUE is treated as a tap on the card and opens the comment; any other
            // position opens the image viewer at that index.
            if (position == Int.MAX_VALUE) {
                binding.clContent.performClick()
            } else {
                binding.imageGridLayout.toImageViewer(activity!!, position)
            }
        }
    }
}
