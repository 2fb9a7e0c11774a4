/*
 * Binds BeanAction items into cells that each show a title and either a static icon or a Lottie
 * animation loaded from a URL. For items not already marked, binding records an exposure event
 * whose entity id is built from outPos, the position and actionCode. Each cell also gets a
 * throttled click that runs the action through ActionNavigator and logs two click events.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import app.analytics.SensorsDataMagic
import app.helper.ActionNavigator
import app.settings.EventTracker
import screen.ScreenUtil
import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.ItemInnerActionRecycleviewProgressBinding
import com.a3733.zyy.R
import com.airbnb.lottie.LottieAnimationView
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class ActionRecycleViewProgressAdapter(
    activity: Activity,
    var outPos: Int
) : BaseVBAdapter<BeanAction?>(activity) {

    /**
     * A fifth of the screen width after 10dp is taken off, so five cells span the screen; if
     * dpToPx(10f) is 30 on a 1080px screen, each cell is (1080-30)/5 = 210px.
     */
    private val itemWidth: Int =
        (ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(10f)) / 5

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding<ItemInnerActionRecycleviewProgressBinding>(
            parent,
            R.layout.item_inner_action_recycleview_progress
        )
        return ItemHolder(binding)
    }

    inner class ItemHolder(
        val binding: ItemInnerActionRecycleviewProgressBinding
    ) : HMBaseViewHolder(binding.root) {

        /**
         * CheckResult is suppressed because the Disposable returned by the click subscription is
         * not kept.
         */
        @SuppressLint("CheckResult")
        override fun bind(position: Int) {
            // A null item returns early and leaves the views as they were last bound.
            val item = getItem(position) ?: return

            // 标题
            binding.tvTitle.text = item.text1

            // 图标
            if (TextUtils.isEmpty(item.iconLottieZip)) {
                ImageLoader.showUrl(mActivity, item.iconUrl, binding.ivIcon)
            } else {
                // A failed Lottie load falls back to the static iconUrl image in the same view; an
                // exception while setting up the animation is only printed.
                try {
                    val lv: LottieAnimationView = binding.ivIcon
                    // 如果获取失败，显示原来的 iconUrl
                    lv.setFailureListener { result ->
                        ImageLoader.showUrl(mActivity, item.iconUrl, binding.ivIcon)
                        result?.message?.let { msg ->
                            Log.e("LottieView", msg)
                        }
                    }
                    binding.ivIcon.setAnimationFromUrl(item.iconLottieZip)
                    binding.ivIcon.playAnimation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 曝光
            if (!item.isAddedExposure) {
                // The entity id joins the outer row, inner position and action code, so row 2,
                // position 3 and code ab give 2_3_ab.
                val entityId = "${outPos}_${position}_${item.actionCode}"
                SensorsDataMagic.trackExposure(
                    binding.root,
                    "icon_exposure",
                    entityId,
                    SensorsDataMagic.IconEvent(mActivity, item.text1, position)
                )
            }

            // 宽度
            (binding.llRoot.layoutParams as LinearLayout.LayoutParams).width = itemWidth

            // 点击处理：防抖后处理动作并上报点击
            RxView.clicks(binding.root)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Clicks within 1000 ms of the last handled one are dropped; each handled
                    // click navigates first, then logs click_id and an icon_click event with the
                    // title and position.
                    ActionNavigator.handleAction(mActivity, item)
                    EventTracker.getInstance().logEvent(mActivity, item.click_id)
                    SensorsDataMagic.trackWithProperties(
                        "icon_click",
                        SensorsDataMagic.IconEvent(mActivity, item.text1, position)
                    )
                }
        }
    }
}
