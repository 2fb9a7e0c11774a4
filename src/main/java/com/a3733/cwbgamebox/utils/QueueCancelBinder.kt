/*
 * Sets a queue dialog's cancel TextView to the localized cancel label. On a throttled click it
 * shows the network-error state and releases the session.
 */
package com.a3733.cwbgamebox.utils

import com.a3733.zyy.R

class QueueCancelBinder(private val activity: android.app.Activity?) : (com.a3733.cwbgamebox.widget.dialog.NewCommonDialog, android.widget.TextView) -> Unit {

    override fun invoke(dialog: com.a3733.cwbgamebox.widget.dialog.NewCommonDialog, tvCancel: android.widget.TextView) {
        tvCancel.text = activity!!.getString(R.string.cancel)
        // Taps within 500 ms of an accepted tap are dropped.
        com.jakewharton.rxbinding2.view.RxView.clicks(tvCancel)
            .throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS)
            .subscribe {
                SolveViaMagic.showNetworkError()
                SolveViaMagic.releaseSession()
            }
    }
}
