/*
 * Bottom-anchored dialog with cancel, edit and delete actions for one comment. Each button accepts
 * one click per 500 ms. Edit hands the comment to CommentUtils.publishReplyComment, and delete
 * opens a CommentDelConfirmDialog for the same comment. Every action then dismisses this dialog.
 * The bean may be null and is passed on unchecked.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import com.a3733.cwbgamebox.utils.CommentUtils
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.DialogCommentDetailEditBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class CommentDetailEditDialog(val mActivity: Activity, val bean: BeanComment?) :
    BaseVBDialog<DialogCommentDetailEditBinding>(mActivity, R.style.DialogStyleBottom) {

    override fun getLayoutRes(): Int = R.layout.dialog_comment_detail_edit

    /**
     * Matches the parent width so the bottom sheet spans the screen.
     */
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT


    override fun initListener() {
        RxView.clicks(binding.tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onCancelClick(it)
        }
        RxView.clicks(binding.tvEdit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onEditClick(it)
        }
        RxView.clicks(binding.tvDel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onDeleteClick(it)
        }
    }

    override fun initView() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun onCancelClick(o: Any) {
        dismiss()
    }

    private fun onEditClick(o: Any) {
        CommentUtils.publishReplyComment(mActivity, bean)
        dismiss()
    }

    private fun onDeleteClick(o: Any) {
        // The confirmation dialog is shown before this one is dismissed, so the user moves
        // straight from the action sheet to the confirmation step.
        val dialog = CommentDelConfirmDialog(mActivity, bean)
        dialog.show()
        dismiss()
    }
}
