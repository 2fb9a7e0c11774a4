/*
 * Adapter for a one-column game list whose rows use the item_up_home_select layout. Each bind
 * loads the game's video thumbnail, hands the remaining fields to the shared
 * PcGameListAdapter.bindItem helper, and then sets a smaller title size.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.ViewGroup
import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemUpHomeSelectBinding
import com.a3733.zyy.R
import app.util2.AppUtils
import image.ImageLoader

class PcLargeImageColumn1Adapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_up_home_select) as ItemUpHomeSelectBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemUpHomeSelectBinding) : HMBaseViewHolder(binding.root) {
        override fun bind(po: Int) {
            val game = getItem(po) as BeanGame
            ImageLoader.showUrl(mActivity, game.videoThumb, binding.ivThumb)
            PcGameListAdapter.bindItem(mActivity, binding, game)
            // This runs after the shared binder, so any text size it applies to the title is
            // replaced by 11 dp.
            AppUtils.setTextSize(binding.tvTitle, DensityUtil.dp(11f))
        }

    }
}
