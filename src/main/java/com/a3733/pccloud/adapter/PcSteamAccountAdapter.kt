/*
 * Lists stored Steam accounts as rows, each with edit and delete actions. onCreate inflates an
 * ItemHolder, and bind sets the account text and wires both actions. Edit opens
 * PcSteamEditActivity with the row's item. Delete first opens a confirmation dialog and calls
 * delClick only when the user confirms. Removing the entry from the data is left to the code that
 * supplied delClick.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.a3733.gamebox.databinding.ItemPcSteamAccountBinding
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.pccloud.ui.mine.steam.PcSteamEditActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * delClick receives the position of the row whose deletion was confirmed. This adapter never
 * removes the item itself.
 */
class PcSteamAccountAdapter(activity: Activity, val delClick: (Int) -> Unit) : BaseVBAdapter<BeanSteamAccount>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_steam_account) as ItemPcSteamAccountBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcSteamAccountBinding) : HMBaseViewHolder(binding.root) {

        override fun bind(i: Int) {
            val item = getItem(i) as BeanSteamAccount
            binding.tvTitle.text = item.account
            // The bound position is stored on the delete view's tag. The confirm handler below
            // uses adapterPosition rather than this tag.
            binding.tvDel.tag = i

            RxView.clicks(binding.tvEdit).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    PcSteamEditActivity.start(mActivity, item)
                }

            RxView.clicks(binding.tvDel).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // create takes one lambda that sets up the cancel button and one that sets up
                    // the confirm button. Each lambda relabels its button and throttles its clicks
                    // to one per 500 ms.
                    val dialog = NewCommonDialog.create(
                        mActivity,
                        "steam账号删除确认",
                        "部分游戏需要绑定steam账号后才能云玩，请谨慎删除",
                        { dialog, tvCancel ->
                            tvCancel.text = mActivity.getString(R.string.cancel)
                            RxView.clicks(tvCancel).throttleFirst(500L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    dialog.dismiss()
                                }
                        }
                    ) { dialog, tvSure ->
                        tvSure.text = "确认删除"
                        RxView.clicks(tvSure).throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe {
                                // adapterPosition is read when the user confirms, not at bind
                                // time, so it is the holder's position at that moment.
                                delClick(adapterPosition)
                                dialog.dismiss()
                            }
                    }
                    // If create returns null, nothing is shown and the delete click has no effect.
                    dialog?.show()
                }
        }

    }

}
