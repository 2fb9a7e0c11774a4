/*
 * Lists server priority options in single-choice mode, where one entry must stay selected, and
 * styles each row by its VIP flag and busy status. A tapped row is selected only when the caller's
 * onCheckCanSelect callback returns true, so the caller can refuse a choice. Selection state is
 * held by the SelectManager from SelectAdapter, and each row's check mark is read from the item's
 * isSelected flag.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemHmyServerSelectBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView

import select.SelectManager

import java.util.concurrent.TimeUnit

class HmyServerSelectAdapter(
    val activity: Activity,
    val onCheckCanSelect: (HmyGameConfigBean.BeanPriority) -> Boolean
) : SelectAdapter<HmyGameConfigBean.BeanPriority>(activity) {

    init {
        // The mode is set in init, so it applies before any row is bound or clicked.
        getSelectManager().setMode(SelectManager.Mode.SINGLE_MUST_ONE_SELECTED)
    }

    inner class ItemHolder(val binding: ItemHmyServerSelectBinding) :
        HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position)
            binding.tvTitle.text = item.title

            binding.tvTitle.setTextColor(
                if (item.is_vip_priority())
                    Color.parseColor("#87420B")
                else
                    activity.getColor(R.color.black)
            )

            // VIP rows get a background image, and ordinary rows get a shape drawable.
            binding.cl.setBackgroundResource(if (item.is_vip_priority()) R.mipmap.ic_pc_server_vip_bg else R.drawable.shape_pc_server_common_bg)

            binding.tvStatus.setBackgroundResource(if (item.is_vip_priority()) R.drawable.shape_white_r23 else R.drawable.shape_pc_server_status_bg)

            binding.ivVipSign.visibility = if (item.is_vip_priority()) View.VISIBLE else View.GONE

            // Status 0 shows "空闲", and every other value shows "繁忙".
            binding.tvStatus.text = if (item.status == 0) "空闲" else "繁忙"

            binding.tvWait.text = item.queue_text
            // The status view's selected state and the red text colour below both depend on status
            // being exactly 1.
            binding.tvStatus.isSelected = 1 == item.status
            binding.ivSelect.isSelected = item.isSelected

            // The status and wait texts share one colour: red for status 1, green for anything
            // else.
            val color = Color.parseColor(if (1 == item.status) "#F1383B" else "#00B749")
            binding.tvStatus.setTextColor(color)
            binding.tvWait.setTextColor(color)
            RxView.clicks(binding.root).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {

                    // When the callback returns false, nothing is changed and the current
                    // selection stays.
                    onCheckCanSelect.invoke(item).let {
                        if (it) {
                            getSelectManager().setSelected(item, true)
                        }
                    }

                }
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding =
            DataBindingUtil.inflate<ItemHmyServerSelectBinding>(
                activity.layoutInflater,
                R.layout.item_hmy_server_select,
                parent,
                false
            )
        return ItemHolder(binding)
    }
}
