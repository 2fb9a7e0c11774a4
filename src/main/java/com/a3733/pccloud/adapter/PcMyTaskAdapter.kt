/*
 * Task list that adds a live deadline countdown to the rows of PcTaskPlayGameAdapter. A single
 * HeartbeatTimer is shared by the adapter. It starts when the first row with a future end_time is
 * bound, and each tick redraws the whole list, so every visible row recomputes its remaining
 * seconds from the clock. When a deadline passes during a redraw, the item is switched to the
 * timed-out state in place. stop() is the only call here that halts the timer.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.heartbeat.HeartbeatTimer
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.CloudTaskItem
import com.a3733.gamebox.databinding.ItemPcWelfarePlayGameBinding
import com.a3733.zyy.R

class PcMyTaskAdapter(activity: Activity) : PcTaskPlayGameAdapter(activity) {
    /**
     * Each tick redraws every row rather than only the rows that have a countdown.
     */
    var heartbeatCoroutine: HeartbeatTimer = HeartbeatTimer()

    init {
        heartbeatCoroutine.onTick = {
            // The timer ticks on a background dispatcher; the list may only be redrawn on the
            // main thread.
            mActivity.runOnUiThread { notifyDataSetChanged() }
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding =
            getBinding(parent, R.layout.item_pc_welfare_play_game) as ItemPcWelfarePlayGameBinding
        return MyTaskHolder(binding)
    }

    /**
     * Returns the current Unix time in seconds, the unit that end_time is compared in.
     */
    val nowTimeMinutes: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * Pads each part to at least two digits, for example 3725 gives 01:02:05. Hours are not
     * wrapped, so 90000 gives 25:00:00.
     */
    fun secondsToDuration(totalSeconds: Long): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun stop(){
        heartbeatCoroutine.stop()
    }

    inner class MyTaskHolder(binding: ItemPcWelfarePlayGameBinding) : ItemHolder(binding) {

        override fun bind(position: Int) {
            super.bind(position)
            val task = getItem(position) as CloudTaskItem
            binding.tvStatus.text = "已完成"
            // The status starts hidden, and updateStatus decides whether any text is shown.
            binding.tvStatus.visibility = View.GONE

            binding.tvTimeRequest.visibility =
                if (task.limited_time_desc?.isNotEmpty() == true) View.VISIBLE else View.GONE

            updateStatus(binding, task)
        }


        /**
         * is_done 2 and 3 are final states with fixed grey text, and an end_time of zero or less
         * means the row shows no countdown.
         */
        fun updateStatus(binding: ItemPcWelfarePlayGameBinding, item: CloudTaskItem) {
            if (item.is_done == 2) {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = "任务已完成"
                binding.tvStatus.setTextColor(mActivity.getColor(R.color.text_666))
                return

            } else if (item.is_done == 3) {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = "任务已超时"
                binding.tvStatus.setTextColor(mActivity.getColor(R.color.text_666))

                return
            }

            if( item.end_time<=0){
                binding.tvStatus.visibility = View.GONE
                return
            }

            // For example, an end_time 1000 seconds ahead of now gives a diff of 1000, shown as
            // 00:16:40.
            val diff = item.end_time - nowTimeMinutes

            // The item is flipped to is_done 3 in place, the recursive call then shows the timeout
            // text, and the button is re-initialised for the new state.
            if (diff <= 0) {
                // 任务超时
                item.is_done = 3;
                updateStatus(binding, item)
                binding.tvBtn.initTask(item)
                return
            }

            // The timer is started by the first row with a live countdown and reused after that.
            if (!heartbeatCoroutine.running) {
                heartbeatCoroutine.start()
            }


            binding.tvStatus.text = "任务倒计时：${secondsToDuration(diff)}"
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.setTextColor(Color.parseColor("#D84D32"))

        }

    }
}
