/*
 * Bottom dialog for replying to a comment. Its init block builds the window and binds the send
 * button, so it is usable right after construction. The hint names the reply target's nickname, or
 * the top comment's when there is no target. Sending posts the text through CloudApi with ids from
 * comment and replyComment. Every dismissal first runs resetReplyState, which clears the target,
 * text, focus and keyboard. The response callback records whether a gold-coins dialog was
 * reported, so it knows whether the loading dialog is already gone.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import api.CloudApi
import api.ResponseCallback
import app.util2.AppInfo
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import app.util.KeyboardUtils
import com.a3733.gamebox.bean.BeanPoints
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.DialogCommentBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * replyComment is mutable because resetReplyState nulls it; a later submission from the same
 * instance then sends a null reply id.
 */
class CommentDialog(val mActivity: Activity, val classId: Int, val comment: BeanComment?, var replyComment: BeanComment?) : Dialog(mActivity, R.style.DialogStyleBottom) {

    lateinit var binding: DialogCommentBinding

    companion object {
        //评论弹窗
        fun create(mActivity: Activity, classId: Int, comment: BeanComment?, replyComment: BeanComment?) = CommentDialog(mActivity, classId, comment, replyComment)

    }

    /**
     * Runs after the constructor properties are assigned, so setupWindow can read comment and
     * replyComment.
     */
    init {
        setupWindow()
        initData()
    }

    private fun setupWindow() {
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(mActivity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_comment, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        var window = window
        val params = window?.attributes

        // 获取对话框当前的参数值
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Zero dim leaves the screen behind the sheet undarkened.
        getWindow()?.setDimAmount(0f)
        window = getWindow()
        // Both reads of window return the same window, so the edited params are written back to
        // it.
        window?.attributes = params

        // With both comments null, the hint is formatted with a null nickname.
        showReplyHint(replyComment ?: comment)
    }

    //显示评论弹窗
    fun showReplyHint(comment: BeanComment?) {
        val replyHintText = mActivity.getString(R.string.reply_a)
        binding.llComment.etReply.hint = String.format(replyHintText, comment?.user?.nickname)
        // Focus is requested first so the soft keyboard opens for this field.
        binding.llComment.etReply.requestFocus()
        KeyboardUtils.showSoftInput(binding.llComment.etReply)
    }

    override fun dismiss() {
        // Resets before the real dismiss, so every close path, including success, clears the typed
        // reply and target.
        resetReplyState()
        super.dismiss()
    }

    fun initData() {
        //回复评论
        RxView.clicks(binding.llComment.tvReply)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                submitComment()
            }
    }

    private fun submitComment() {
        val content = binding.llComment.etReply.text.toString()
        // Only a zero-length reply is rejected; whitespace-only text is sent.
        if (content.isEmpty()) {
            ToastUtils2.showToast(mActivity, mActivity.getString(R.string.please_enter_comments))
            return
        }
        LoadingDialogUtil.show(mActivity)
        val game = comment?.game
        // Counts as not installed when the comment has no game attached.
        val isInstalled = game != null && AppInfo.isAppInstalled(mActivity, game.packageName)
        CloudApi.getInstance()
            .submitComment(
                classId.toString(),
                0,
                comment?.sourceId,
                comment?.commentId,
                replyComment?.commentId,
                content,
                null,
                false,
                isInstalled,
                mActivity,
                object : ResponseCallback<JBeanBase>() {
                    //金币弹窗，不需要取消Loading
                    var isShowPoints = false
                    // The loading dialog is hidden here only if showGoldCoinsDialog has not
                    // already done it; dismiss() resets the reply state in every case.
                    override fun onSuccess(bean: JBeanBase) {
                        ToastUtils2.showToast(mActivity, bean.msg)
                        KeyboardUtils.hideSoftInput(binding?.llComment?.etReply)
                        if (!isShowPoints) {
                            LoadingDialogUtil.dismiss()
                            resetReplyState()
                        }
                        dismiss()
                    }

                    override fun onError(code: Int, errMsg: String) {
                        // On error only the loading dialog is hidden; the sheet stays open with
                        // the text kept for another try.
                        LoadingDialogUtil.dismiss()
                    }

                    override fun showGoldCoinsDialog(activity: Activity, points: List<BeanPoints>) {
                        // Shows no coins here; it only sets the flag and hides the loading dialog.
                        isShowPoints = true
                        LoadingDialogUtil.dismiss()
                    }
                })
    }

    private fun resetReplyState() {
        // After this, the hint reverts to the generic reply_comment text instead of a nickname.
        replyComment = null
        binding.llComment.etReply.clearFocus()
        binding.llComment.etReply.hint = (mActivity.getString(R.string.reply_comment))
        binding.llComment.etReply.setText("")
        KeyboardUtils.hideSoftInput(binding?.llComment?.etReply)
    }

}
