/*
 * Listens for play initialization. On failure it closes the loading dialog, logs the message and
 * shows a start-failure toast; on success it launches the game with its config.
 */
package com.a3733.cwbgamebox.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import app.solvevia.SolveViaManager
import app.play.PlayInitListener
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.gamebox.bean.BeanGame
import com.a3733.zyy.R

class LaunchStateCallback(
    private val game: BeanGame?,
    private val bean: HmyGameConfigBean.DataBean?,
    private val context: Context
) : PlayInitListener() {

    override fun fail(errMsg: String?) {
        LoadingDialogUtil.dismiss()
        Log.e(SolveViaManager.LOG_TAG, errMsg.toString())
        ToastUtils2.show(context, context.getString(R.string.start_fail))
    }

    override fun success() {
        // Nothing happens when the game is null; bean may be null and is passed through unchanged.
        game?.let { SolveViaMagic.launchGame(SolveViaMagic.getActivity() as Activity, it, bean) }
    }
}
