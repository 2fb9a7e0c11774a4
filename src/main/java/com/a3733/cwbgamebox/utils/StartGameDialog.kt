/*
 * Sets up a dialog's confirm button. When invoked, it relabels the button and starts a 30-second
 * SolveViaMagic countdown on it. A click cancels the countdown, finishes stub activities, marks
 * the status STARTING and starts the cloud game with SolveViaMagic's stored dialog, game and
 * config.
 */
package com.a3733.cwbgamebox.utils

import android.widget.TextView
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.jakewharton.rxbinding2.view.RxView
import app.solvevia.CloudConstants
import app.solvevia.SolveViaManager
import java.util.concurrent.TimeUnit

object StartGameDialog : (NewCommonDialog, TextView) -> Unit {
    override fun invoke(dialog: NewCommonDialog, tvSure: TextView) {
        tvSure.text = "进入游戏"
        // throttleFirst lets one click through per 500 ms, so a double tap starts the game only
        // once.
        RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val self = SolveViaMagic
            self.cancelCountDown()
            self.finishStubActivities()
            SolveViaManager.getInstance().status = CloudConstants.Status.STARTING
            self.startCloudGame(self.commonDialog, self.currentGame, self.gameConfig)
        }
        SolveViaMagic.startCountDown(30 * 1000L, CountdownTextUpdater(tvSure), QueueTimeoutAction)
    }
}
