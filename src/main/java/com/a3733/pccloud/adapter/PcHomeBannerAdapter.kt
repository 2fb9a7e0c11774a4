/*
 * Feeds BeanAction entries to a banner carousel, one slide per entry using the item_pc_home_banner
 * layout. onCreateHolder inflates the data-binding layout, and onBindView hands each non-null
 * entry to the holder's setGameView. setGameView loads the background image, picks a caption,
 * tints the caption background from the entry's colour and hooks up the tap. The holder's own bind
 * is empty, so onBindView is the only path that fills slides.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.SensorsDataMagic
import app.helper.ActionNavigator
import app.util.ColorUtils
import app.helper.DrawableUtils
import app.view.ext.clickEventNoFast
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.ItemPcHomeBannerBinding
import com.a3733.zyy.R
import com.youth.banner.adapter.BannerAdapter
import image.ImageLoader

class PcHomeBannerAdapter(val activity: Activity, list: List<BeanAction>?) : BannerAdapter<BeanAction, PcHomeBannerAdapter.BannerGameHolder>(list) {

    override fun onBindView(holder: BannerGameHolder?, game: BeanAction?, position: Int, size: Int) {
        // A null entry or binding leaves the slide unbound.
        if (holder?.binding != null && game != null) {
            holder.setGameView(activity, game)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerGameHolder {
        return BannerGameHolder(DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.item_pc_home_banner, parent, false) as ItemPcHomeBannerBinding)
    }


    open class BannerGameHolder(val binding: ItemPcHomeBannerBinding) : HMBaseViewHolder(binding.root) {

        fun setGameView(activity: Activity, game: BeanAction?) {
            game ?: return
            // A missing image URL is replaced by an empty string before loading.
            val bgImgUrl = game.bgImgUrl ?: ""
            ImageLoader.showUrl(activity, bgImgUrl, binding.ivThumb)
            // Fallback caption is the game title alone when there is no subtitle, otherwise
            // "mainTitle - subtitle".
            val defaultDes = if (game.game?.subtitle.isNullOrEmpty()) {
                game.game?.title
            } else {
                "${game.game?.mainTitle} - ${game.game?.subtitle}"
            }
            // Caption preference runs text1, then title, then the fallback built from the game.
            binding.tvTitle?.text = game.text1 ?: game.title ?: defaultDes
            // A bgColor that ColorUtils rejects falls back to black.
            val colorInt = if (ColorUtils.isColor(game.bgColor)) Color.parseColor(game.bgColor) else Color.BLACK
            // The caption background is a vertical gradient built from transparent (colour int 0),
            // the colour shaded by 0.8, and the colour itself.
            binding.tvTitle?.background = DrawableUtils.createVerticalGradient3(0, ColorUtils.shade(colorInt, 0.8f), colorInt)
            // Each tap runs the entry's action through ActionNavigator, then logs a banner_click
            // event carrying the caption text currently shown and the position.
            binding.root.clickEventNoFast(game.click_id, onClick = {
                ActionNavigator.handleAction(activity, game)
                SensorsDataMagic.trackWithProperties("banner_click", SensorsDataMagic.BannerEvent(activity, binding.tvTitle?.text.toString(), position))
            })
        }


        // Binding is done in setGameView
        override fun bind(position: Int) {


        }
    }


}
