/*
 * Handles a favorite-status response. It closes the loading dialog, notifies the optional int
 * callback, copies the returned status onto SolveViaMagic.currentGame, and posts that game on the
 * RxBus.
 */
package com.a3733.cwbgamebox.utils

import api.ResponseCallback
import app.util.Callbacks
import app.util2.LoadingDialogUtil
import com.a3733.gamebox.bean.JBeanGameStars
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import bus.RxBus

class FavoriteStatusCallback(
    private val callback: Callbacks.IntCallback?
) : ResponseCallback<JBeanGameStars>() {

    override fun onError(errorCode: Int, errMsg: String) {
        LoadingDialogUtil.dismiss()
        callback?.onError()
    }

    override fun onSuccess(stars: JBeanGameStars?) {
        LoadingDialogUtil.dismiss()
        callback?.onSu(0)
        val game = SolveViaMagic.currentGame
        if (game != null) {
            // Only status 1 counts as favorited, so a null response or null data marks the game
            // unfavorited.
            game.setFavorite(stars?.data?.status == 1)
        }
        RxBus.getDefault().post(RxBusBaseMessage(10012, SolveViaMagic.currentGame))
    }
}
