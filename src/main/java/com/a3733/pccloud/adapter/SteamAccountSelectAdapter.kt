/*
 * Lists Steam accounts as single-choice rows, keeping the chosen index in selectPos and marking
 * that row's root view as selected. Both a tap and setSelectedPosition update selectPos and redraw
 * every row; a tap also reports the position and account to onSelectListener.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemSteamAccountSelectBinding
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.zyy.R

class SteamAccountSelectAdapter(activity: Activity) : BaseVBAdapter<BeanSteamAccount>(activity) {

    /**
     * Starts at 0, so the first row shows as selected before any tap or call to
     * setSelectedPosition.
     */
    var selectPos = 0
    var onSelectListener: ((pos: Int, item: BeanSteamAccount) -> Unit)? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_steam_account_select) as ItemSteamAccountSelectBinding
        return ItemHolder(binding)
    }

    fun setSelectedPosition(position: Int) {
        selectPos = position
        notifyDataSetChanged()
    }

    inner class ItemHolder(val binding: ItemSteamAccountSelectBinding) : HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // A position whose item is null is left unbound.
            val item = getItem(position) ?: return
            
            binding.root.isSelected = position == selectPos
            binding.tvTitle.text = item.account
            
            binding.root.setOnClickListener {
                // The whole list is redrawn so the previously selected row drops its selected
                // state before the listener sees the new choice.
                selectPos = position
                notifyDataSetChanged()
                onSelectListener?.invoke(position, item)
            }
        }
    }
}
