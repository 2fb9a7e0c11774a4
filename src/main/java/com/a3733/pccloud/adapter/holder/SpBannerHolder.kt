/*
 * Binds a home-list item to an auto-scrolling image banner and reports banner exposures to
 * analytics. onBindData sets up the banner from the item's tabActionList and attaches a
 * BannerPageListener. That listener runs on each page selection, and once by hand for page 0. It
 * checks that the fragment and banner are shown, then tracks a banner_exposure event with a title
 * taken from the selected action.
 */
package com.a3733.pccloud.adapter.holder

import app.analytics.SensorsDataMagic
import app.analytics.SensorsDataMagic.BannerEvent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.helper.ListUtils
import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseDataViewHolder
import cn.melsavio.libraries.base.HMBaseFragment
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.UpHomeSelectIndex.DataBean
import com.a3733.gamebox.databinding.ItemTopicGameBannerBinding
import com.a3733.pccloud.adapter.PcHomeBannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

class SpBannerHolder(
    private val binding: ItemTopicGameBannerBinding,
    val fragment: Fragment?,
    val adapter: HMBaseAdapter<*>?
) : HMBaseDataViewHolder<DataBean?>(binding.root, adapter) {
    override fun onBindData(bean: DataBean?, position: Int) {
        // Nothing is configured when the list is null or empty. The activity must be a
        // LifecycleOwner, or the cast throws.
        bean?.tabActionList.also { list ->
            if (list != null && list.isNotEmpty()) {
                binding.banner.addBannerLifecycleObserver(activity as LifecycleOwner)//添加生命周期观察者
                    .setIntercept(false)
                    .setAdapter(PcHomeBannerAdapter(activity, list))
                // The width is the first value of getScreenSize minus 28dp. The first action's
                // scale is used for every page.
                binding.banner.setHeight(
                    DensityUtil.getScreenSize(activity)[0] - DensityUtil.dpToPx(28f),
                    list[0].scale.toFloat()
                )
                // Pages rotate every 5000 ms. The indicator dots are 4dp tall and 4dp apart: 4dp
                // wide when normal and 10dp when selected.
                binding.banner.setLoopTime(5000)
                    .setIndicator(binding.indicator, false)
                    .setIndicatorSelectedColor(Color.WHITE)
                    .setIndicatorNormalColor(Color.parseColor("#99FFFFFF"))
                    .setIndicatorWidth(
                        BannerUtils.dp2px(4f),
                        BannerUtils.dp2px(10f)
                    )
                    .setIndicatorHeight(
                        BannerUtils.dp2px(4f)
                    )
                    .setIndicatorSpace(BannerUtils.dp2px(4f))
                    .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)

                val pageListener = BannerPageListener(list, this)
                binding.banner.addOnPageChangeListener(pageListener)
                // Runs the page-0 exposure check on a later message, after this bind has returned.
                binding.banner.post {
                    pageListener.onPageSelected(
                        0
                    )
                }
            }
        }
    }

    private class BannerPageListener(private val list: List<BeanAction?>, private val holder: SpBannerHolder) :
        OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            if (ListUtils.isIndexValid(list, position)) {
                val action = list[position]
                // A non-null fragment must be an HMBaseFragment, or the cast throws. A hidden
                // fragment reports nothing.
                if (holder.fragment != null && !(holder.fragment as HMBaseFragment).isShown) {
                    return
                }
                // Null actions and actions already flagged isAddedExposure are skipped. This
                // listener reads that flag but never sets it.
                if (holder.binding.banner.isShown) {
                    // 曝光
                    if (action == null || action.isAddedExposure) return
                    // For example, mainTitle "A" and subtitle "B" give "A - B". An empty subtitle
                    // falls back to the game title, which is null when game is null. A non-null
                    // action.title replaces both.
                    var title = if (action.game?.subtitle.isNullOrEmpty()) {
                        action.game?.title
                    } else {
                        action.game?.mainTitle + " - " + action.game?.subtitle
                    }

                    if (action.title != null) {
                        title = action.title
                    }
                    SensorsDataMagic.trackWithProperties(
                        "banner_exposure",
                        BannerEvent(holder.activity, title, position)
                    )
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

}
