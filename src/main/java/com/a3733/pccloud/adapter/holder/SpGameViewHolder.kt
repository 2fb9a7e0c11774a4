/*
 * Binds one game row with fixed padding of 14dp left and right and 9dp top and bottom. Only when
 * the bean and its game are non-null, it stores the position as the game's section id (position 3
 * becomes "3") and hands drawing to PcGameListAdapter.bindItem. The context must be an Activity,
 * or the cast throws.
 */
package com.a3733.pccloud.adapter.holder

import android.app.Activity
import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseDataViewHolder
import com.a3733.gamebox.bean.UpHomeSelectIndex.DataBean
import com.a3733.gamebox.databinding.ItemPcGameNormalBinding
import com.a3733.pccloud.adapter.PcGameListAdapter

class SpGameViewHolder(
    val binding: ItemPcGameNormalBinding,
    adapter: HMBaseAdapter<*>?
) : HMBaseDataViewHolder<DataBean?>(binding.root, adapter) {
    override fun onBindData(bean: DataBean?, position: Int) {
        binding.clNormalRoot.setPadding(
            DensityUtil.dpToPx(14f),
            DensityUtil.dpToPx(9f),
            DensityUtil.dpToPx(14f),
            DensityUtil.dpToPx(9f)
        )
        bean.also { data ->
            data?.game?.also { game ->
                game.setSection_id(position.toString())
                PcGameListAdapter.bindItem(context as Activity, binding, game, true)
            }
        }
    }
}
