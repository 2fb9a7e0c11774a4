/*
 * Builds the styled text of game comments and replies and starts the comment-publishing flow. The
 * two publish methods ask the server through clickComment whether the user may comment, then
 * either show a tip through GameActionHelper or open PublishActivity. Each of the four bind
 * methods assembles a SpannableStringBuilder from the commenter name, an optional reply target, a
 * colon and the body. It hands that text, plus an optional customer-service link, to SpanUtils,
 * which writes the result into the TextView; the link's click listener comes from
 * createClickListener. bindCommentWithAvatar also puts a placeholder avatar in the first character
 * and swaps in the real avatar once Glide has loaded it, provided the view still shows the same
 * text.
 */
package com.a3733.cwbgamebox.utils

import app.helper.NotifyHelper
import app.helper.GameActionHelper

import android.app.Activity
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import api.CloudApi
import api.ResponseCallback

import app.util.DisplayUtils

import com.blankj.utilcode.util.SpanUtils

import com.a3733.cwbgamebox.widget.span.CircularImageSpan
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.bean.JBeanClickCommentData
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.a3733.pccloud.ui.gdetail.comment.PublishActivity
import com.a3733.zyy.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import app.settings.UserManager

import app.util2.FastClickUtil
import app.util2.FormatUtils
import app.util2.LoadingDialogUtil

/**
 * Holds no fields, so every method works only on its arguments and calls can come in any order.
 */
object CommentUtils {

