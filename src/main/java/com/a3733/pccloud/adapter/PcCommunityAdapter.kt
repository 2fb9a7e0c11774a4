/*
 * Binds a list of community comments to cards and handles the actions on each card. Each card
 * shows the author, the comment text, its images, a linked game and, where present, a quoted
 * parent item. A single image is sized to its bitmap's shape, while several images go to a grid.
 * Tapping a card opens a menu that can lead to the reply dialog, the comment detail screen or a
 * service entry. A reply goes through initInputTextMsgDialog, then the dialog's send callback,
 * then sendReply, which submits it through CloudApi.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import api.CloudApi
import api.ResponseCallback

import app.helper.ListUtils
import app.helper.NotifyHelper
import app.settings.UserManager
import app.util2.FormatUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

import push.PushAdLauncher

import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import cn.melsavio.libraries.photoviewer.PhotoItem

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.span.CenteredImageSpan
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ItemCommunityBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.ImageViewerActivity
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.a3733.gamebox.widget.NineImageInfoHolder
import com.a3733.gamebox.widget.dialog.InputTextMsgDialog
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.pccloud.ui.gdetail.comment.PcGameCommentDetailsActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView

import image.ImageLoader

import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

import strings.StringUtils2

/**
 * Keeps at most one reply dialog at a time, plus a weak map of the pending single-image URLs,
 * across every row it binds.
 */
class PcCommunityAdapter(activity: Activity): BaseVBAdapter<BeanComment>(activity) {

    /**
     * Is null until a reply is started for a non-null comment, and is reset to null by
     * dismissInputDialog.
     */
    var inputDialog: InputTextMsgDialog? = null

