/*
 * Bottom dialog that tells users on Xiaomi ROMs how to let a blocked game install go through.
 * tryShow filters by build type, ROM and activity, then reads the saved tip time from
 * PrefsManager. showDialog builds the dialog on the UI thread and keeps it in a static field so
 * dismissDialog can close it. Each dismiss writes back either the current time or the -100 marker,
 * and the next tryShow decides from that value.
 */
package com.a3733.cwbgamebox.widget.dialog

import app.settings.PrefsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.TimeUtils
import com.a3733.gamebox.databinding.DialogMiuiDownloadTipBinding
import com.a3733.pccloud.ui.PcCloudSplashActivity
import com.a3733.zyy.R
import com.blankj.utilcode.util.RomUtils
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.util2.ActivityUtils
import config.DebugFlags
import app.util2.ToastUtils2

class MIUIDownloadTipDialog(val activity: Activity) :
        Dialog(activity, R.style.DialogStyleBottom) {

    lateinit var binding: DialogMiuiDownloadTipBinding


    @SuppressLint("CheckResult")
    fun setupDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_miui_download_tip,
                null, false)
        // 设置内容界面
        setContentView(binding.root)

        // Pins the window to the bottom of the screen at full width and content height.
        val lp: WindowManager.LayoutParams? = window?.getAttributes()
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (lp != null) {
            window?.setAttributes(lp)
        }

        binding.tvTip.text = Html.fromHtml("\"小米手机如果遇到拦截安装的情况。<font color=#FF0000>关闭“安全守护”</font>模式或<font " +
                "color=#FF0000>“授权单次安装”</font>即可正常安装游戏\",")

        RxView.clicks(binding.tvOk)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any) {
                        onOkClick(o)
                    }
                })
    }


    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: MIUIDownloadTipDialog? = null

        private fun showDialog(activity: Activity, tipAdd: Boolean) {
            if (!ActivityUtils.isActivityInvalid(activity)) {
                instance = MIUIDownloadTipDialog(activity)
                instance?.show()
            }
            // The toast appears whether or not the dialog was opened.
            if (tipAdd) {
                ToastUtils2.showToast(activity, "已添加到下载管理中")
            }
        }

        fun dismissDialog() {
            instance?.dismiss()
        }

        /**
         * 显示弹窗
         *
         * @param tipAdd   是否是下载添加时提示的
         */
        fun tryShow(activity: Activity, tipAdd: Boolean) {
            try {
                if (ActivityUtils.isActivityInvalid(activity)) return

                // Skipped in debug builds, when RomUtils.isXiaomi() is false, and on PcCloudSplashActivity.
                if (!DebugFlags.isDebug()
                        && RomUtils.isXiaomi()
                        && activity !is PcCloudSplashActivity
                ) { // miui系统
                    val ts = PrefsManager.getInstance().getMiuiDownloadTipTime()
                    // -100 means the user ticked the no-more-tips box, so the dialog stops for
                    // good. Any other time from an earlier day, such as a dismissal yesterday,
                    // lets it show, while a time from today does not.
                    if (ts != -100L) {
                        if (!TimeUtils.isToday(ts)) {
                            activity.runOnUiThread {
                                showDialog(activity, tipAdd)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun onOkClick(o: Any) {
        dismiss()
    }

    override fun dismiss() {
        // Example: pressing OK with cbNoTips ticked stores -100; pressing it unticked stores the
        // current milliseconds, which blocks the dialog for the rest of that day.
        PrefsManager.getInstance().setMiuiDownloadTipTime(
                if (binding.cbNoTips.isChecked) -100
                else System.currentTimeMillis()
        )
        super.dismiss()
    }

    init {
        setupDialog()
    }

}
