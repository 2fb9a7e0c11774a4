/*
 * Callback for a chosen Steam account: invoking it has SolveViaMagic start the game given at
 * construction with that account.
 */
package com.a3733.cwbgamebox.utils

import com.a3733.gamebox.bean.BeanGame
import com.a3733.pccloud.bean.BeanSteamAccount

/**
 * 启动选中账户的游戏。
 */
class SteamAccountChosen(val game: BeanGame) : (BeanSteamAccount) -> Unit {
    override fun invoke(account: BeanSteamAccount) {
        SolveViaMagic.startSteamGame(game, account)
    }
}
