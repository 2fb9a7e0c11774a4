/*
 * Shows game history entries as list rows with title, icon and either the last-open date or the
 * total play time, chosen by `order`, plus an optional selection mode. Selection state lives in
 * `checkedItems`, keyed by adapter position. Checkbox clicks, `setCheckAll` and `setShowCheckBox`
 * write to it. `isCheckedAll` re-reads it for every non-footer row and its result is pushed to
 * `mListener`. `getSelectRecordIds` maps checked positions back to item record ids.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanGameHistory
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemPcGameHistoryBinding
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.pccloud.widget.PlayButton
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import app.util2.DateUtils
import java.util.concurrent.TimeUnit

class PcGameHistoryAdapter(activity: Activity, val order: Int) : BaseVBAdapter<BeanGameHistory>(activity) {
    private var showCheckBox = false

    val checkedItems = SparseBooleanArray()

    var mListener: ((Boolean) -> Unit)? = null

    private var checkedCount = 0

    private val selectedRecordIds = mutableListOf<String>()

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding<ItemPcGameHistoryBinding>(
            parent,
            R.layout.item_pc_game_history
        )
        return ItemHolder(binding)
    }

    /**
     * Takes seconds and drops leftover seconds. For example, 3725 gives seconds 5 and minutes 2,
     * then hours (3725-2-5)/3600 = 1 by integer division, so "1小时2分钟". At 100000 hours or more the
     * minutes are left out.
     */
    fun getPayTimeStr(playTime: Long): String {
        val seconds = playTime % 60
        val minutes = (playTime - seconds) % 3600 / 60
        val hours = (playTime - minutes - seconds) / 60 / 60

        return if (hours >= 100000) {
            "${hours}小时"
        } else if (hours > 0) {
            "${hours}小时${minutes}分钟"
        } else {
            "${minutes}分钟"
        }
    }

    inner class ItemHolder(
        val binding: ItemPcGameHistoryBinding
    ) : HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun bind(i: Int) {
            val item: BeanGameHistory = getItem(i) as BeanGameHistory
            binding.run {
                tvTitle.text = item.title
                ImageLoader.showRoundedUrl(mActivity, item.titlepic, ivIcon, 8f, 0)
                // `order == 1` shows the formatted last-open time; any other value shows the total
                // cloud play time.
                tvTime.text = "${if (order == 1) "最近打开：${
                    DateUtils.formatDate(
                        item.last_open_time,
                        DateUtils.DATE_FORMAT
                    )
                }" else "总云玩时长：${getPayTimeStr(item.play_time)}"}"

                playBtn.apply {
                    setData(mActivity, item)
                }

                if (showCheckBox) {
                    cbCheck.visibility = View.VISIBLE
                    // Positions that were never stored read as unchecked.
                    cbCheck.isChecked = checkedItems.get(i)
                    RxView.clicks(cbCheck).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Reads the state after the click has already toggled the box, stores
                            // it under this position, then reports whether every row is now
                            // checked.
                            val isChecked = cbCheck.isChecked
                            checkedItems.put(i, isChecked)
                            mListener?.invoke(isCheckedAll())
                        }
                } else {
                    cbCheck.visibility = View.GONE
                }

                RxView.clicks(root).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (showCheckBox) {
                            // In selection mode a row tap is routed through the checkbox, so the
                            // same handler updates the state.
                            binding.cbCheck.performClick()
                        } else {
                            PcCloudGameDetailActivity.start(mActivity, item.id)
                        }
                    }
            }
        }
    }

    fun setShowCheckBox(t: Boolean) {
        // Leaving selection mode drops all checks, while entering it keeps any existing ones. The
        // listener then gets the recomputed state.
        checkedCount = 0
        showCheckBox = t
        if (!t) {
            checkedItems.clear()
        }
        notifyDataSetChanged()
        mListener?.invoke(isCheckedAll())
    }

    fun setCheckAll(z: Boolean) {
        // The footer row, when enabled, has no item and is never marked.
        val length = if (enableFooter) itemCount - 1 else itemCount
        for (i in 0 until length) {
            checkedItems.put(i, z)
        }
        notifyDataSetChanged()
    }

    override fun addItem(item: BeanGameHistory?) {
        // A newly added row starts unchecked, so the all-checked state is recomputed and sent
        // again.
        super.addItem(item)
        mListener?.invoke(isCheckedAll())
    }

    override fun addItems(items: List<BeanGameHistory>?, isAll: Boolean) {
        super.addItems(items, isAll)
        mListener?.invoke(isCheckedAll())
    }

    /**
     * 是否选择全部数据
     */
    fun isCheckedAll(): Boolean {
        // Rebuilds `checkedCount` as a side effect. With no rows the loop never runs and the
        // result is true.
        checkedCount = 0
        val length = if (enableFooter) itemCount - 1 else itemCount
        var isCheck = true
        for (i in 0 until length) {
            if (!checkedItems.get(i)) {
                isCheck = false
            } else {
                checkedCount++
            }
        }
        return isCheck
    }

    /**
     * 获取所有选中项的 recordId
     */
    fun getSelectRecordIds(): List<String> {
        val size = checkedItems.size()
        selectedRecordIds.clear()

        (0 until size)
            .filter { checkedItems.valueAt(it) }
            .forEach { index ->
                val key = checkedItems.keyAt(index)
                // Positions in `checkedItems` can outlast the items they pointed to, so keys past
                // the current item count are skipped. Items with a null `record_id` are also left
                // out.
                if (key < items.size) {
                    val item = getItem(key) as BeanGameHistory
                    val recordId = item.record_id
                    if (recordId != null) {
                        selectedRecordIds.add(recordId)
                    }
                }
            }

        // Returns the shared list, which the next call clears and refills.
        return selectedRecordIds
    }
}
