/*
 * Turns a list of home-page section beans into a RecyclerView of mixed section layouts, with each
 * bean's own viewType choosing the holder that onCreate builds. Most holders first fill the shared
 * header bar through setTopStyle. They then either rebuild a container of child views or give a
 * nested RecyclerView a fresh child adapter filled with the section's games. onBindViewHolder adds
 * a section exposure event on top of the base binding. Subclasses can turn that event off or add
 * view types through isSectionExposure and onCreateOther, and the companion functions style
 * headers and open section targets without needing an adapter instance.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SensorsDataMagic
import app.helper.ActionNavigator
import app.helper.DrawableUtils
import app.view.ext.clickEventNoFast
import app.util2.AppUtils
import app.util2.DensityUtil
import screen.ScreenUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.adapter.ActionRecycleViewProgressAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.databinding.ItemActionRecycleviewProgressBinding
import com.a3733.gamebox.databinding.ItemPcHomeImageHorizontallyBinding
import com.a3733.gamebox.databinding.ItemUpHomeSelectBinding
import com.a3733.gamebox.databinding.ItemUpHomeSpecialZoneBinding
import com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding
import com.a3733.gamebox.databinding.ItemUpPortraitListBinding
import com.a3733.gamebox.databinding.ItemUpTransverseListBinding
import com.a3733.gamebox.databinding.LayoutUpIndexTopBinding
import com.a3733.pccloud.adapter.holder.SpBannerHolder
import com.a3733.pccloud.adapter.holder.SpGameViewHolder
import com.a3733.pccloud.adapter.holder.SpTitleViewHolder
import com.a3733.zyy.R
import image.ImageLoader
import app.helper.ListUtils

/**
 * The activity goes to the base adapter and is reused by the holders defined here for inflating,
 * image loading and sizing; fragment may be null and is only passed on to the banner holder.
 */
open class PcIndexItemAdapter @JvmOverloads constructor(activity: Activity,  var fragment: Fragment? = null) : BaseVBAdapter<UpHomeSelectIndex.DataBean>(activity) {

    /**
     * Handed to SpTitleViewHolder and, through setTopStyle, to bindTopStyle, which calls it with a
     * stripped copy of a section whose spMoreId is "2000".
     */
    var changeMoreListener: ((UpHomeSelectIndex.DataBean?) -> Unit)? = null
    var actionCode: Int = 0

    // 区分banner 和 竖排、横排
    override fun getItemViewType(position: Int, item: UpHomeSelectIndex.DataBean): Int {
        // The layout is chosen by the data, so a bean's viewType must match a case in onCreate or
        // onCreateOther, or the row gets the fallback holder.
        return item.viewType
    }

    /**
     * 是否进行Section 事件埋点
     */
    open fun isSectionExposure(): Boolean {
        // Subclasses return false to skip the games_section_page_view exposure added in
        // onBindViewHolder.
        return true
    }


