/*
 * Lists BeanCloudScreenConfig options as choices whose selection is held by the inherited
 * selectManager, set to SINGLE_MUST_ONE_SELECTED mode. Each bound row passes its position and bean
 * to the data-binding layout and mirrors the bean's isSelected onto the name view. A throttled tap
 * asks selectManager to select that bean.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import select.SelectManager
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig
import com.a3733.gamebox.adapter.SelectAdapter
import com.a3733.gamebox.databinding.ItemCloudScreenConfigBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class CloudScreenConfigAdapter(activity: Activity) :
    SelectAdapter<BeanCloudScreenConfig>(activity) {

    init {
        selectManager.setMode(SelectManager.Mode.SINGLE_MUST_ONE_SELECTED)
    }

    override fun onCreate(group: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = DataBindingUtil.inflate<ItemCloudScreenConfigBinding>(
            activity.layoutInflater,
            R.layout.item_cloud_screen_config,
            group,
            false
        )
        return ItemHolder(binding)
    }

    inner class ItemHolder(
        val binding: ItemCloudScreenConfigBinding
    ) : HMBaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val item = getItem(position)

            binding.pos = position
            binding.bean = item

            // 始终跟随状态
            binding.tvName.isSelected = item.isSelected

            // 防抖点击
            RxView.clicks(binding.tvName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Taps within 500 ms of a handled tap are dropped; the tapped bean is passed
                    // with true to request its selection.
                    selectManager.setSelected(item, true)
                }
        }
    }
}
