/*
 * Binds a list of comments for a PC game detail page, using one of two row layouts chosen by
 * `type`: top-level comment rows that open the comment detail screen, or reply rows with a like
 * button, a single image preview and a badge for the thread starter. A like tap goes through
 * `toggleSupport`, which calls the cloud API and, on success, flips the local flag and count,
 * refreshes the row and posts the bean on `RxBus`. Reply paging runs from `onExpandClick` through
 * `requestChildComments` into `LoadRepliesCallback`, which appends replies and relabels the button
 * via `updateExpandText`. Collapsing trims the list back to `previewReplyCount` rows.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import api.CloudApi
import api.ResponseCallback
import bus.RxBus
import app.util2.DensityUtil
import app.helper.ListUtils
import app.util2.AppLogger
import app.util2.ToastUtils2
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanComment
import com.a3733.gamebox.bean.JBeanDynamicSupport
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ItemGameCommentReplyBinding
import com.a3733.gamebox.databinding.ItemGameDetailCommentBinding
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.pccloud.ui.gdetail.comment.PcGameCommentDetailsActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class PcGameDetailCommentAdapter(activity: Activity, classId: Int) : BaseVBAdapter<BeanComment>(activity) {
    /**
     * Applies to every row at once: `getItemViewType` returns it unchanged, and `onCreate` builds
     * a `ReplyHolder` for 1 and a `GameDetailCommentHolder` for any other value.
     */
    var type = 0
    /**
     * Invoked with the tapped reply and `lastLevelComment`, only when `type` is 1.
     */
    var replyListener: ((BeanComment, BeanComment?) -> Unit)? = null
    var lastLevelComment: BeanComment? = null
    var game: BeanGame? = null
    var isPcCloud: Boolean? = false
    private var enabled: Boolean = true

    val classId: Int = classId
    /**
     * Compared with each reply's user id to show the badge; while empty, no row shows it.
     */
    var landLordUserId: String = ""
    /**
     * Rows kept on collapse and subtracted from `replyCount` in the expand label.
     */
    private val previewReplyCount = 3

    /**
     * Sent as the order argument of every child-comment page request.
     */
    var mOrder = 2

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return if (type == 1) {
            ReplyHolder(getBinding(parent, R.layout.item_game_comment_reply))
        } else {
            GameDetailCommentHolder(getBinding(parent, R.layout.item_game_detail_comment))
        }
    }

    override fun getItemViewType(position: Int, bean: BeanComment?): Int = type

    /**
     * Sends -1 when the comment is already supported and 1 otherwise. Example: isSupport 1 and
     * supportCount 5 sends -1, and success leaves count 4 and isSupport 0. On error, nothing local
     * changes.
     */
    private fun toggleSupport(commentSupport: BeanComment?, position: Int) {
        if (commentSupport == null) return
        CloudApi.getInstance().supportDynamic(classId, Integer.valueOf(commentSupport.commentId),
            if (commentSupport.isSupport == 1) -1 else 1, mActivity,
            object : ResponseCallback<JBeanDynamicSupport>() {
                override fun onError(code: Int, errMsg: String) {}
                override fun onSuccess(data: JBeanDynamicSupport?) {
                    ToastUtils2.showToast(mActivity, data?.msg)
                    // The count must be updated before the flag flip below, because both read the
                    // old `isSupport`.
                    commentSupport.supportCount =
                        if (commentSupport.isSupport == 1) commentSupport.supportCount - 1 else commentSupport.supportCount + 1
                    // Clamps at zero, so a stale count of 0 with isSupport 1 stays 0 instead of
                    // going to -1.
                    if (commentSupport.supportCount < 0) {
                        commentSupport.supportCount = 0
                    }
                    commentSupport.isSupport = if (commentSupport.isSupport == 1) 0 else 1
                    notifyItemChanged(position)
                    // Posts the changed bean itself, so subscribers receive the new count and
                    // flag.
                    RxBus.getDefault().post(commentSupport)
                }
            })
    }

    open inner class GameDetailCommentHolder(binding: ItemGameDetailCommentBinding) :
        HMBaseViewHolder(binding.root) {
        val binding: ItemGameDetailCommentBinding

        init {
            this.binding = binding
        }

        override fun bind(position: Int) {
            // A missing item leaves the row's previous bindings in place.
            val comment = getItem(position) ?: return
            // A new click subscription is made on each bind; throttleFirst drops further taps
            // within one second of the first.
            RxView.clicks(binding.clContent)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    openDetail(comment)
                }
            setComment(comment, binding, position)
        }

        @SuppressLint("CheckResult")
        private fun openDetail(bean: BeanComment) {
            AppLogger.debug("comment_detail", "$bean ")
            PcGameCommentDetailsActivity.start(mActivity, bean, game, classId)
        }
    }

    inner class ReplyHolder(binding: ItemGameCommentReplyBinding) :
        HMBaseViewHolder(binding.root) {
        private val binding: ItemGameCommentReplyBinding

        init {
            this.binding = binding
        }

        override fun bind(position: Int) {
            // Only the first image is previewed, even when a reply has several.
            val bean: BeanComment = getItem(position)
            if (ListUtils.isNullOrEmpty(bean.images)) {
                binding.cvImage.visibility = View.GONE
            } else {
                bean.images?.firstOrNull()?.let { image ->
                    showSingleImage(image.imgUrl, binding.ivImage)
                    binding.cvImage.visibility = View.VISIBLE
                    RxView.clicks(binding.ivImage)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            openImage(image.imgUrl)
                        }
                }
            }
            setCommentDetail(bean, binding, position)
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    fun setComment(bean: BeanComment, binding: ItemGameDetailCommentBinding, position: Int) {
        binding.tvPlayTime.text = bean.playTime
        binding.llPlayTime.visibility = if (TextUtils.isEmpty(bean.playTime)) View.GONE else View.VISIBLE
        val user = bean.user
        binding.userName.text = user?.nickname
        ImageLoader.showSquareSmall(mActivity, user?.avatar, binding.userIcon)
        CommentUtils.bindCommentContent(mActivity, bean, binding.tvContent, 1, true)
    }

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
                // A tap already handled by a span inside the text sets this flag. It is cleared
                // and the tap is swallowed. Any other text tap is forwarded as a tap on the whole
                // row.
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
        RxView.clicks(binding.clContent)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // In reply mode, a row tap asks the listener to reply. Otherwise, it opens the
                // detail screen for the item found through the row's tag.
                if (type == 1) {
                    replyListener?.invoke(bean, lastLevelComment)
                } else {
                    // The row index is parsed from `clContent.tag`, so the tag must hold an
                    // integer string; a null tag becomes "null" and parseInt throws.
                    val data: BeanComment =
                        getItem(Integer.parseInt(binding.clContent.tag.toString()))
                    PcGameCommentDetailsActivity.start(mActivity, data, game, classId)
                }
            }
        // The badge needs a non-empty starter id equal to this reply author's id; a null author
        // never matches.
        if (!TextUtils.isEmpty(landLordUserId) && landLordUserId == user?.userId) {
            binding.tvLandLord.visibility = View.VISIBLE
        } else {
            binding.tvLandLord.visibility = View.GONE
        }
    }

    fun showSingleImage(itemImageLink: String?, ivImage: ImageView) {
        // Clears the recycled view so an earlier row's image is not shown while the new one loads.
        ivImage.setImageDrawable(null)
        // The URL is kept on the view so a late bitmap of an earlier row is not applied to it.
        ivImage.tag = itemImageLink
        ImageLoader.loadBitmap(
            mActivity,
            itemImageLink,
            R.drawable.shape_place_holder
        ) { bitmap ->
            if (ivImage.tag != itemImageLink) return@loadBitmap
            // Landscape 144x108, portrait 108x144, square 108x108 (dp)
            var targetW = 0
            var targetH = 0
            // Only orientation matters, not the actual size. Example: a 800x600 bitmap counts as
            // landscape, and a 600x600 bitmap gets the square size.
            if (bitmap.height < bitmap.width) {
                targetW = DensityUtil.dpToPx(144f)
                targetH = DensityUtil.dpToPx(108f)
            } else if (bitmap.height > bitmap.width) {
                targetW = DensityUtil.dpToPx(108f)
                targetH = DensityUtil.dpToPx(144f)
            } else {
                targetW = DensityUtil.dpToPx(108f)
                targetH = DensityUtil.dpToPx(108f)
            }
            ivImage.layoutParams.width = targetW
            ivImage.layoutParams.height = targetH
            ivImage.setImageBitmap(bitmap)
        }
    }

    private fun openImage(imgUrl: String?) {
        ImageViewerNewActivity.start(mActivity, null, imgUrl)
    }

    private fun onExpandClick(comment: BeanComment?, adapter: PcGameDetailCommentAdapter?, binding: ItemGameCommentReplyBinding) {
        if (comment == null) return
        // The label doubles as the state: while it reads the collapse text, a tap collapses;
        // otherwise it fetches the next page.
        if (binding.tvExpand.text.toString() == "收起") {
            // Collapse back to the first replies
            binding.llLoading.visibility = View.GONE
            binding.tvExpand.visibility = View.VISIBLE
            // Resetting the page to 0 makes `updateExpandText` show the remaining count again.
            // Example: replyCount 10 gives a label for 7 replies.
            comment.childPage = 0
            updateExpandText(comment, adapter, binding)
            adapter?.apply {
                // Keeps the first `previewReplyCount` items and passes them with true, while
                // fetched pages are added with false. subList throws if fewer than three items are
                // present.
                val collapsedList = items?.toMutableList()?.subList(0, previewReplyCount)
                addItems(collapsedList, true)
            }
            return
        }
        binding.llLoading.visibility = View.VISIBLE
        binding.tvExpand.visibility = View.GONE
        // The page is raised before the request, and `onError` lowers it again so a retry asks for
        // the same page.
        comment.childPage++
        CloudApi.getInstance().requestChildComments(
            mActivity,
            classId,
            comment.sourceId,
            comment.childPage,
            mOrder,
            comment.commentId,
            LoadRepliesCallback(binding, comment, adapter, this)
        )
    }

    /**
     * Being a nested class without access to the outer adapter, it carries the row binding, the
     * comment and the adapter explicitly, and uses `owner` to reach `updateExpandText`.
     */
    private class LoadRepliesCallback(
        private val binding: ItemGameCommentReplyBinding,
        private val comment: BeanComment,
        private val adapter: PcGameDetailCommentAdapter?,
        private val owner: PcGameDetailCommentAdapter
    ) : ResponseCallback<JBeanComment>() {

        override fun onError(code: Int, message: String?) {
            binding.llLoading.visibility = View.GONE
            binding.tvExpand.visibility = View.VISIBLE
            comment.childPage--
        }

        override fun onSuccess(data: JBeanComment?) {
            // Replies of the new page are added with false. A null response adds null, and the
            // loading view is hidden either way.
            adapter?.addItems(data?.data?.replies, false)
            binding.llLoading.visibility = View.GONE
            binding.tvExpand.visibility = View.VISIBLE
            owner.updateExpandText(comment, adapter, binding)
        }
    }

    /**
     * Picks one of three labels. At page 0 it shows the count beyond the preview. Once the adapter
     * holds exactly `replyCount` items, it shows the collapse text. Otherwise it invites loading
     * more. Example: replyCount 5 and 5 items after a page gives the collapse text.
     */
    private fun updateExpandText(comment: BeanComment?, adapter: PcGameDetailCommentAdapter?, binding: ItemGameCommentReplyBinding) {
        if (comment != null && comment.childPage == 0) {
            binding.tvExpand.text = "展开${comment.replyCount - previewReplyCount}条回复"
        } else if (adapter?.items?.size == comment?.replyCount) {
            binding.tvExpand.text = "收起"
        } else {
            binding.tvExpand.text = "展开更多回复"
        }
    }
}