    override fun onBindViewHolder(holder: HMBaseViewHolder, i: Int) {
        // The base adapter's binding runs before the exposure tracking is attached to itemView.
        super.onBindViewHolder(holder, i)
        if (isSectionExposure()) {
            // Only non-negative view types and -100 are tracked, minus 18: for example 300 and
            // -100 are tracked, while 18 or another negative type such as -5 is not.
            if ((getItemViewType(i) >= 0 || getItemViewType(i) == -100) && getItemViewType(i) != 18) {
                getItem(i)?.let {
                    // The key joins section id and adapter position, so section 12 at position 3
                    // gives "12_3" and the same section at another position gets a separate key.
                    SensorsDataMagic.trackExposure(
                        holder.itemView,
                        "games_section_page_view",
                        "${it.id}_$i",
                        SensorsDataMagic.SectionEvent(activity, it)
                    )
                }
            }
        }
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        // Several types share one layout with different holders: 21, 22 and 303 all inflate
        // item_up_transverse_list, and 301 and 302 both use item_up_portrait_list. Types without a
        // case go to onCreateOther, and if that returns null a holder around a bare View from the
        // activity is used, so an unknown type still gets a holder.
        return when (viewType) {
            -100 -> {
                SpTitleViewHolder(
                    getBinding(parent, R.layout.layout_up_index_top), changeMoreListener, false,this@PcIndexItemAdapter
                )
            }

            18 -> SpGameViewHolder(getBinding(parent, R.layout.item_pc_game_normal), this@PcIndexItemAdapter)

            300 -> SpBannerHolder(
                getBinding(
                    parent,
                    R.layout.item_topic_game_banner
                ),
                fragment,
                this@PcIndexItemAdapter
            )

            // 大图单列
            302 -> LargeImageHolder(getBinding(parent, R.layout.item_up_portrait_list))

            // 大图2列
            301 -> LargeImageColumn2(getBinding(parent, R.layout.item_up_portrait_list))

            // 精选横向显示滚动组件列表
            303 -> ImageHorizontallyHolder(getBinding(parent, R.layout.item_up_transverse_list))
            // 动作rv 动作按钮(选项卡)
            24 -> ActionRecycleViewProgressHolder(getBinding(parent, R.layout.item_action_recycleview_progress))
            // 专区跳转 专区图标
            21 -> CsjsHolder(getBinding(parent, R.layout.item_up_transverse_list))
            // 横向视频封面游戏列表
            22 -> DcjxHolder(getBinding(parent, R.layout.item_up_transverse_list))

            // 横向游戏列表
            40 -> DiscountHolder(getBinding(parent, R.layout.item_up_index_horizontal_list))
            else -> onCreateOther(parent, viewType) ?: PcIndexItemAdapterOnCreateClosure(View(activity))
        }
    }

