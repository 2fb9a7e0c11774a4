/*
 * Centered tip dialog whose message depends on type. Its confirm label reads "open" or "download"
 * depending on whether the game has a download address and an installed package. The view and
 * listeners are built in init, so binding is ready as soon as the constructor returns. Cancel
 * reports 0 to onClickLister. Confirm reports 1, except for type 3, where it handles login or
 * launching itself. Both buttons close through the overridden dismiss, which notifies
 * onDismissClickLister first.
 */
package com.a3733.pccloud.widget.dialog

import app.analytics.CloudManager
import app.analytics.PackageUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.DialogCommentTipBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import app.settings.UserManager
import app.util2.DensityUtil
import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class CommentTipDialog(
    private val activity: Activity,
    private val beanGame: BeanGame?,
    private val type: Int?,
    private val content: String?
) : Dialog(activity, R.style.DialogStyleCenter) {

    /**
     * Assigned by initView during init, so it is never read before it is set.
     */
    lateinit var binding: DialogCommentTipBinding

    /**
     * Receives 1 on confirm (every type except 3) and 0 on cancel, always before the dialog
     * dismisses.
     */
    var onClickLister: ((Int) -> Unit)? = null

    /**
     * Runs on every dismiss, whichever button or path closed the dialog.
     */
    var onDismissClickLister: (() -> Unit)? = null

    /**
     * initView must run first, because initListener subscribes to views that only exist once
     * binding is inflated.
     */
    init {
        initView()
        initListener()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {

        RxView.clicks(binding.btnConfirm).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onConfirmClick(it)
        }

        RxView.clicks(binding.btnCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onCancelClick(it)
        }
    }

    /**
     * The callback fires before the window is torn down, so listeners can still read dialog state.
     */
    override fun dismiss() {
        onDismissClickLister?.invoke()
        super.dismiss()
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layoutInflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_comment_tip, null, false)
        setContentView(binding.root)

        setCanceledOnTouchOutside(true)

        val window: Window? = window
        val attributes = window?.attributes

        attributes?.apply {
            gravity = Gravity.CENTER
        }

        attributes?.apply {
            // The width is the screen width minus 76dp, for example 1080 - 228 = 852 px at a
            // density of 3, which leaves a margin on each side.
            width = context.resources.displayMetrics.widthPixels - DensityUtil.dpToPx(76f)
        }

        attributes?.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        window?.attributes = attributes

        // A null type or any value outside 1 to 5 leaves the layout's default text in place.
        when (type) {
            1, 5 -> {
                binding.tvContent.text = activity.getString(R.string.you_need_to_install_the_game_first)
            }

            2 -> {
                binding.tvContent.text = "发表评论需先试玩该游戏，请先玩一会游戏再来哦~"
            }

            3 -> {
                // A null or empty content falls back to the built-in rating hint.
                binding.tvContent.text = content?.takeIf { it.isNotEmpty() } ?: "请体验游戏10分钟后，再进行评分打分"
            }


            4 -> {
                binding.tvContent.text = activity.resources.getString(R.string.before_post_game_album_tip)
            }
        }
        binding.btnCancel.text = "稍后再试"

        // Without a download address the label is always "打开游戏". With one, the label depends on
        // whether the package is installed.
        binding.btnConfirm.text =
            if (!TextUtils.isEmpty(beanGame?.downA)) {
                if (PackageUtils.isPackageInstalled(activity, beanGame?.packageName)) {
                    "打开游戏"
                } else {
                    "下载游戏"
                }
            } else {
                "打开游戏"
            }
    }

    private fun onConfirmClick(o: Any) {
        when (type) {
            // Rating tip: confirm launches the game instead of notifying the listener
            3 -> {
                // A logged-out user is sent to login, and the early return skips both the launch
                // and the dismiss, so the dialog stays open.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity)
                    return
                }

                // A false result or a null beanGame falls through to CloudManager.launchGame.
                if (beanGame?.isPcCloudGame() == true) {
                    SolveViaMagic.startGame(activity, beanGame)
                } else {
                    CloudManager.launchGame(activity, beanGame)
                }
            }

            else -> {
                onClickLister?.invoke(1)
            }

        }
        dismiss()
    }

    private fun onCancelClick(o: Any) {
        onClickLister?.invoke(0)
        dismiss()
    }
}
