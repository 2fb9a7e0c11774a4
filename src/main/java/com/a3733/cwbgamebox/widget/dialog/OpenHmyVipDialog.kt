/*
 * Dialog asking the user to open Hmy VIP. The open button closes it and calls
 * SolveViaMagic.showVipGuide with code 1001, and the cancel button only closes it; each button
 * acts on one tap per 500 ms.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.gamebox.databinding.DialogOpenHmyVipBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class OpenHmyVipDialog(
        val activity: Activity
) :
        BaseVBDialog<DialogOpenHmyVipBinding>(activity) {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_open_hmy_vip
    }

    override fun initListener() {

        val time = TimeUnit.MILLISECONDS
        // 开通vip
        RxView.clicks(binding.tvOpen)
                .throttleFirst(500, time).subscribe { onOpenClick(it) }

        RxView.clicks(binding.tvCancel)
                .throttleFirst(500, time).subscribe { onCancelClick(it) }
    }

    /**
     * 打开hmy vip充值弹窗
     */
    fun onOpenClick(o: Any) {
        // Closes first, so the guide is opened from activity after this dialog is gone.
        dismiss()
        val mc = SolveViaMagic
        mc.showVipGuide(activity, 1001)
    }

    fun onCancelClick(o: Any) {
        dismiss()
    }


    override fun initView() {

    }
}
