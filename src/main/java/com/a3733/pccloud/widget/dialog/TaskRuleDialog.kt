/*
 * Bottom-styled dialog that shows task rules as HTML text. It spans the full width and 46% of the
 * screen height, and a throttled close button dismisses it.
 */
package com.a3733.pccloud.widget.dialog

import android.app.Activity
import android.text.Html

import screen.ScreenUtil
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.databinding.DialogTaskRuleBinding
import com.a3733.pccloud.ui.welfare.PcWelfareFragment
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class TaskRuleDialog(activity: Activity) : BaseVBDialog<DialogTaskRuleBinding>(activity,
    R.style.DialogStyleBottom) {

    val activity: Activity = activity

    override fun getLayoutRes(): Int {
        return R.layout.dialog_task_rule
    }

    override fun getWidth(): Int {
        // -1 is the value of MATCH_PARENT, so the dialog spans the screen width.
        return -1
    }

    override fun getHeight(): Int {
        // For example, a 2000px-tall screen gives a 920px dialog.
        return (ScreenUtil.getScreenHeight() * 0.460f).toInt()
    }

    override fun initListener() {
        RxView.clicks(binding.ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
    }

    override fun initView() {
        // The rules come from a static value on PcWelfareFragment; when it is null, the text view
        // keeps its layout default.
        PcWelfareFragment.sharedValue?.let {
            binding.tvRule.text = Html.fromHtml(it)
        }
    }

}
