/*
 * Shows a centered confirmation before deleting a comment. The window and its layout are built in
 * init, so the dialog is ready as soon as it is constructed. Cancel only dismisses. Delete calls
 * CloudApi.deleteComment with the comment's sourceId and commentId. A positive result code posts
 * CommentRef on RxBus, shows a toast and dismisses.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import api.CloudApi
import api.ResponseCallback
import app.comment.CommentRef
import app.util2.DensityUtil
import app.util2.ToastUtils2
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.DialogCommentDelConfirmBinding
import com.a3733.zyy.R
import com.blankj.utilcode.util.ActivityUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import bus.RxBus

@SuppressLint("CheckResult")
class CommentDelConfirmDialog(
    val activity: Activity,
    val beanComment: BeanComment?,
) : Dialog(activity, R.style.DialogStyleCenter) {

    /**
     * Assigned in initWindow, which the init block runs, so it is set before any click handler can
     * read it.
     */
    lateinit var binding: DialogCommentDelConfirmBinding

    init {
        initWindow()
    }

    fun initWindow() {
        // Android requires the no-title feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate<DialogCommentDelConfirmBinding>(inflater,
            R.layout.dialog_comment_del_confirm, null, false)
        setContentView(binding.root)
        // Taps outside do not close it, so only the two buttons end the dialog.
        setCanceledOnTouchOutside(false)

        val window = window
        var layParams: WindowManager.LayoutParams? = null
        if (window != null) {
            layParams = window.attributes
        }
        layParams?.gravity = Gravity.CENTER
        // The width is the screen width less 76 dp. On a 1080 px screen at density 3 that gives
        // 1080 − 228 = 852 px, provided dpToPx scales by density.
        layParams?.width = context.resources.displayMetrics.widthPixels - DensityUtil.dpToPx(76f)
        layParams?.height = WindowManager.LayoutParams.WRAP_CONTENT

        if (window != null) {
            // The changed attributes are set back on the window so the new gravity and size take
            // effect.
            window.attributes = layParams
        }

        initClickListeners()
    }

    fun initClickListeners() {
        // Each button passes only the first click per 500 ms, so a double tap on delete sends one
        // request.
        RxView.clicks(binding.tvCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onCancelClicked(it) }

        RxView.clicks(binding.tvDel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onDeleteClicked(it) }
    }

    private fun onCancelClicked(它: Any) {
        dismiss()
    }

    private fun onDeleteClicked(它: Any) {
        deleteComment()
    }

    /**
     * A null beanComment passes null ids. The dialog stays open unless the result code is above 0.
     */
    fun deleteComment() {
        CloudApi.getInstance().deleteComment(activity, beanComment?.sourceId, beanComment?.commentId, object : ResponseCallback<JBeanBase>() {
            override fun onSuccess(base: JBeanBase?) {
                if (base?.code!! > 0) {
                    RxBus.getDefault().post(CommentRef(beanComment?.sourceId, beanComment?.commentId))
                    // The toast uses the top activity from ActivityUtils, not the activity the
                    // dialog was created with.
                    ToastUtils2.show(ActivityUtils.getTopActivity(), ActivityUtils.getTopActivity().getString(R.string.deleted_successfully))
                    dismiss()
                }
            }

            // Errors are ignored, so the dialog stays open and delete can be pressed again.
            override fun onError(i: Int, s: String?) {
            }
        })
    }

}
