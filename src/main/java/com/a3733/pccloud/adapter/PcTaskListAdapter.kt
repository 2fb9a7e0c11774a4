/*
 * Binds cloud task entries into rows showing an icon, reward minutes, a title, a description and
 * an action control. Each row holds both a task button (tvBtn) and a download area. The item's
 * type decides which one is visible. A row click is forwarded to the task button only when the
 * task button is the one shown. initTask runs for every item, including rows that then hide tvBtn.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.CloudTaskItem
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemPcWelfareTaskBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class PcTaskListAdapter(activity: Activity) : BaseVBAdapter<CloudTaskItem>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_welfare_task) as ItemPcWelfareTaskBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcWelfareTaskBinding) : HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun bind(i: Int) {
            val item = getItem(i) as CloudTaskItem? ?: return
            ImageLoader.showRoundedUrl(mActivity, item.icon, binding.ivIcon, 12f, 0)
            // A duration of 30 renders as "+30分钟".
            binding.tvReward.text = "+" + item.duration + "分钟"
            // When is_circle is 1 and the title is non-empty, a progress suffix is appended with
            // used_num colored. For example, title X with used_num 2 and num 5 shows X（2/5） with
            // the 2 in blue. Otherwise the title is set as-is, even when null.
            binding.tvTitle.text = if (item.is_circle == 1 && !item.title.isNullOrEmpty()) Html.fromHtml(item.title + "（<font color=\"#2879F1\">" + item.used_num + "</font>/" + item.num + "）") else item.title
            binding.tvDesc.text = item.desc
            binding.tvBtn.initTask(item)

            // type 2 tasks show the download button instead of the task button
            if (item.type == null || item.type != 2) {
                binding.tvBtn.visibility = View.VISIBLE
                binding.llDownload.visibility = View.GONE
            } else {
                binding.tvBtn.visibility = View.GONE
                binding.llDownload.visibility = View.VISIBLE
                binding.downloadButton.setPauseText("已暂停")
                binding.downloadButton.init(mActivity, item, true)
            }
            RxView.clicks(binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // This repeats the visibility test above. On type 2 rows a tap on the row does
                    // nothing, and the download button remains the only action.
                    if (item.type == null || item.type != 2) {
                        binding.tvBtn.goToGameDetail()
                    }
                }
        }

    }
}
