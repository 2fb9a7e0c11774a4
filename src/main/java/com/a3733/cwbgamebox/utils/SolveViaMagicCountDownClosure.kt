/*
 * CountDownTimer that ticks every 500 ms, reports the remaining whole seconds and runs an optional
 * finish action.
 */
package com.a3733.cwbgamebox.utils

import android.os.CountDownTimer

class SolveViaMagicCountDownClosure(
    duration: Long,
    private val tickCallback: ((seconds: Int) -> Unit)?,
    private val finishCallback: (() -> Unit)?
) : CountDownTimer(duration, 500) {

    override fun onFinish() {
        finishCallback?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms left reports 2.
        tickCallback?.invoke((millisUntilFinished / 1000).toInt())
    }
}
