/*
 * After a priority request succeeds, this stores the new priority and the server's priority_list
 * in the shared config. It then refreshes the queue dialog, releases the session and relaunches
 * the current game.
 */
package com.a3733.cwbgamebox.utils

import api.ResponseCallback
import app.util2.LoadingDialogUtil
import com.a3733.cwbgamebox.bean.HmyGameConfigBean

class PriorityUpdateCallback(private val priority: Int) : ResponseCallback<HmyGameConfigBean>() {

    override fun onError(errorCode: Int, errMsg: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onSuccess(bean: HmyGameConfigBean?) {
        if (bean == null) return
        val data = bean.data ?: return
        SolveViaMagic.gameConfig?.setPriority(priority)
        SolveViaMagic.gameConfig?.setPriority_list(data.priority_list)
        SolveViaMagic.queueDialog?.refresh(SolveViaMagic.gameConfig)
        // The old session is released before launchGame runs with the updated config.
        SolveViaMagic.releaseSession()
        SolveViaMagic.launchGame(SolveViaMagic.getActivity(), SolveViaMagic.currentGame, SolveViaMagic.gameConfig, true)
    }
}
