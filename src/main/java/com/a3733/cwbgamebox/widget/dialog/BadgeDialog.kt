/*
 * Shows an optional ad config as a centered dialog: a background and a foreground image, with the
 * background tap routing the config's action. BaseVBDialog's onCreate calls initView and then
 * initListener only after the binding exists.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import app.analytics.SensorsDataMagic
import app.helper.ActionNavigator
import app.view.ext.clickEventNoFast
import app.util2.DensityUtil
import com.a3733.cwbgamebox.bean.BeanAdConfig
import com.a3733.gamebox.databinding.DialogBadgeBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class BadgeDialog(val mActivity: Activity, private val bean: BeanAdConfig?) :
    BaseVBDialog<DialogBadgeBinding>(mActivity) {

    /**
     * Overrides the base width of screen width minus margins with a fixed 300dp.
     */
    override fun getWidth(): Int = DensityUtil.dpToPx(300f)

    override fun getLayoutRes(): Int = R.layout.dialog_badge

    override fun initView() {
        // isNullOrEmpty is true for a null bean as well, so the `!!` is reached only with a
        // non-null, non-empty URL.
        if (!bean?.ad_bg.isNullOrEmpty()) {
            ImageLoader.showUrlWithSize(mActivity, bean?.ad_bg!!, binding.ivBg, 0)
        }

        if (!bean?.ad_image.isNullOrEmpty()) {
            ImageLoader.showUrlWithSize(mActivity, bean?.ad_image!!, binding.ivImage, 0)
        }
    }

    override fun initListener() {
        // throttleFirst drops taps for 500 ms after the first one, so rapid taps call dismiss
        // once.
        RxView.clicks(binding.ivClose)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }

        // Routing and the popup_click event happen only when bean and its action are non-null, but
        // the dialog is dismissed on every tap.
        binding.ivBg.clickEventNoFast(bean?.action?.click_id, onClick = {
            bean?.action?.let {
                it.let {
                    ActionNavigator.routeAction(mActivity, it)
                    //神策 - 点击弹窗
                    SensorsDataMagic
                        .trackWithProperties(
                            "popup_click",
                            SensorsDataMagic.ActivityBannerEvent(
                                mActivity,
                                bean
                            )
                        )
                }
            }
            dismiss()
        })
    }

}
