/*
 * Shows a single-select list of CateBean titles. The row at selectPos gets a white background with
 * bold dark text, and every other row is transparent with normal grey text. A tap moves selectPos,
 * redraws every row so the old highlight clears, then tells onSelectListener. setSelectedPosition
 * changes the highlight from code without calling the listener.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemMainGameLibLeftBinding
import com.a3733.pccloud.bean.GameLibCateData.CateBean
import com.a3733.zyy.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MainGameLibLeftAdapter : BaseVBAdapter<CateBean> {

    constructor(activity: Activity) : super(activity)

    var onSelectListener: ((position: Int, item: CateBean) -> Unit)? = null
    /**
     * Starts at 0, so the first row is highlighted before any tap; a value outside the list
     * highlights no row.
     */
    var selectPos = 0

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding: ItemMainGameLibLeftBinding =
            getBinding(parent, R.layout.item_main_game_lib_left) as ItemMainGameLibLeftBinding
        return ItemHolder(binding)
    }

    fun setSelectedPosition(position: Int) {
        selectPos = position
        notifyDataSetChanged()
    }

    inner class ItemHolder(val binding: ItemMainGameLibLeftBinding) :
        HMBaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val item: CateBean = getItem(position) as CateBean
            if (position == selectPos) {
                binding.root.setBackgroundResource(R.color.white)
                binding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvTitle.setTextColor(mActivity.resources.getColor(R.color.color_171713))
            } else {
                binding.root.setBackgroundResource(R.color.transparent)
                binding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tvTitle.setTextColor(mActivity.resources.getColor(R.color.text_666))
            }

            binding.tvTitle.text = item.title

            // The position is captured at bind time; notifyDataSetChanged rebinds every row, so
            // each refresh gives the handler a current value.
            binding.root.setOnClickListener {
                selectPos = position
                notifyDataSetChanged()
                // The listener runs after selectPos is set, so it already sees the tapped row as
                // selected.
                onSelectListener?.invoke(position, item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

}
