/*
 * Sets up a dialog's confirm TextView: it sets the label, and on a throttled click dismisses
 * SolveViaMagic.commonDialog and then calls the optional listener.
 */
package com.a3733.cwbgamebox.utils

import android.view.View

class SureButtonBinder(
    private val text: String?,
    private val listener: View.OnClickListener?
) : (com.a3733.cwbgamebox.widget.dialog.NewCommonDialog, android.widget.TextView) -> Unit {

    override fun invoke(dialog: com.a3733.cwbgamebox.widget.dialog.NewCommonDialog, tvSure: android.widget.TextView) {
        tvSure.text = text
        // Unlike the cancel binder, an empty label does not hide this button.
        com.jakewharton.rxbinding2.view.RxView.clicks(tvSure)
            .throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            .subscribe {
                com.a3733.cwbgamebox.utils.SolveViaMagic.commonDialog?.dismiss()
                listener?.onClick(tvSure)
            }
    }
}
