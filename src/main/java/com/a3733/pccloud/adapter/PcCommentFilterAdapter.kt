/*
 * Lists filter labels as strings and marks as selected the one equal to the current filter.
 * Tapping a label makes it the filter and redraws all rows, so only that label stays selected;
 * tapping the selected label does nothing. mFilter reads and writes the same value without a
 * redraw, while setFilter also refreshes the list.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemCommentFilterBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class PcCommentFilterAdapter : BaseVBAdapter<String> {

    private var filter = ""

    /**
     * Assigning here does not redraw, so rows keep their old selection state until they are next
     * bound.
     */
    var mFilter: String
        get() = filter
        set(filter) {
            this.filter = filter
        }

    constructor(activity: Activity) : super(activity)

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding: ItemCommentFilterBinding =
            getBinding(parent, R.layout.item_comment_filter) as ItemCommentFilterBinding
        return FilterHolder(binding)
    }

    fun setFilter(filter: String) {
        this.filter = filter
        notifyDataSetChanged()
    }

    inner class FilterHolder(val binding: ItemCommentFilterBinding) : HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position) as String
            binding.tvFilter.text = item
            // Compares by string equality, so the initial empty filter selects no row unless a
            // label is itself empty.
            binding.tvFilter.isSelected = filter == item
            // Taps within 500 ms of an accepted tap are dropped.
            RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onFilterClick(this@PcCommentFilterAdapter, item, it) }
        }

        private fun onFilterClick(
            adapter: PcCommentFilterAdapter,
            filter: String,
            o: Any
        ) {
            if (adapter.mFilter == filter) {
                return
            }

            adapter.setFilter(filter)
        }
    }
}
