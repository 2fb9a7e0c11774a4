/*
 * Shows the about screen: the app version name, a channel label and up to three server-supplied
 * HTML text blocks. init fills in the version and sets up a hidden tap counter on the logo.
 * onPostCreate starts loadAboutInfo, whose success callback writes the channel and passes each
 * text to setHtmlText. The logo listener keeps its tap count and last tap time as fields of its
 * own Consumer object, so both values last as long as that subscription.
 */
package com.a3733.pccloud.ui.mine.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import api.CloudApi
import api.ResponseCallback
import app.settings.UserManager
import app.settings.PrefsManager
import app.settings.ChannelManager
import app.util2.AppInfo
import app.util2.ClipboardUtil
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.JBeanAboutUs
import com.a3733.gamebox.databinding.ActivityAboutUsBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

/**
 *
 * 关于我们界面
 */
class PcAboutUsActivity : BaseVBActivity<ActivityAboutUsBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initData2() {
    }

    override fun init() {
        binding.tvVersion.text = AppInfo.getAppVersionName(mActivity)
        RxView.clicks(binding.ivLogo)
            .subscribe(object : Consumer<Any> {
                // Counts the taps in one run. It resets to 0 when the gap between taps exceeds one
                // second, and again after the clipboard copy.
                var clickCount = 0
                var lastClickTime: Long = 0
                override fun accept(o: Any?) {
                    // 连续点击间隔超过1秒则重新计数
                    if (System.currentTimeMillis() - lastClickTime > 1000) {
                        clickCount = 0
                    }
                    lastClickTime = System.currentTimeMillis()
                    clickCount++

                    if (clickCount == 5) {
                        binding.tvChannel.setTextColor(Color.GRAY)
                    } else if (clickCount >= 10) {
                        copyInfoToClipboard()
                    }
                }

                private fun copyInfoToClipboard() {
                    // Whatever text is already on the clipboard becomes the second line of the
                    // copied text; a blank clipboard falls back to "0".
                    var cid = ClipboardUtil.getContent(mActivity)
                    if (isEmptyText(cid)) {
                        cid = "0"
                    }
                    ClipboardUtil.setContent(
                        mActivity,
                        ("""
     ${PrefsManager.getInstance().serial}
     $cid
     """.trimIndent())
                    )
                    ToastUtils2.show(
                        mActivity,
                        getString(R.string.copied)
                    )
                    clickCount = 0
                }
            })
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText(getString(R.string.about))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadAboutInfo()
    }

    /**
     * 加载关于我们信息
     */
    fun loadAboutInfo() {
        // The loading dialog is dismissed in both callbacks, including when the response carries
        // no data.
        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().requestAboutUs(
            mActivity,
            object : ResponseCallback<JBeanAboutUs>() {
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                }

                override fun onSuccess(baseBean: JBeanAboutUs?) {
                    LoadingDialogUtil.dismiss()
                    // A missing response or data object leaves the channel and text views as they
                    // were.
                    val item = baseBean?.data ?: return
                    var cid = ChannelManager.getInstance().channel
                    // Only a logged-in official user gets the metadata channel appended in
                    // parentheses; for example, channel 100 with metadata 7 shows "100(7)". Blank
                    // metadata, or the literal "empty", is skipped.
                    if (UserManager.getInstance().isLoggedIn && UserManager.getInstance()
                            .currentUser.isOfficial
                    ) {
                        val cidChild = ChannelManager.getInstance()
                            .readChannelFromMetaData(mActivity)
                        if (!isEmptyText(cidChild) && "empty" != cidChild) {
                            cid += "($cidChild)"
                        }
                    }
                    binding.tvChannel.text = cid

                    setHtmlText(
                        binding.tvText1,
                        item.text1
                    )
                    setHtmlText(
                        binding.tvText2,
                        item.text2
                    )
                    setHtmlText(
                        binding.tvText3,
                        item.text3
                    )
                }
            }
        )
    }

    /**
     * Hides the view for null or blank text and otherwise renders the HTML; a hidden view keeps
     * any text it had before. LinkMovementMethod makes links in the rendered text clickable, and
     * it is set in both cases.
     */
    fun setHtmlText(tv: TextView?, text: String?) {
        if (tv == null) return
        tv.visibility = if (isEmptyText(text)) View.GONE else View.VISIBLE
        if (!isEmptyText(text)) {
            tv.text = Html.fromHtml(text)
        }
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