    /**
     * Does nothing for a null game. A reply code of 0 means a tip is shown instead of the editor.
     * Any other code, or a null reply, opens PublishActivity with no comment to reply to and with
     * the reply data passed along.
     */
    fun publishGameComment(mActivity: Activity, game: BeanGame?) {
        if (game == null) return
        // The dialog is dismissed in both callbacks, so every finished request closes the dialog
        // it opened.
        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().clickComment(mActivity, game.id,
            object : ResponseCallback<JBeanClickCommentData?>() {
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                    // Request failures pass 3 with the server's code and message, while a code-0
                    // success passes 2. What these numbers mean is decided inside
                    // GameActionHelper.
                    GameActionHelper.getInstance().showCommentTipOnCode(mActivity, game, 3, code, errMsg)
                }

                override fun onSuccess(data: JBeanClickCommentData?) {
                    LoadingDialogUtil.dismiss()
                    if (data != null && data.code == 0) {
                        GameActionHelper.getInstance().showCommentTip(mActivity, game, 2)
                    } else {
                        PublishActivity.start(mActivity, game, null, data)
                    }
                }
            })
    }

    /**
     * Same flow as publishGameComment, but the game is taken from the comment. Nothing happens
     * when the comment or its game is null, and the comment is passed to PublishActivity as the
     * one being replied to.
     */
    fun publishReplyComment(mActivity: Activity, comment: BeanComment?) {
        val game = comment?.game ?: return
        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().clickComment(mActivity, game.id,
            object : ResponseCallback<JBeanClickCommentData?>() {
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                    GameActionHelper.getInstance().showCommentTipOnCode(mActivity, game, 3, code, errMsg)
                }

                override fun onSuccess(data: JBeanClickCommentData?) {
                    LoadingDialogUtil.dismiss()
                    if (data != null && data.code == 0) {
                        GameActionHelper.getInstance().showCommentTip(mActivity, game, 2)
                    } else {
                        PublishActivity.start(mActivity, game, comment, data)
                    }
                }
            })
    }

    /**
     * 联系客服
     */
    private fun createClickListener(mActivity: Activity, content: BeanComment): View.OnClickListener {
        // Clicks in quick succession are dropped, and a logged-out user is sent to login. Only
        // then is the comment marked as clicked. kefuType 1 opens ServiceCenterActivity, 2 opens
        // the service page through NotifyHelper with the comment page as source, and any other
        // value does nothing beyond the mark.
        return View.OnClickListener { v: View? ->
            if (FastClickUtil.isFastClick())
                return@OnClickListener

            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResult(mActivity)
                return@OnClickListener
            }
            content.setSpanClicked(true)
            if (content.kefuType == 1) // 联系客服
                ServiceCenterActivity.start(mActivity)
            else if (content.kefuType == 2)
                NotifyHelper.openServiceWithSource(mActivity,
                    "https://www.portal.example/",
                    "评论页"
                )
        }
    }

    /**
     * Colour priority is official first, then SVIP, then level. For example, an official user who
     * is also SVIP gets red_normal; a plain user gets colorPrimary at first level and color_FE6600
     * below it.
     */
    fun getUserColor(
        resources: Resources,
        user: BeanUser,
        isFirstLevel: Boolean
    ): Int {
        return resources.getColor(
            if (user.isOfficial) R.color.red_normal else if (user.isSvip) R.color.index_orange else if (isFirstLevel) R.color.colorPrimary else R.color.color_FE6600
        )
    }

    /**
     * Ignores every argument and always returns color_9a, while keeping the same parameters as
     * getUserColor.
     */
    fun getDefaultUserColor(
        resources: Resources,
        user: BeanUser,
        isFirstLevel: Boolean
    ): Int {
        return resources.getColor(
            R.color.color_9a
        )
    }

    /**
     * The plain comment text as shown; emoji come through as ordinary text.
     */
    fun getDisplayStr(mActivity: Activity, content: String?): CharSequence {
        return content ?: ""
    }

    /**
     * Comment text colour where names are coloured; the same for every user.
     */
    fun getContentColor(mActivity: Activity, user: BeanUser?): Int {
        return mActivity.resources.getColor(R.color.black)
    }

    /**
     * Comment text colour where names are grey; the same for every user.
     */
    fun getContentColorAlt(mActivity: Activity, user: BeanUser?): Int {
        return mActivity.resources.getColor(R.color.black)
    }

    /**
     * 字体颜色
     */
    fun setSpannableColor(text: String, color: Int): SpannableString? {
        // The whole string gets one CharacterStyle that only sets the paint colour. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text appended after it in a builder does not pick up the
        // colour. The result is never actually null.
        val span = SpannableString(text)
        val cs: CharacterStyle = object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                tp.setColor(color)
            }
        }
        span.setSpan(cs, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Builds the line with coloured names: nickname and space (below first level only), then '回复 '
     * and the target name when there is a reply target, then a colon when either was written, then
     * the body. Example: a second-level reply by A to B with body hi gives 'A 回复 B：hi'. A
     * first-level comment with no target gives just 'hi'.
     */
    fun bindCommentText(
        mActivity: Activity,
        content: BeanComment,
        view: TextView?,
        isFirstLevel: Boolean
    ) {
        val stringBuilderContent = SpannableStringBuilder()
        val stringBuilderSpan = SpannableStringBuilder()

        // 用户昵称（帖主）
        if (!isFirstLevel) {
            // 用户昵称（帖主）
            stringBuilderContent.append(
                setSpannableColor(content.user.nickname, getUserColor(mActivity.resources, content.user, isFirstLevel))
            )
            stringBuilderContent.append(" ")
        }

        if (content.replyUser != null) {
            stringBuilderContent.append("回复 ")
            stringBuilderContent.append(
                setSpannableColor(
                    content.replyUser.nickname,
                    getUserColor(mActivity.resources, content.replyUser, isFirstLevel)
                )
            )
        }

        // The colon is left out only for a first-level comment without a reply target, since
        // nothing precedes the body then. Its colour is colorPrimary at first level and
        // color_FE6600 below.
        if (!isFirstLevel || content.replyUser != null) {
            // "："
            stringBuilderContent.append(
                setSpannableColor(
                    "：", mActivity.resources.getColor(if (isFirstLevel) R.color.colorPrimary else R.color.color_FE6600)
                )
            )
        }

        // 评论内容
        val contentString =
            getDisplayStr(mActivity, content.content).toString()
        stringBuilderContent.append(setSpannableColor(contentString, getContentColor(mActivity, content.user)))

        // Any non-zero kefuType adds the link text, even though the click listener only acts on
        // types 1 and 2.
        if (content.kefuType != 0) {
            stringBuilderSpan.append(mActivity.getString(R.string.click_to_contact_customer_service))
        }

        // SpanUtils applies each setter to the segment appended just before it. So the 11dp size
        // and the underlined blue click span cover only the customer-service text, not the comment
        // itself. When kefuType is 0, that segment is empty.
        SpanUtils.with(view)
            .append(stringBuilderContent)
            .append(stringBuilderSpan)
            .setFontSize(11, true)
            .setClickSpan(mActivity.resources.getColor(R.color.color_199CD5), true, createClickListener(mActivity, content))
            .create()
    }

    /**
     * Grey variant that returns at once for a null view and reads the body, uncoloured, from
     * htmlContent through FormatUtils.formatHtml. With fid 0 the reply rule matches
     * bindSimpleCommentText; otherwise the reply target and colon are written only for a different
     * user. Example: fid 5, second level, A replying to A gives 'A body' with no colon, while A
     * replying to B gives 'A 回复 B：body'.
     */
    fun bindCommentContent(
        mActivity: Activity, content: BeanComment, view: TextView?, fid: Int,
        isFirstLevel: Boolean, showClickSpan: Boolean = true
    ) {
        // bindCommentContent returns early on a null view, but the other bind methods pass a null
        // view straight to SpanUtils.
        if (view == null) return

        val stringBuilderContent = SpannableStringBuilder()
        val stringBuilderSpan = SpannableStringBuilder()

        // 用户昵称（帖主）
        if (!isFirstLevel) {
            stringBuilderContent.append(
                setSpannableColor(content.user.nickname, getDefaultUserColor(mActivity.resources, content.user, isFirstLevel))
            )
            stringBuilderContent.append(" ")
        }

        val replyUser = content.replyUser
        // 用户昵称（回复）
        if (fid == 0) {
            if (replyUser != null) {
                stringBuilderContent.append("回复 ")
                stringBuilderContent.append(
                    setSpannableColor(replyUser.nickname, getDefaultUserColor(mActivity.resources, replyUser, isFirstLevel))
                )
            }
            if (!isFirstLevel || replyUser != null) {
                // "："
                stringBuilderContent.append(
                    setSpannableColor(
                        "：", mActivity.resources.getColor(R.color.color_9a)
                    )
                )
            }
        } else {
            // User ids are compared, so a self-reply gets neither the '回复' prefix nor the colon.
            if (replyUser != null && replyUser.userId != content.user?.userId) {
                stringBuilderContent.append("回复 ")
                stringBuilderContent.append(
                    setSpannableColor(replyUser.nickname, getDefaultUserColor(mActivity.resources, replyUser, isFirstLevel))
                )
                // "："
                stringBuilderContent.append(
                    setSpannableColor(
                        "：", mActivity.resources.getColor(R.color.color_9a)
                    )
                )
            }
        }

        stringBuilderContent.append(FormatUtils.formatHtml(content.htmlContent))

        if (content.kefuType != 0) {
            stringBuilderSpan.append(mActivity.getString(R.string.click_to_contact_customer_service))
        }

        // The builder is kept in t so the click span is added only when showClickSpan is set.
        // create() runs either way and writes the text into the view; with showClickSpan false,
        // the link text is shown with no listener.
        val t = SpanUtils.with(view)
            .append(stringBuilderContent)
            .append(stringBuilderSpan)
            .setFontSize(11, true)
        (if (showClickSpan) {
            t.setClickSpan(mActivity.resources.getColor(R.color.color_199CD5), true,
                createClickListener(mActivity, content)
            )
        } else {
            t
        }).create()
    }

    /**
     * Same layout and colon rule as bindCommentText, but the names and colon are grey (color_9a)
     * and the body colour comes from getContentColorAlt.
     */
    fun bindSimpleCommentText(
        mActivity: Activity,
        content: BeanComment,
        view: TextView?,
        isFirstLevel: Boolean
    ) {
        val stringBuilderContent = SpannableStringBuilder()
        val stringBuilderSpan = SpannableStringBuilder()

        // 用户昵称（帖主）
        if (!isFirstLevel) {
            // 用户昵称（帖主）
            stringBuilderContent.append(
                setSpannableColor(content.user.nickname, getDefaultUserColor(mActivity.resources, content.user, isFirstLevel))
            )
            stringBuilderContent.append(" ")
        }

        // 用户昵称（回复）
        if (content.replyUser != null) {
            stringBuilderContent.append("回复 ")
            stringBuilderContent.append(
                setSpannableColor(
                    content.replyUser.nickname,
                    getDefaultUserColor(mActivity.resources, content.replyUser, isFirstLevel)
                )
            )
        }

        if (!isFirstLevel || content.replyUser != null) {
            // "："
            stringBuilderContent.append(
                setSpannableColor("：", mActivity.resources.getColor(R.color.color_9a))
            )
        }

        // 评论内容
        val contentString =
            getDisplayStr(mActivity, content.content).toString()
        stringBuilderContent.append(setSpannableColor(contentString, getContentColorAlt(mActivity, content.user)))

        if (content.kefuType != 0) {
            stringBuilderSpan.append(mActivity.getString(R.string.click_to_contact_customer_service))
        }

        SpanUtils.with(view)
            .append(stringBuilderContent)
            .append(stringBuilderSpan)
            .setFontSize(11, true)
            .setClickSpan(mActivity.resources.getColor(R.color.color_199CD5), true, createClickListener(mActivity, content))
            .create()
    }

    /**
     * Names, colon and the fid-based reply rule are as in bindCommentContent, but names and colon
     * are black, the body is color_A59850, and the first of two leading spaces becomes an avatar
     * image. Needs a non-null view, since the avatar size is derived from its text size. A
     * launcher-icon drawable fills the slot until Glide delivers the user's avatar.
     */
    fun bindCommentWithAvatar(
        mActivity: Activity,
        content: BeanComment,
        view: TextView?,
        fid: Int,
        isFirstLevel: Boolean,
        showClickSpan: Boolean = true
    ) {
        val stringBuilderContent = SpannableStringBuilder()
        val stringBuilderSpan = SpannableStringBuilder()
        val mDrawablePadding = DisplayUtils.getInstance().dpToPx(mActivity, 26f)
        // 占位字符，之后由头像图片替换
        stringBuilderContent.append("  ")

        // 用户昵称（帖主）
        if (!isFirstLevel) {
            stringBuilderContent.append(
                setSpannableColor(content.user.nickname, mActivity.resources.getColor(R.color.black))
            )
            stringBuilderContent.append(" ")
        }

        // 用户昵称（回复）
        if (fid == 0) {
            if (content.replyUser != null) {
                stringBuilderContent.append("回复 ")
                stringBuilderContent.append(
                    setSpannableColor(
                        content.replyUser.nickname, mActivity.resources.getColor(R.color.black)
                    )
                )
            }

            if (!isFirstLevel || content.replyUser != null) {
                // "："
                stringBuilderContent.append(
                    setSpannableColor("：", mActivity.resources.getColor(R.color.black))
                )
            }
        } else {
            if (content.replyUser != null && content.replyUser.userId != content.user?.userId) {
                stringBuilderContent.append("回复 ")
                stringBuilderContent.append(
                    setSpannableColor(
                        content.replyUser.nickname, mActivity.resources.getColor(R.color.black)
                    )
                )
                stringBuilderContent.append(
                    setSpannableColor("：", mActivity.resources.getColor(R.color.black))
                )
            }
        }

        // toString() flattens the formatted HTML, so any spans it carried are dropped and the
        // whole body gets the single colour.
        val bcContent = FormatUtils.formatHtml(content.htmlContent)
        stringBuilderContent.append(setSpannableColor(bcContent.toString(), mActivity.resources.getColor(R.color.color_A59850)))

        if (content.kefuType != 0) {
            stringBuilderSpan.append(mActivity.getString(R.string.click_to_contact_customer_service))
        }


        val textSize = view?.textSize
        var multiplier: Float?
        var avatarWidth: Int
        var avatarHeight: Int? // 从拿到的头像的原本的像素中，等比算出显示在textview上的宽高，为textview的几点几倍
        val drawable = BitmapDrawable(
            BitmapFactory.decodeResource(
                mActivity.resources,
                R.mipmap.ic_launcher
            )
        ) // 字符动态替换的头像占据的大小，就以这个start代替了

        // Scales the icon so its height is 1.4 times the text size while keeping its aspect ratio.
        // Example: a text size of 40px and a 192×192 icon give a multiplier of 40 / 192 × 1.4 ≈
        // 0.29, so width 56 and height 56.
        multiplier = if (textSize != null) textSize / drawable.intrinsicHeight * 1.4f else null
        avatarWidth = (drawable.intrinsicWidth * multiplier!!).toInt()
        avatarHeight = if (textSize != null) (textSize * 1.4f).toInt() else null
        drawable.setBounds(0, 0, avatarWidth, avatarHeight!!)
        // Covers only the first placeholder space; the second stays as a gap between the image and
        // the name.
        stringBuilderContent.setSpan(
            CircularImageSpan(drawable),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same optional click-span step as in bindCommentContent. The text written here is what
        // the avatar callback later compares against.
        val t = SpanUtils.with(view)
            .append(stringBuilderContent)
            .append(stringBuilderSpan)
            .setFontSize(11, true)
        (if (showClickSpan) {
            t.setClickSpan(mActivity.resources.getColor(R.color.color_199CD5), true,
                createClickListener(mActivity, content)
            )
        } else {
            t
        }).create()
        // The text this call put on the view; a later bind replaces it, so the avatar callback can
        // tell whether the view still shows this comment.
        val shownText = view?.text

        // 用glide拿到被压缩的图片，再着手动替换
        val options = RequestOptions()
            .placeholder(R.drawable.shape_oval_gray)
            .error(R.drawable.shape_oval_gray)
            .transform(CircleCrop())

        // Glide.with(mActivity) ties the request to the activity's lifecycle. preload() fetches
        // with no visible target, so the loaded avatar reaches the view only through this
        // listener. Returning true marks each event as handled.
        Glide.with(mActivity)
            .asDrawable()
            .load(content.user.avatar)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load leaves the launcher-icon placeholder in the text.
                    return true
                }

                override fun onResourceReady(
                    drawable: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Runs on the view's thread via post. The reference check (===) skips the
                    // update when the view has since been given different text, so a late avatar
                    // never lands on another comment.
                    view?.post {
                        if (drawable != null && view?.text === shownText) {
                            var multiplier: Float?
                            var avatarWidth: Int
                            var avatarHeight: Int? // 从拿到的头像的原本的像素中，等比算出显示在textview上的宽高，为textview的几点几倍
                            multiplier = if (textSize != null) textSize / drawable.intrinsicHeight * 1.4f else null
                            avatarWidth = (drawable.intrinsicWidth * multiplier!!).toInt()
                            avatarHeight = if (textSize != null) (textSize * 1.4f).toInt() else null
                            drawable.setBounds(0, 0, avatarWidth, avatarHeight!!)
                            // Reuses the builder captured by the outer call, so the names, reply
                            // text and body colours are kept. The ImageSpan goes over the same
                            // first character.
                            stringBuilderContent.setSpan(
                                ImageSpan(drawable),
                                0,
                                1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Rebuilds the whole text through SpanUtils. The view then holds a new
                            // text object, so shownText no longer matches it.
                            val t = SpanUtils.with(view)
                                .append(stringBuilderContent)
                                .append(stringBuilderSpan)
                                .setFontSize(11, true)
                            (if (showClickSpan) {
                                t.setClickSpan(
                                    mActivity.resources.getColor(R.color.color_199CD5),
                                    true, createClickListener(mActivity, content)
                                )
                            } else {
                                t
                            }).create()
                        }
                    }
                    return true
                }
            }).preload()
    }
}
