/*
 * Shows game history entries as rows of rounded cover image and title, and opens the cloud game
 * detail screen for the tapped game's id. Each holder reads its BeanGame by position and sets the
 * image, name and click handler again on every bind.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemPcUserGameHistoryBinding
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class PcUserHistoryAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_user_game_history) as ItemPcUserGameHistoryBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcUserGameHistoryBinding) : HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position) as BeanGame
            
            ImageLoader.showRoundedUrl(mActivity, item.titlepic, binding.ivIcon, 8f, 0)
            binding.tvName.text =  item.title
            
            // Only the first click in each 1000 ms window passes, so a double tap starts the
            // detail screen once.
            RxView.clicks(itemView).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    PcCloudGameDetailActivity.start(mActivity, item.id)
                }
        }
    }
}
