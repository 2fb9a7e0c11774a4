/*
 * Shows a full-width promotional popup built from an optional ad config: an image that routes to
 * the config's action, a close button and an optional checkbox for no further reminders. Showing
 * and dismissing both save a show time and a remind-days value in PrefsManager, under a key from
 * AdDialogManager. Exposure and clicks are reported to analytics. With a null config the popup
 * still shows but binds, routes and saves nothing.
 */
package com.a3733.cwbgamebox.widget.dialog

import android.app.Activity
import android.view.View
import android.view.WindowManager
import app.helper.ActionNavigator
import app.helper.AdDialogManager
import app.settings.PrefsManager
import app.view.ext.clickEventNoFastSimple
import app.analytics.SensorsDataMagic
import com.a3733.cwbgamebox.bean.BeanAdConfig
import com.a3733.cwbgamebox.ui.sdk.TransparentThemeActivity
import com.a3733.gamebox.databinding.DialogCommonAdBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class CommonAdDialog(
    private val activity: Activity,
    private val adConfig: BeanAdConfig?
) : BaseVBDialog<DialogCommonAdBinding>(activity) {

    override fun getHorizontalMargin(): Float {
        return 0f
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_common_ad
    }

    override fun initListener() {
        // Close taps within 500 ms of the last accepted one are dropped, so a double tap dismisses
        // only once.
        RxView.clicks(binding.ivClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { onCloseClick(it) }
        val actionId = adConfig?.action?.click_id
        // The analytics label is the fixed prefix alone when the config has no title, otherwise
        // the prefix, a dash and the title.
        val title = if (adConfig?.title.isNullOrEmpty()) "活动弹窗" else "活动弹窗-" + adConfig?.title
        binding.ivImage.clickEventNoFastSimple(actionId, title) {
            adConfig?.let {
                it.action?.let { action ->
                    ActionNavigator.routeAction(activity, action)
                    // The click is tracked only after routing and only when the config has an
                    // action; a tap without an action still dismisses.
                    SensorsDataMagic.trackWithProperties(
                        "popup_click",
                        SensorsDataMagic.ActivityBannerEvent(activity, adConfig)
                    )
                }
            }
            // This goes through the overridden dismiss(), so an image tap also saves the show time
            // and the checkbox choice.
            dismiss()
        }
    }

    override fun initView() {
        window?.setWindowAnimations(R.style.anim_show_hide)
        // These flags are set only for full-screen transparent-theme hosts; FLAG_NOT_FOCUSABLE
        // keeps this dialog's window from taking input focus.
        if (activity is TransparentThemeActivity && activity.isFullScreen) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        adConfig?.let {
            it.ad_image?.let { url ->
                ImageLoader.showUrlWithSize(activity, url, binding.ivImage, 0)
            }
            binding.checkBox.text = it.no_tip_text
            // The checkbox is visible only when no_tip_text is non-empty.
            binding.checkBox.visibility = if (it.no_tip_text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun onCloseClick(o: Any?) {
        dismiss()
    }

    override fun dismiss() {
        // Close, image tap, outside touch and back all end here, because a Dialog's cancel also
        // calls dismiss(), so every exit saves state.
        saveDismissState()
        super.dismiss()
    }

    override fun show() {
        super.show()
        // The show time is stored as soon as the popup appears; the save on dismiss later
        // overwrites it with the final checkbox choice.
        saveDismissState()
        SensorsDataMagic.trackWithProperties(
            "popup_exposure",
            SensorsDataMagic.AdEvent(activity, adConfig)
        )
    }

    private fun saveDismissState() {
        adConfig?.let { adConfig ->
            val key = AdDialogManager.getInstance().getPopupKey(adConfig)
            // This converts epoch milliseconds to whole seconds, e.g. 1700000000123 becomes
            // 1700000000.
            val curTime = System.currentTimeMillis() / 1000 //秒
            // When pop_type is 3, the config's update_time is stored instead of the current time.
            val rel_time = if(adConfig.pop_type == 3) adConfig.update_time else curTime
            PrefsManager.getInstance().setPopShowTime(key, rel_time)

            // If ticked, the config's remind_days is kept; if unticked, 0 is written, which
            // replaces any value saved earlier under the same key.
            if (binding.checkBox.isChecked) {
                PrefsManager.getInstance().setPopRemindDays(key, adConfig.remind_days)
            } else {
                PrefsManager.getInstance().setPopRemindDays(key, 0)
            }
        }
    }
}
