/*
 * Bottom-sheet dialog that offers to save an image. The save button runs saveListener and then
 * closes, and the cancel button only closes.
 */
package com.a3733.cwbgamebox.widget.dialog

import app.helper.DrawableUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import com.a3733.gamebox.databinding.DialogImageViewerSaveBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import app.util2.DensityUtil

class ImageViewerSaveDialog(
        val activity: Activity,
        private val saveListener: (() -> Unit)
) : BaseVBDialog<DialogImageViewerSaveBinding>(activity, R.style.DialogStyleBottom) {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_image_viewer_save
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    @SuppressLint("CheckResult")
    override fun initListener() {

        val TIME = TimeUnit.MILLISECONDS
        // Both buttons are throttled, so only the first tap in each 500 ms window acts.
        RxView.clicks(binding.tvSave)
                .throttleFirst(500, TIME).subscribe { onSaveClick(it) }

        RxView.clicks(binding.tvCancel)
                .throttleFirst(500, TIME).subscribe { onCancelClick(it) }

    }

    fun onSaveClick(o: Any) {
        saveListener.invoke()
        dismiss()
    }

    fun onCancelClick(o: Any) {
        dismiss()
    }

    override fun initView() {
        // The back key and touches outside close the dialog without calling saveListener.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Gives the cancel button a rounded fill in color_F0F1F5 with a 29 dp radius, converted to
        // pixels.
        binding.tvCancel.background = DrawableUtils.createRoundRect(activity.resources.getColor(R.color.color_F0F1F5),
                DensityUtil.dpToPx(29f))
    }
}
