/*
 * Shows a comment's photos as a grid of at most three rounded thumbnails and opens the full photo
 * list in a viewer when one is tapped. The adapter's item list always holds every photo, but only
 * the first three get cells. The last shown cell also carries a "+N" badge for the photos left
 * out. On a tap, each item's bounds are read through the RecyclerView passed to the constructor,
 * and then the viewer is started with the whole list and the tapped position.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.helper.DrawableUtils

import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import cn.melsavio.libraries.photoviewer.PhotoItem

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemCommonCommentGridBinding
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView

import image.ImageLoader

import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult", "SetTextI18n")
class CommonCommentGridAdapter(activity: Activity, val recyclerView: RecyclerView?) :
    BaseVBAdapter<PhotoItem>(activity) {

    /**
     * Upper limit on cells; both getItemCount and the badge check in bind read it, so changing it
     * moves the badge too.
     */
    private val maxDisplayCount: Int = 3

    // 最多只显示maxDisplayCount张图片
    override fun getItemCount(): Int {
        // For 5 photos this returns 3. For 2 photos it falls through to the base count.
        return if (items.size > maxDisplayCount) {
            maxDisplayCount
        } else {
            super.getItemCount()
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return AnnouncementHolder(getBinding(parent, R.layout.item_common_comment_grid))
    }

    inner class AnnouncementHolder(val binding: ItemCommonCommentGridBinding) :
        HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position) ?: return
            ImageLoader.showRoundedUrl(
                mActivity,
                item.thumbUrl,
                binding.ivIcon,
                12f,
                R.drawable.shape_place_holder
            )


            // 最后一张显示剩余图片数量
            if (items.size > maxDisplayCount && position == maxDisplayCount - 1) {
                // Only the last cell shows the badge. With 5 photos and a limit of 3, position 2
                // shows "+2".
                binding.tvMoreCount.visibility = View.VISIBLE
                binding.tvMoreCount.text = "+${items.size - maxDisplayCount}"
                binding.tvMoreCount.background = DrawableUtils.createRoundRect(
                    Color.parseColor("#61000000"),
                    DensityUtil.dpToPx(12f)
                )
            } else {
                // Holders are recycled, so the badge has to be hidden again here or it would stay
                // on a reused cell.
                binding.tvMoreCount.visibility = View.GONE
            }

            // throttleFirst ignores further taps within one second, so quick double taps cannot
            // start the viewer twice.
            RxView.clicks(itemView)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe {


                    val layoutManager = recyclerView?.getLayoutManager() as LinearLayoutManager

                    // The loop runs over every item, not just the shown cells; items with no
                    // attached view keep an empty Rect.
                    for (i in items.indices) {
                        val view: View? = layoutManager.findViewByPosition(i)
                        val screenLocation = Rect()

                        if (view != null) {
                            layoutManager.findViewByPosition(i)?.getGlobalVisibleRect(screenLocation)
                        }
                        // Every item receives a bounds Rect before the viewer starts, including
                        // items that are not on screen.
                        items[i].setBounds(screenLocation)

                    }


                    // The full list is passed, so hidden photos can still be reached from the
                    // viewer. The position is the tapped cell's adapter position.
                    ImageViewerNewActivity.start(
                        mActivity, items, position
                    )
                }
        }
    }

}
