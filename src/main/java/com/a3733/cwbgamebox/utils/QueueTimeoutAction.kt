/*
 * Runs when the queue wait expires: it sets the status to QUEUE_TIMEOUT and shows a dialog that
 * lets the user requeue or cancel.
 */
package com.a3733.cwbgamebox.utils

import app.solvevia.CloudConstants
import app.solvevia.SolveViaManager

object QueueTimeoutAction : () -> Unit {

    override fun invoke() {
        SolveViaMagic.showNetworkError()
        SolveViaManager.getInstance().setStatus(CloudConstants.StatusCode.QUEUE_TIMEOUT)
        SolveViaMagic.createAlertDialog(0, "排队超时", "你已超时未进入游戏，如需游戏，请重新排队", "重新排队", "取消", {
            // Requeue releases the session and finishes the stub activities before starting the
            // current game again; cancel only releases the session.
            SolveViaMagic.releaseSession()
            SolveViaMagic.finishStubActivities()
            SolveViaMagic.startGame(SolveViaMagic.getActivity(), SolveViaMagic.currentGame)
        }, {
            SolveViaMagic.releaseSession()
        })
    }
}
