/*
 * Binds cloud task entries into rows showing an icon, a title, a task requirement, a time limit
 * and reward minutes. Each row also has a task button whose claim and submit labels are set here
 * before initTask. The class and its holder are open so subclasses can override them. A row click
 * always forwards to the task button's goToGameDetail.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.text.Html
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.CloudTaskItem
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemPcWelfarePlayGameBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

open class PcTaskPlayGameAdapter(activity: Activity) : BaseVBAdapter<CloudTaskItem>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_welfare_play_game) as ItemPcWelfarePlayGameBinding
        return ItemHolder(binding)
    }

    open inner class ItemHolder(val binding: ItemPcWelfarePlayGameBinding) : HMBaseViewHolder(binding.root) {

        override fun bind(i: Int) {
            // The cast does not accept null, so every bound position must hold a CloudTaskItem.
            val item = getItem(i) as CloudTaskItem
            ImageLoader.showRoundedUrl(mActivity, item.icon, binding.ivIcon, 12f, 0)
            binding.tvTitle.text = item.title
            // Each requirement line puts a grey label in front of the item text. desc and
            // limited_time_desc go through fromHtml too, so any markup in them is rendered.
            binding.tvTaskRequest.text = Html.fromHtml("<font color=\"#666666\">任务要求：</font>" + item.desc)
            binding.tvTimeRequest.text = Html.fromHtml("<font color=\"#666666\">时限要求：</font>" + item.limited_time_desc)
            binding.tvReward.text = "+" + item.duration + "分钟"
            // Both labels are reassigned on every bind, before initTask sees the item.
            binding.tvBtn.doTaskText = "领取任务"
            binding.tvBtn.submitTaskText = "提交任务"
            binding.tvBtn.initTask(item)
            // A tap anywhere on the row, throttled to one per second, acts the same as going to
            // the game detail from the task button.
            RxView.clicks(binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    binding.tvBtn.goToGameDetail()
                }
        }

    }
}
