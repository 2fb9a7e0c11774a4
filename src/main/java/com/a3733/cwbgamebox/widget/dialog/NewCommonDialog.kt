/*
 * General two-button dialog, 300 dp wide, whose title and HTML message come from the constructor.
 * initView hands the dialog and each button's TextView to the onCancelView and onSureView
 * callbacks, which set the text, visibility and clicks, so no listeners are attached here.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.TextView
import app.util2.DensityUtil
import com.a3733.gamebox.databinding.DialogNewCommonBinding
import com.a3733.zyy.R
import app.util2.ActivityUtils

class NewCommonDialog(
        val activity: Activity,
        val title: String? = null,
        private val htmlMsg: String? = null,
        private val onCancelView: ((NewCommonDialog, TextView) -> Unit)? = null,
        private val onSureView: ((NewCommonDialog, TextView) -> Unit)? = null
) : BaseVBDialog<DialogNewCommonBinding>(activity) {

    companion object {

        fun create(
                activity: Activity?,
                title: String? = null,
                htmlMsg: String? = null,
                onCancelView: ((NewCommonDialog, TextView) -> Unit)? = null,
                onSureView: ((NewCommonDialog, TextView) -> Unit)? = null
        ): NewCommonDialog? {
            // Returns null instead of a dialog when the activity is null or invalid, so callers
            // must check the result.
            if (ActivityUtils.isActivityInvalid(activity)) {
                return null
            }
            return NewCommonDialog(activity!!, title, htmlMsg, onCancelView, onSureView)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_new_common
    }

    override fun getWidth(): Int {
        return DensityUtil.dp(300f)
    }

    override fun initListener() {
    }

    override fun initView() {
        title?.let {
            binding.tvTitle.text = it
        }
        htmlMsg?.let {
            binding.tvMsg.text = Html.fromHtml(it)
        }
        onCancelView?.invoke(this, binding.tvCancel)
        onSureView?.invoke(this, binding.tvSure)
        // Must run after the callbacks: when onCancelView has hidden the cancel button, the
        // divider next to it is hidden too.
        if (binding.tvCancel.visibility == View.GONE) {
            binding.vline.visibility = View.GONE
        }
    }

    fun setMsg(msg: String?) {
        // Sets plain text, unlike the constructor message, which is parsed as HTML.
        binding.tvMsg.text = msg
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }
}
