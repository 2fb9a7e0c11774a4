/*
 * Dialog shown when the user's play time is low or used up, offering to continue, open a
 * membership guide, or close. If isTimeRunOut is true, the continue button is hidden, the open
 * button takes the freed space, and the duration labels switch to the exhausted wording. Tip lines
 * from IndexConfig become generated TextViews with an icon. Every button accepts one click per
 * second and then dismisses the dialog. Continue invokes nextCallBack first, and open shows the
 * VIP guide with code 1001 first.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.a3733.cwbgamebox.utils.SolveViaMagic
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.databinding.DialogHmyShortOfTimeNewBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import app.helper.ListUtils
import app.util2.DensityUtil
import app.helper.DrawableUtils
import app.settings.IndexConfig
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult", "UseCompatLoadingForDrawables", "SetTextI18n")
class HmyShortOfTimeNewDialog(
    val activity: Activity,
    private var isTimeRunOut: Boolean?,
    val nextCallBack: (() -> Unit)?,
) : BaseVBDialog<DialogHmyShortOfTimeNewBinding>(activity) {

    override fun getLayoutRes(): Int = R.layout.dialog_hmy_short_of_time_new

    override fun getWidth(): Int = DensityUtil.dpToPx(320f)

    override fun initListener() {
        RxView.clicks(binding.ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onCloseClick(it)
        }
        RxView.clicks(binding.tvContinue).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onContinueClick(it)
        }
        RxView.clicks(binding.tvOpen).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onOpenClick(it)
        }
    }

    override fun initView() {
        // Only an explicit true changes the layout; null behaves like false.
        if (isTimeRunOut == true) {
            binding.tvContinue.visibility = View.GONE
            val open = binding.tvOpen

            // The cast requires tvOpen's parent to be a LinearLayout. A weight of 1 and zero start
            // margin let it occupy the slot left by the hidden continue button.
            val layoutParams = open.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            layoutParams.marginStart = 0
            open.layoutParams = layoutParams

            binding.tvDurationIntro.text = "游戏时长"
            binding.tvDuration.text = "已耗尽"
        }

        val descList = IndexConfig.getInstance().getLowBalanceTips()
        // The container is cleared first, so it only ever holds the rows built below.
        binding.llDesc.removeAllViews()
        // With a null or empty tip list the container stays empty.
        if (!ListUtils.isNullOrEmpty(descList)) {
            descList.forEachIndexed { index, s ->
                val tv = TextView(activity)
                tv.text = s
                tv.setTextColor(activity.getColor(R.color.color_B19D2F))
                tv.textSize = 13f
                tv.paint.isFakeBoldText = true
                tv.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.mipmap.ic_dialog_short_time_desc), null, null, null)
                tv.compoundDrawablePadding = DensityUtil.dpToPx(6f)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The gap goes only between rows. With three tips, the second and third get a 15dp
                // top margin and the first gets none.
                if (index != 0) {
                    layoutParams.topMargin = DensityUtil.dpToPx(15f)
                }
                binding.llDesc.addView(tv, layoutParams)
            }
        }

        // A rounded yellow badge with an 8dp corner radius behind the duration text.
        binding.tvDuration.background = DrawableUtils.createRoundRect(activity.getColor(R.color.color_ffe139), DensityUtil.dpToPx(8f))

        // A transparent fill with a 1dp grey outline gives continue a secondary look next to the
        // filled open button.
        binding.tvContinue.background = DrawableUtils.createRoundRectWithStroke(
            Color.TRANSPARENT,
            DensityUtil.dpToPx(26f),
            DensityUtil.dpToPx(1f),
            activity.getColor(R.color.color_E3E5E8)
        )

        binding.tvOpen.background = DrawableUtils.createRoundRect(activity.getColor(R.color.color_ffe139), DensityUtil.dpToPx(200f))
    }

    private fun onCloseClick(o: Any) {
        dismiss()
    }

    private fun onContinueClick(o: Any) {
        // The caller's callback runs before the dialog closes.
        nextCallBack?.invoke()
        dismiss()
    }

    private fun onOpenClick(o: Any) {
        SolveViaMagic.showVipGuide(activity, 1001)
        dismiss()
    }
}