    // The last URL requested for each single-image view, so a late bitmap is only applied to its own row.
    private val singleImageUrls = WeakHashMap<ImageView, String?>()

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(getBinding(parent, R.layout.item_community))
    }

    /**
     * When a comment is given, any old dialog is torn down and a new one is built, so the send
     * listener always carries the comment being replied to. With null, no dialog is built, the
     * hint is left as it is, and an existing dialog is only shown again.
     */
    fun initInputTextMsgDialog(b: BeanComment? = null) {
        val beanComment = if (b != null) b else null

        beanComment?.let {
            dismissInputDialog()
            // This check always passes after dismissInputDialog, because that call sets the field
            // to null.
            if (inputDialog == null) {
                inputDialog = InputTextMsgDialog(mActivity, R.style.recommendDialog)
                inputDialog?.setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
                    override fun onTextSend(s: String?) {
                        sendReply(s, it)
                    }

                    override fun dismiss() {}
                })
            }
        }

        setReplyHint(b)
        showInputDialog()
    }

    /**
     * The text is passed through PushAdLauncher.processText before it is sent.
     */
    fun sendReply(s: String?, b: BeanComment?) {
        val newContent = PushAdLauncher.processText(s)
        var replyId: String? = null
        var contentId: String? = null
        if (b != null) {
            // A top-level comment (replyOuterId 0) is replied to by its own id. A reply inside a
            // thread sends the outer comment as contentId and itself as replyId. For example,
            // replyOuterId 42 with commentId "7" gives contentId "42" and replyId "7".
            if (b.replyOuterId == 0) {
                contentId = b.commentId
            } else {
                contentId = b.replyOuterId.toString()
                replyId = b.commentId
            }
        }
        // A null comment sends null for sourceId, contentId and replyId.
        CloudApi.getInstance().submitComment(
            "103", 0, b?.sourceId, contentId, replyId, newContent, null, false, false,
            mActivity, object : ResponseCallback<JBeanBase>() {
                override fun onSuccess(data: JBeanBase?) {
                    ToastUtils2.show(mActivity, data?.msg)
                    LoadingDialogUtil.dismiss()
                }

                // Only the loading dialog is closed on error, and nothing is shown to the user.
                override fun onError(code: Int, msg: String?) {
                    LoadingDialogUtil.dismiss()
                }
            })
    }

    /**
     * The dialog is cancelled even when it is not showing, and the field is then cleared, so the
     * next reply gets a fresh dialog.
     */
    fun dismissInputDialog() {
        if (null != inputDialog) {
            if (inputDialog!!.isShowing) {
                inputDialog!!.dismiss()
            }
            inputDialog!!.cancel()
            inputDialog = null
        }
    }

    fun setReplyHint(b: BeanComment?) {
        // Without a reply target nickname, the dialog keeps whatever hint it already had.
        val nickname = b?.user?.nickname ?: return

        inputDialog?.setHint(String.format(mActivity.getString(R.string.reply_a), nickname))
    }

    fun showInputDialog() {
        if (null != inputDialog) {
            inputDialog!!.show()
        }
    }

    /**
     * The viewer always opens at the first photo, and a null list does nothing.
     */
    fun showBigImage(list: ArrayList<PhotoItem>?) {
        if (null == list) return

        ImageViewerActivity.start(mActivity, list, 0)
    }

    /**
     * Row holder. Each bind rewrites every view whose state depends on the item, so a recycled row
     * does not show values from an earlier item.
     */
    inner class ItemHolder(val binding: ItemCommunityBinding) : HMBaseViewHolder(binding.root) {

        /**
         * Fills one row in order: author, text, images, game link and quoted parent. It then
         * attaches click handlers, each throttled so repeat taps within 500 ms are dropped.
         */
        @SuppressLint("CheckResult")
        override fun bindData(i: Int) {
            val item = getItem(i)
            item?.user?.let { user ->
                ImageLoader.showSquareSmall(
                    mActivity, user.avatar, binding.ivAvatar
                )
                binding.tvNickname.text = user.nickname
            }
            binding.tvTime.text = item.newEvaluationTime

            binding.tvContentTitle.visibility = if(!TextUtils.isEmpty(item.contentTitle))
                View.VISIBLE else View.GONE
            binding.tvContentTitle.text = item.contentTitle

            // Top-level comments get up to 5 lines and replies are cut to 2.
            binding.tvContent.maxLines = if (item.replyOuterId == 0) 5 else 2
            showReplyName(item, binding.tvContent)

            binding.nineView.apply {
                setMaxSize(3)
                setGridSpacing(DensityUtil.dpToPx(12f))
                setModeFillOrGrid(0)
            }
            // The single-image view is cleared first so a recycled row never briefly shows another
            // item's picture.
            binding.ivImage.setImageDrawable(null)
            val images = item.images
            // Images are hidden entirely for a deleted comment (deleteStatus 1). One image goes to
            // the sized card, and two or more go to the grid, which shows at most 3.
            if (!ListUtils.isNullOrEmpty(images) && item.deleteStatus != 1) {
                binding.nineView.setAdapter(NineImageInfoHolder(mActivity, images))
                if (images.size == 1) {
                    binding.cvImage.visibility = View.VISIBLE
                    binding.nineView.visibility = View.GONE

                    // URLs containing "/icon/" use the full imgUrl, and all others use the
                    // thumbnail. A null imgUrl uses the thumbnail.
                    val imgUrl = if (StringUtils2.containsText(
                            images[0].imgUrl ?: "",
                            "/icon/"
                        )
                    )images[0].imgUrl else images[0].thumbUrl
                    showSingleImage(
                        imgUrl, binding.ivImage
                    )

                } else {
                    binding.cvImage.visibility = View.GONE
                    binding.nineView.visibility = View.VISIBLE
                }
            } else {
                binding.nineView.visibility = View.GONE
                binding.cvImage.visibility = View.GONE
            }

            ImageLoader.showRoundedUrl(
                mActivity,
                item.gameInfo?.titlepic,
                binding.ivGameIcon,
                4f,
                0
            )
            binding.tvGameName.text = item.gameInfo?.title
            // The game strip shows only when the game's states is 1 and it has a title.
            binding.llGame.visibility = if(item.gameInfo?.states == 1 && !item.gameInfo?.title.isNullOrEmpty())
                View.VISIBLE else View.GONE

            // A parent reply is drawn inside a white padded card, with its author and an image
            // link. Without one, the card stays flat grey with no padding.
            if (item.parentReplyContent != null) {
                binding.clOriginalContent.visibility = View.VISIBLE
                binding.tvOriginalReply.visibility = View.VISIBLE

                showReplyName(
                    item.parentReplyContent,
                    binding.tvOriginalReply,
                    true,
                    true
                )

                binding.cvOriginalContent.setCardBackgroundColor(mActivity.getColor(R.color.white))
                binding.clOriginalContent.setPadding(
                    DensityUtil.dpToPx(12f),
                    DensityUtil.dpToPx(14f),
                    DensityUtil.dpToPx(12f),
                    DensityUtil.dpToPx(11f)
                )
            } else {
                binding.tvOriginalReply.visibility = View.GONE
                binding.clOriginalContent.setPadding(0, 0, 0, 0)

                binding.cvOriginalContent.setCardBackgroundColor(
                    mActivity.getColor(R.color.color_F7F8FA)
                )
            }

            // This branch runs after the parent-reply branch, so it sets the quoted block's final
            // visibility. When parentContent is null the block is hidden, even if a parent reply
            // made it visible.
            if (item.parentContent != null) {
                binding.clOriginalContent.visibility = View.VISIBLE
                var avatar: String = item.parentContent.user?.avatar ?: ""

                // The first image of the parent, when it has a non-empty URL, replaces the author
                // avatar as the thumbnail. With neither, an empty string is passed to the loader.
                if (!ListUtils.isNullOrEmpty(item.parentContent.images)) {
                    val parentUrl = item.parentContent.images[0].imgUrl
                    if (!parentUrl.isNullOrEmpty()) {
                        avatar = item.parentContent.images[0].imgUrl
                    }
                }
                ImageLoader.showUrlWithSize(
                    mActivity,
                    avatar,
                    binding.ivOriginalAvatar,
                    0
                )
                binding.tvOriginalNickname.text = "@" + item.parentContent.user?.nickname

                // contentType "1" selects the deleted-post text, and any other value selects the
                // deleted-comment text.
                val contentDesc = if(item.parentContent.contentType == "1")
                    "原帖子已删除" else "原评论已删除"
                binding.tvOriginalContent.text = if(item.parentContent.deleteStatus != 1) {
                    FormatUtils.parseHtml(item.parentContent.htmlContent)
                } else contentDesc

                // A deleted parent gets a warning icon and the lighter grey text color. Otherwise
                // the icon is removed, so a recycled row loses it.
                val warnDrawable = if(item.parentContent.deleteStatus == 1)
                    mActivity.resources.getDrawable(R.mipmap.ic_comment_warn) else null
                binding.tvOriginalContent.setCompoundDrawablesWithIntrinsicBounds(warnDrawable,null,null,null)
                binding.tvOriginalContent.setTextColor(mActivity.getColor(
                    if(item.parentContent.deleteStatus == 1) R.color.text_999
                    else R.color.text_666
                ))
            } else {
                binding.clOriginalContent.visibility = View.GONE
            }

            RxView.clicks(binding.ivImage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    showBigImage(images)
                }

            RxView.clicks(binding.llGame)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    PcCloudGameDetailActivity.start(mActivity, item.sourceId)
                }

            // Taps on a row whose parent is deleted open no menu.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (item?.parentContent?.deleteStatus == 1) {
                        return@subscribe
                    }

                    // The menu depends on two flags. isReplyOuterExist adds reply and
                    // view-original entries, and a non-zero kefuType adds the service entry. When
                    // neither applies, a toast is shown instead of a menu.
                    val items = if (item.isReplyOuterExist) {
                        if (item.kefuType != 0) {
                            arrayOf(
                                mActivity.getString(R.string.reply),
                                mActivity.getString(R.string.view_original_text),
                                mActivity.getString(R.string.contact_the_customer_service)
                            )
                        } else {
                            arrayOf<String>(
                                mActivity.getString(R.string.reply),
                                mActivity.getString(R.string.view_original_text)
                            )
                        }
                    } else if (item.kefuType != 0) {
                        arrayOf(
                            mActivity.getString(R.string.contact_the_customer_service)
                        )
                    } else {
                        ToastUtils2.show(mActivity, "评论已被删除")
                        arrayOf<String>()
                    }

                    if (items.isNotEmpty()) {
                        AlertDialog.Builder(mActivity)
                            .setItems(items) { _, which ->
                                // Menu entries are matched by their displayed text
                                when (items[which]) {
                                    "回复" -> {
                                        // A deleted comment still lists the reply entry but only
                                        // shows a toast when it is chosen.
                                        if (item.deleteStatus == 1) {
                                            ToastUtils2.show(mActivity, "原评论已删除")
                                        } else {
                                            initInputTextMsgDialog(item)
                                        }
                                    }
                                    "查看原文" -> {
                                        PcGameCommentDetailsActivity.start(
                                            mActivity,
                                            item,
                                            item.gameInfo, 103, true
                                        )
                                    }
                                    "联系客服" -> {
                                        // Logged-out users are sent to login first. Logged-in
                                        // users get the service center for kefuType 1, the service
                                        // entry for kefuType 2, and nothing for any other value.
                                        if (!UserManager.getInstance().isLoggedIn()) {
                                            LoginActivity.startForResult(
                                                mActivity
                                            )
                                        } else {
                                            if (item.kefuType == 1) {
                                                ServiceCenterActivity.start(mActivity)
                                            } else if (item.kefuType == 2) {
                                                NotifyHelper.openService(mActivity)
                                            }
                                        }
                                    }
                                }
                            }
                            .show()
                    }
                }
        }
    }

    /**
     * The URL is recorded before loading starts. The callback applies the bitmap only if the view
     * still maps to that URL, so a late result for a recycled view is dropped.
     */
    fun showSingleImage(url: String?, ivImage: ImageView) {
        ivImage.setImageDrawable(null)
        singleImageUrls[ivImage] = url
        ImageLoader.loadBitmap2(
            mActivity, url, R.drawable.shape_place_holder
        ) {
            if (singleImageUrls[ivImage] == url) {
                setImageSized(ivImage, url, this@PcCommunityAdapter, it)
            }
        }
    }

    /**
     * Sizes the view from the bitmap's shape. Wider than tall gives 144×108 dp, taller than wide
     * gives 108×144 dp, and square gives 108×108 dp. For example, an 800×600 bitmap gets 144 dp
     * wide and 108 dp high.
     */
    private fun setImageSized(
        ivImage: ImageView,
        url: String?,
        context: PcCommunityAdapter,
        bitmap: Bitmap
    ) {
        var iWidth: Int
        var iHeight: Int
        if (bitmap.height < bitmap.width) {
            iWidth = DensityUtil.dpToPx(144f)
            iHeight = DensityUtil.dpToPx(108f)
        } else if (bitmap.height > bitmap.width) {
            iHeight = DensityUtil.dpToPx(144f)
            iWidth = DensityUtil.dpToPx(108f)
        } else {
            iWidth = DensityUtil.dpToPx(108f)
            iHeight = DensityUtil.dpToPx(108f)
        }

        // The layout params are changed in place without requestLayout, so the new size takes
        // effect on the view's next layout pass.
        ivImage.layoutParams.width = iWidth
        ivImage.layoutParams.height = iHeight

        // url is asserted non-null here. "/icon/" URLs are loaded again through Glide at the new
        // size, and all others reuse the bitmap already decoded.
        if (StringUtils2.containsText(url!!, "/icon/")) {
            ImageLoader.showGlideUrlWithSize(
                context.mActivity, ImageLoader.buildUrl(url), ivImage, 0
            )
        } else {
            ivImage.setImageBitmap(bitmap)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showReplyName(
        b: BeanComment?,
        tvContent: TextView,
        showUser: Boolean = false,
        isOriginal: Boolean = false
    ) {
        val builder = SpannableStringBuilder()
        if (null != b && b.user != null && showUser) {
            if (!b.user.nickname.isNullOrEmpty()) {
                builder.append(
                    Html.fromHtml(
                        "<font color=\"#9A9A9A\">" + "@" + b.user.nickname + "</font>"
                    )
                )
            }
        }

        if (b?.replyUser != null && !b.replyUser.nickname.isNullOrEmpty()) {
            // The space is only needed when an author prefix already sits in the builder.
            if (builder.isNotEmpty() && showUser) {
                builder.append(" ")
            }
            builder.append("回复 ")

            val name = "<font color=\"#9A9A9A\">" + "@" + b.replyUser.nickname + "：" + "</font>"
            builder.append(Html.fromHtml(name))
        } else if (builder.isNotEmpty() && showUser) {
            val name = "<font color=\"#9A9A9A\">" + "：" + "</font>"
            builder.append(Html.fromHtml(name))
        }

        val desc = if(b?.parentContent?.contentType == "1") "原帖子已删除"
            else "原评论已删除"
        builder.append(
            if(b?.deleteStatus == 1) desc
            else FormatUtils.parseHtml(b?.htmlContent)
        )

        // The image link is added only for the quoted view, only when the comment is not deleted,
        // and only when it has images.
        if (isOriginal && b?.deleteStatus != 1 && !ListUtils.isNullOrEmpty(b?.images)) {
            val startIdx = builder.length
            // The object-replacement character is the slot that the image span draws over.
            builder.append(" \uFFFC")

            val drawable = mActivity.resources.getDrawable(R.mipmap.ic_comment_image_check)
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            ) // 设置 Drawable 的边界

            builder.setSpan(
                CenteredImageSpan(drawable),  // 使用居中调整的 ImageSpan
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The end index is taken before the 6-character label is appended, so the link covers
            // the leading space, the icon and the label, but not its trailing space. For example,
            // a start of 10 becomes length 12 after the icon, giving endIdx 18 and a span of 10 to
            // 17.
            val endIdx = builder.length + 6
            builder.append(" 查看图片 ")

            val linkColor = Color.parseColor("#1D7EC4")
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showBigImage(b?.images)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor // 设置链接颜色为蓝色
                    ds.isUnderlineText = false // 取消下划线
                }

            }, startIdx, endIdx - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 设置 TextView 的文本为 SpannableStringBuilder
        tvContent.text = builder
        // A row with no text at all hides the view rather than leaving a blank gap.
        tvContent.visibility = if (TextUtils.isEmpty(builder)) View.GONE else View.VISIBLE
        // A fresh listener is set on every bind. It is this listener, not a movement method, that
        // makes the link tappable.
        tvContent.setOnTouchListener(ClickableSpanTouchListener())
    }

    /**
     * Runs a ClickableSpan's onClick when a touch starts and ends on it, using the view's tag to
     * carry the span from the down event to the up event.
     */
    class ClickableSpanTouchListener : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val action = event?.action
            val textView = v as TextView
            val text = textView.text

            // Touches are handled only when the view holds its text as a SpannedString. Otherwise
            // the event falls through unhandled.
            if (text is SpannedString) {
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        val x = event!!.x
                        val y = event.y
                        // Padding is subtracted and scroll is added so that the touch point maps
                        // to layout coordinates before the line and character offset are looked
                        // up.
                        val touchX = x - textView.totalPaddingLeft
                        val touchY = y - textView.totalPaddingTop
                        val scrollX = touchX + textView.scrollX
                        val scrollY = touchY + textView.scrollY
                        val layout = textView.layout

                        if (null != layout) {
                            val line = layout.getLineForVertical(scrollY.toInt())
                            val offset = layout.getOffsetForHorizontal(line, scrollX)

                            val links = text.getSpans(
                                offset, offset, ClickableSpan::class.java
                            )
                            if (links.isNotEmpty()) {
                                textView.tag = links[0]

                                // Returning true on the down event claims the rest of the gesture,
                                // so the up event arrives here and the row's own click handler
                                // does not take it.
                                return true
                            }
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // If the down event was not on a link, the tag holds no span, and the up
                        // event falls through unhandled.
                        val clickableSpan = textView.tag as? ClickableSpan
                        if (clickableSpan != null) {
                            clickableSpan.onClick(textView)
                            textView.tag = null

                            return true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        // Clears the stored span so a cancelled gesture cannot trigger a click on
                        // a later up event.
                        textView.tag = null
                    }
                }
            }
            // Touches outside links return false, so the text view's normal handling, including
            // the row tap, still applies.
            return false
        }
    }

}
