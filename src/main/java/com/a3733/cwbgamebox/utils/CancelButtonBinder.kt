/*
 * Sets up a dialog's cancel TextView: it sets the label, hides the button when the label is empty,
 * and on a throttled click dismisses SolveViaMagic.commonDialog before calling the optional
 * listener.
 */
package com.a3733.cwbgamebox.utils

import android.text.TextUtils
import android.view.View
import java.util.concurrent.TimeUnit

class CancelButtonBinder(
    private val text: String?,
    private val listener: View.OnClickListener?
) : (com.a3733.cwbgamebox.widget.dialog.NewCommonDialog, android.widget.TextView) -> Unit {

    override fun invoke(dialog: com.a3733.cwbgamebox.widget.dialog.NewCommonDialog, tvCancel: android.widget.TextView) {
        tvCancel.text = text
        if (TextUtils.isEmpty(text)) tvCancel.visibility = android.view.View.GONE
        // Only the first tap in each 500 ms window gets through.
        com.jakewharton.rxbinding2.view.RxView.clicks(tvCancel)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                com.a3733.cwbgamebox.utils.SolveViaMagic.commonDialog?.dismiss()
                listener?.onClick(tvCancel)
            }
    }
}
