/*
 * Shows a bottom sheet with a title and HTML-rendered rule text; initData binds the text, fixes
 * the content height and wires a throttled close button.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import screen.ScreenUtil
import com.a3733.gamebox.databinding.DialogCommonRuleBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CommonRuleDialog(
    private val activity: Activity?,
    private val title: String?,
    private val content: String?
) : BaseBottomDialog<DialogCommonRuleBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_common_rule
    }

    override fun initData() {
        bindContent()
        initCloseClick()
    }

    @SuppressLint("CheckResult")
    private fun initCloseClick() {
        // Only the first click in each 500 ms window is handled.
        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { o ->
            onCloseClick(o)
        }
    }

    private fun onCloseClick(o: Any?) {
        dismiss()
    }

    private fun bindContent() {
        binding.tvTitle.text = title
        val screenH = ScreenUtil.getScreenHeight()
        // The content height is fixed at 60% of screen height, truncated to pixels, so a 2340 px
        // screen gives 1404 px however short the text is.
        val height = screenH * 0.6f
        binding.tvContent.layoutParams.height = height.toInt()
        binding.tvContent.text = Html.fromHtml(content)
    }
}
