/*
 * Adapter for a two-column game grid whose rows use the item_pc_large_image_column2 layout. Each
 * bind loads the video thumbnail with rounded corners of radius 10 and a placeholder drawable,
 * then passes the remaining fields to PcGameListAdapter.bindItem.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemPcLargeImageColumn2Binding
import com.a3733.zyy.R
import image.ImageLoader

class PcLargeImageColumn2Adapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_large_image_column2) as ItemPcLargeImageColumn2Binding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcLargeImageColumn2Binding) : HMBaseViewHolder(binding.root) {
        override fun bind(po: Int) {
            val game = getItem(po) as BeanGame
            ImageLoader.showRoundedUrl(
                mActivity,
                game.videoThumb,
                binding.ivThumb,
                10f,
                R.drawable.shape_place_holder
            )
            // The same helper also accepts the one-column adapter's binding type, so both layouts
            // share one text binder.
            PcGameListAdapter.bindItem(mActivity, binding, game)
        }
    }

}
