/*
 * A no-argument callback for a game tile in PcIndexItemAdapter. When invoked, it opens the cloud
 * game detail screen for the game's id, then records a game_click analytics event that carries the
 * game and its list position.
 */
package com.a3733.pccloud.adapter

import app.analytics.SensorsDataMagic
import com.a3733.gamebox.bean.BeanGame
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class GameClickAction(
    private val adapter: PcIndexItemAdapter,
    private val game: BeanGame,
    private val position: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val activity = adapter.mActivity
        PcCloudGameDetailActivity.start(activity, game.id)
        SensorsDataMagic.trackWithProperties(
            "game_click",
            SensorsDataMagic.GamePositionEvent(
                activity,
                game,
                position
            )
        )
    }
}