    // 动作rv 动作按钮(选项卡)
    inner class ActionRecycleViewProgressHolder(val binding: ItemActionRecycleviewProgressBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * A new horizontal child adapter is built on every bind and filled with tabActionList, and
         * it receives the row position i. A null bean or an empty list returns early and leaves
         * the row's views as they were.
         */
        override fun bind(i: Int) {
            val bean = getItem(i)
            if (null == bean) return
            val tabActionList = bean.tabActionList
            if (!ListUtils.isNullOrEmpty(tabActionList)) {
                binding. mRecyclerView.setClipToPadding(false)
                binding. mRecyclerView.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
                val adapter = ActionRecycleViewProgressAdapter(activity, i)
                adapter.setEnableFooter(false)
                binding. mRecyclerView.setAdapter(adapter)
                adapter.addItems(tabActionList, true)

                // flIndicator is the track and viewIndicator the thumb that the scroll listener
                // slides; both use 2dp rounded corners.
                binding. flIndicator.setBackground(DrawableUtils.createRoundRect(activity.resources.getColor(R.color.color_E3E5E8), DensityUtil.dp(2f)))
                binding. viewIndicator.setBackground(DrawableUtils.createRoundRect(activity.resources.getColor(R.color.color_93999f), DensityUtil.dp(2f)))

                val indicatorMargin = DensityUtil.dp(10f) // flIndicator左右间距
                val viewIndicatorW = DensityUtil.dp(14f)
                binding. mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val computeHorizontalScrollRange = binding. mRecyclerView.computeHorizontalScrollRange()  // 表示列表的总长度
                        // The extent is the scroll distance left after one screen width, widened
                        // by indicatorMargin, so the ratio reaches 1 close to the list's end.
                        val computeHorizontalScrollExtent =
                            computeHorizontalScrollRange - ScreenUtil.getScreenWidth() + indicatorMargin  // 表示列表的剩余可展示的长度（当前屏幕组件展示出来最大可展示宽度）
                        val computeHorizontalScrollOffset = binding. mRecyclerView.computeHorizontalScrollOffset() // 表示现在正在滑动的位置的位移
                        // Example with a 1080px screen, density 3 and a 2000px range: the extent
                        // is 2000 - 1080 + 30 = 950, an offset of 475 gives 0.5, and the thumb
                        // moves 42 * 0.5 = 21px. The cap at 1 keeps the thumb within
                        // viewIndicatorW.
                        var offset = computeHorizontalScrollOffset * 1.0f / computeHorizontalScrollExtent
                        if (offset > 1) {
                            offset = 1f
                        }
                        val viewIndicatorX = viewIndicatorW * offset // 按滑动比例平移指示器，范围【0，viewIndicatorW】
                        binding. viewIndicator.setTranslationX(viewIndicatorX)
                    }
                })


            }
        }
    }

    // 横向视频封面游戏列表
    inner class DcjxHolder(val binding: ItemUpTransverseListBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * The row is rebuilt on every bind: removeAllViews clears children left in a recycled
         * holder before one item_up_home_select view per game is added. Each child is 72.8% of the
         * screen width, for example 786px on a 1080px screen.
         */
        override fun bind(i: Int) {
            val bean = getItem(i)
            setTopStyle(bean, binding.layoutTop)
            val dataList = bean.getGameList(i.toString())
            binding.ll.setPadding(DensityUtil.dpToPx(8f), DensityUtil.dpToPx(12f), DensityUtil.dpToPx(8f), DensityUtil.dpToPx(8f))
            binding.ll.removeAllViews()
            dataList.forEachIndexed { position, it ->
                val itemBinding =
                    getBinding(binding.ll, R.layout.item_up_home_select) as ItemUpHomeSelectBinding
                // The cover is the game's videoThumb; the other fields come from
                // PcGameListAdapter.bindItem.
                ImageLoader.showUrl(activity, it.videoThumb, itemBinding.ivThumb)
                val view = itemBinding.root
                PcGameListAdapter.bindItem(activity, itemBinding, it)
                AppUtils.setTextSize(itemBinding.tvTitle, DensityUtil.dpToPx(11f))
                val lp = ViewGroup.LayoutParams(
                    (ScreenUtil.getScreenWidth() * 0.728f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.ll.addView(view, lp)
            }
        }
    }

    // 专区跳转 专区图标
    open inner class CsjsHolder(val binding: ItemUpTransverseListBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * Unlike the other rows, this one reads bean.gameList directly and adds zone views without
         * explicit layout params, so each item's size comes from item_up_home_special_zone.
         */
        override fun bind(i: Int) {
            val bean = getItem(i)
            setTopStyle(bean, binding.layoutTop)
            val dataList = bean.gameList
            binding.ll.setPadding(DensityUtil.dpToPx(4f), 0, DensityUtil.dpToPx(4f), 0)
            binding.ll.removeAllViews()
            dataList.forEachIndexed { position, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_home_special_zone
                ) as ItemUpHomeSpecialZoneBinding
                val view = itemBinding.root

                itemBinding.tvName.text = it.title
                // Icons use a 12 radius, quality 95 and a placeholder shape while loading.
                ImageLoader.showRoundedUrlWithQuality(
                    activity,
                    it.titlepic,
                    itemBinding.ivIcon,
                    12f,
                    R.drawable.shape_place_holder,
                    95
                )
                binding.ll.addView(view)

                // The tap goes through clickEventNoFast with the game's click_id, and
                // GameClickAction receives this adapter and the child position.
                view.clickEventNoFast(eventId = it.click_id, onClick = { GameClickAction(this@PcIndexItemAdapter, it, position).invoke() })

                // Games already flagged isAddedExposure are skipped. The key is row, child and
                // game id, so row 2, child 0 and game 55 gives "2_0_55".
                if (!it.isAddedExposure) {
                    SensorsDataMagic.trackExposure(
                        view,
                        "game_exposure",
                        "${i}_${position}_${it.id}",
                        SensorsDataMagic.GamePositionEvent(activity, it, position)
                    )
                }
            }
        }
    }

    // 精选游戏Item
    inner class ImageHorizontallyHolder(val binding: ItemUpTransverseListBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * Each card is sized from the screen width at 37% wide and 50.6% tall, e.g. 399 x 546px on
         * a 1080px screen.
         */
        override fun bind(i: Int) {
            val bean = getItem(i)
            setTopStyle(bean, binding.layoutTop)
            val dataList = bean.getGameList(i.toString())

            binding.ll.setPadding(DensityUtil.dpToPx(14f), DensityUtil.dpToPx(12f), DensityUtil.dpToPx(14f), DensityUtil.dpToPx(16f))
            binding.ll.removeAllViews()
            dataList.forEachIndexed { position, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_pc_home_image_horizontally
                ) as ItemPcHomeImageHorizontallyBinding
                val view = itemBinding.root
                ImageLoader.showRoundedUrl(activity, it.videoThumb, itemBinding.ivThumb, 9f,R.drawable.shape_place_holder)
                PcGameListAdapter.bindItem(activity, itemBinding, it)

                val itemW = (ScreenUtil.getScreenWidth() * 0.37f).toInt()
                val itemH = (ScreenUtil.getScreenWidth() * 0.506f).toInt()

                val lp = ViewGroup.LayoutParams(itemW, itemH)
                binding.ll.addView(view, lp)
                // Only cards after the first get the 12dp gap, so the first card starts right at
                // the row's 14dp padding.
                if (position > 0) {
                    AppUtils.setLeftMargin(itemBinding.root, DensityUtil.dpToPx(12f))
                }
            }
        }
    }

    //竖向图片列表
    inner class LargeImageHolder(val binding: ItemUpPortraitListBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * A new single-column adapter is set on each bind, and the decoration at index 0 is
         * removed first, so rebinding a recycled holder keeps one 7dp spacing instead of stacking
         * them.
         */
        override fun bind(i: Int) {
            val bean = getItem(i)
            setTopStyle(bean, binding.layoutTop)
            val adapter = PcLargeImageColumn1Adapter(activity)
            adapter.setEnableFooter(false)
            AppUtils.setPadding(binding.rv, DensityUtil.dpToPx(8f),DensityUtil.dpToPx(16f), DensityUtil.dpToPx(8f), DensityUtil.dpToPx(15f))
            if (binding.rv.getItemDecorationCount() > 0) {
                binding.rv.removeItemDecorationAt(0)
            }
            binding.rv.setNestedScrollingEnabled(false) // 不设置会控制不住自身滚动和父类滚动长度
            binding.rv.addItemDecoration(RecycleViewItemDecoration(DensityUtil.dpToPx(7f), 0, false))
            binding.rv.setLayoutManager(LinearLayoutManager(activity))
            binding.rv.setAdapter(adapter)
            adapter.addItems(bean.getGameList(i.toString()), true)
        }
    }

    // 竖向图片列表 ,间隔两列
    inner class LargeImageColumn2(val binding: ItemUpPortraitListBinding) :
        HMBaseViewHolder(binding.root) {

        /**
         * Same flow as LargeImageHolder, but with a two-column grid and 14dp and 15dp decoration
         * values; the old decoration is dropped for the same reason.
         */
        override fun bind(i: Int) {
            val bean = getItem(i)
            setTopStyle(bean, binding.layoutTop)
            val adapter = PcLargeImageColumn2Adapter(activity)
            adapter.setEnableFooter(false)
            AppUtils.setPadding(binding.rv, DensityUtil.dpToPx(14f), DensityUtil.dpToPx(12f), DensityUtil.dpToPx(14f), DensityUtil.dpToPx(8f))
            if (binding.rv.getItemDecorationCount() > 0) {
                binding.rv.removeItemDecorationAt(0)
            }
            binding.rv.setNestedScrollingEnabled(false) // 不设置会控制不住自身滚动和父类滚动长度
            binding.rv.addItemDecoration(RecycleViewItemDecoration(DensityUtil.dpToPx(14f), DensityUtil.dpToPx(15f), false))
            binding.rv.setLayoutManager(GridLayoutManager(activity, 2))
            binding.rv.setAdapter(adapter)
            adapter.addItems(bean.getGameList(i.toString()), true)
        }
    }

    // 游戏横向滚动列表
    inner class DiscountHolder(val binding: ItemUpIndexHorizontalListBinding) :
        HMBaseViewHolder(binding.root) {

        override fun bind(i: Int) {
            val bean = getItem(i)
            setTopStyle(bean, binding.layoutTop)
            // A spanCount of zero or less falls back to 2. In a horizontal GridLayoutManager,
            // spans are rows, so spanCount 3 lays the games out in three scrolling rows.
            val spanCount: Int = if (bean.spanCount <= 0) 2 else bean.spanCount // 横向滚动列数
            val adapter = PcGameListAdapter(activity)
            adapter.type = 3 // 第3种风格样式
            adapter.setEnableFooter(false)
            binding.rv.setLayoutManager(GridLayoutManager(activity, spanCount, RecyclerView.HORIZONTAL, false))
            binding.rv.setAdapter(adapter)
            adapter.addItems(bean.getGameList(i.toString()), true)
        }
    }

    /**
     * Shortcut that passes this adapter's changeMoreListener and false for disableVisibility.
     */
    fun setTopStyle(bean: UpHomeSelectIndex.DataBean, binding: LayoutUpIndexTopBinding) {
        bindTopStyle(activity, bean, binding, changeMoreListener, false)
    }

    /**
     * Subclass hook for extra view types; returning null makes onCreate use the bare-View
     * fallback.
     */
    open fun onCreateOther(parent: ViewGroup?, viewType: Int): HMBaseViewHolder? {
        return null
    }

    companion object {

        /**
         * Views are looked up by id and written with safe calls, so a header layout without
         * tvSubTitle or tvArrowMore still binds.
         */
        fun bindTopStyle(
            activity: Activity, bean: UpHomeSelectIndex.DataBean, binding: LayoutUpIndexTopBinding,
            changeMoreListener: ((UpHomeSelectIndex.DataBean) -> Unit)?, disableVisibility: Boolean
        ) {

            val tvTitle = binding.root.findViewById<TextView>(R.id.tvTitle)
            val tvSubTitle = binding.root.findViewById<TextView>(R.id.tvSubTitle)
            val root = binding.root
            val tvArrowRight = binding.root.findViewById<TextView?>(R.id.tvArrowMore)


            tvTitle?.text = bean.headerTitle
            tvSubTitle?.text = bean.subTitle
            tvArrowRight?.text = bean.moreText

            // 标题为空且无跳转时隐藏顶部栏
            if (bean.viewType != -100) {
                // Rows with viewType -100 keep their current visibility. Other headers are hidden
                // only when the title is empty and actionCode is 0, so an empty title with
                // actionCode 5 still shows.
                root.visibility = if ((bean.headerTitle.isNullOrEmpty()) && bean.actionCode == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            if (tvArrowRight != null) {
                // The arrow shows only when actionCode is non-zero and bottomText is empty.
                tvArrowRight.visibility =
                    if (bean.actionCode == 0 || !bean.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            tvArrowRight?.clickEventNoFast(
                eventId = bean.click_id,
                onClick = { SelectIndexAction(activity, bean).invoke() }
            )
            // This runs on every bind of a matching section. The listener gets a new DataBean
            // carrying only id, isShowBtn and viewType, not the bound bean.
            if (bean.spMoreId == "2000" && changeMoreListener != null) {
                val tBean = UpHomeSelectIndex.DataBean()
                tBean.id = bean.id
                tBean.isShowBtn = bean.isShowBtn
                tBean.viewType = bean.viewType
                changeMoreListener.invoke(tBean)
            }
        }

        /**
         * Copies the section's target fields into a BeanAction, hands it to ActionNavigator, and
         * only then records the section button click.
         */
        fun openAction(activity: Activity, bean: UpHomeSelectIndex.DataBean) {

            val action = BeanAction()
            val extraId = bean.extractId
            val actionCode = bean.actionCode

            var id: String? = extraId

            var isCheck = true
            if (!TextUtils.isEmpty(extraId)) {
                // An empty extraId, or one equal to "0", "3000" or "2000", is replaced by bean.id
                // unless actionCode is 5, 12 or 1047. For example, extraId "77" is kept, while
                // extraId "" with actionCode 3 becomes bean.id.
                isCheck = (("0" == extraId) || ("3000" == extraId) || ("2000" == extraId))
            }

            // 无有效extraId时使用自身id，部分跳转除外
            if (isCheck && actionCode != 5 && actionCode != 12 && actionCode != 1047) {
                id = bean.id
            }
            action.extraId = id
            action.actionCode = bean.actionCode
            action.text1 = bean.headerTitle
            action.nextPageTitle = bean.nextPageTitle
            action.webUrl = bean.webUrl

            // 游戏分类需要的参数
            action.cateId = bean.cateId
            action.tabPos = bean.tabPos
            // classId receives cateId as well, so both fields carry the same value.
            action.classId = bean.cateId
            action.isFilter = bean.isFilter
            action.basisId = bean.basisId
            action.tabId = bean.tabId

            ActionNavigator.handleAction(activity, action)
            SensorsDataMagic.trackWithProperties(
                "games_section_button_click",
                SensorsDataMagic.SectionEvent(activity, bean)
            )
        }

    }
}
