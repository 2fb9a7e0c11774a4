/*
 * Makes a dialog's TextView act as a confirm button: a click runs the optional callback, then
 * dismisses the dialog.
 */
package com.a3733.pccloud.ui.search

import android.widget.TextView
import callback.ConfirmCallback
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class ConfirmDismissAction(private val config: ConfirmCallback?) : Function2<NewCommonDialog, TextView?, Unit> {
    override fun invoke(newCommonDialog: NewCommonDialog, view: TextView?) {
        // Clicks within 1000 ms after an accepted one are dropped, so a quick double tap runs the
        // callback only once.
        RxView.clicks(view!!)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { dismissAfterClick(config, newCommonDialog, it) }
    }

    companion object {
        /**
         * Runs the callback, if there is one, before dismissing the dialog; the emitted click
         * value o is not read.
         */
        fun dismissAfterClick(config: ConfirmCallback?, newCommonDialog: NewCommonDialog, o: Any) {
            config?.execute()
            newCommonDialog.dismiss()
        }
    }
}
