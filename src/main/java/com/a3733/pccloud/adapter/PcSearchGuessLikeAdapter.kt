/*
 * Shows BeaSearchGuessLike.Item entries as rows, never more than maxCount. getItemCount caps what
 * the base adapter exposes. onCreate inflates each row into a SimpleHolder, and bind fills that
 * row from the item at its position. A row shows either a text tag or an image tag, depending on
 * the item type. Clicks on a row are throttled and passed to onItemClick, which the owner assigns
 * after construction.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeaSearchGuessLike
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemPcSearchGuessLikeBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class PcSearchGuessLikeAdapter(activity: Activity) : BaseVBAdapter<BeaSearchGuessLike.Item>(activity) {

    /**
     * Upper bound on visible rows. With 12 items and maxCount 8, only positions 0 to 7 are ever
     * bound.
     */
    var maxCount = 8

    override fun getItemCount(): Int {
        // A null list, or one with at most maxCount entries, falls back to the base count. Longer
        // lists are truncated to maxCount.
        return if (items != null && items.size > maxCount) maxCount else super.getItemCount()
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_search_guess_like) as ItemPcSearchGuessLikeBinding
        return SimpleHolder(binding)
    }

    /**
     * Receives the clicked row view and its item. While this is null, clicks are consumed and
     * nothing happens.
     */
    var onItemClick: ((View, BeaSearchGuessLike.Item) -> Unit)? = null

    inner class SimpleHolder(val binding: ItemPcSearchGuessLikeBinding) : HMBaseViewHolder(binding.root) {

        override fun bind(i: Int) {
            // When the item at this position is null, the row keeps whatever its views showed from
            // an earlier binding.
            val item = getItem(i) as BeaSearchGuessLike.Item? ?: return
            // Type 402 rows show only the text tag. All other types show only the image tag. Each
            // branch sets both visibilities, so a recycled holder never keeps the other branch's
            // tag.
            if (item.type == 402) {
                binding.ivTag.visibility = View.GONE
                if (TextUtils.isEmpty(item.tag)) {
                    binding.tvTag.visibility = View.GONE
                } else {
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.text = item.tag
                }
            } else {
                binding.tvTag.visibility = View.GONE
                if (!TextUtils.isEmpty(item.img)) {
                    ImageLoader.showUrl(mActivity, item.img, binding.ivTag)
                    binding.ivTag.visibility = View.VISIBLE
                } else {
                    binding.ivTag.visibility = View.GONE
                }
            }

            // A null or empty title becomes an empty string, which clears text left from a
            // previous binding.
            binding.tvTitle.text = if (TextUtils.isEmpty(item.title)) "" else item.title

            // throttleFirst lets the first click through and drops further clicks for one second,
            // so a double tap calls onItemClick once.
            RxView.clicks(binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { onItemClick?.invoke(binding.root, item) }
        }

    }
}
