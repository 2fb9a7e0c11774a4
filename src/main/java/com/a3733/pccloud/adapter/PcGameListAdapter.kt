/*
 * Turns a list of BeanGame items into one of four row styles chosen by the adapter-wide type
 * field: rank, library, discount and normal rows. Normal, discount and rank holders fill their
 * views through the shared companion bindItem. bindItem looks widgets up by id, so it works on any
 * binding that contains them. adjustTitleMargins then realigns the title and tag line depending on
 * whether a description exists. The library holder fills its own views and builds a row of tag
 * views instead, and every holder routes taps, throttled to one per second, through
 * openGameDetail.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemPcGameLibListBinding
import com.a3733.gamebox.databinding.ItemPcGameNormalBinding
import com.a3733.gamebox.databinding.ItemPcHomeRankListBinding
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.pccloud.widget.PlayButton
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import helper.TagViewHelper
import image.ImageLoader
import com.blankj.utilcode.util.SizeUtils
import app.util2.AppUtils
import app.util2.DensityUtil
import screen.ScreenUtil
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult", "SetTextI18n")
class PcGameListAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {
    val activity: Activity = activity
    /**
     * Row type shared by every item, since getItemViewType returns it regardless of position, so
     * set it before items are bound: 1 selects rank rows, 2 library rows, 3 discount rows, and any
     * other value normal rows.
     */
    var type: Int = 0

    // The first three ranks show a medal image instead of the number
    fun bindRank(i: Int, ivNumber: ImageView, tvNumber: TextView) {
        // i is zero-based, so the label shows i + 1; for i = 4 the text reads 5, the number stays
        // visible and the medal image is hidden.
        tvNumber.text = (i + 1).toString()
        tvNumber.visibility = if (i < 3) View.GONE else View.VISIBLE
        ivNumber.visibility = if (i < 3) View.VISIBLE else View.GONE
        // Only indexes 0 to 2 have medal images; every other rank sets resource 0, which clears
        // the image so a recycled view does not keep an old medal.
        when (i) {
            0 -> ivNumber.setImageResource(R.mipmap.ic_pc_game_rank_1)
            1 -> ivNumber.setImageResource(R.mipmap.ic_pc_game_rank_2)
            2 -> ivNumber.setImageResource(R.mipmap.ic_pc_game_rank_3)
            else -> ivNumber.setImageResource(0)
        }
    }


    inner class PcDiscountHolder(binding: ItemPcGameNormalBinding) : PcGameNormalHolder(binding) {

        override fun bind(position: Int) {
            // The row width is fixed at 87% of the screen width before the normal binding runs; on
            // a 1080 px wide screen that is 939 px.
            itemView.layoutParams.width = (ScreenUtil.getScreenWidth() * 0.87f).toInt()
            super.bind(position)
        }
    }

    override fun getItemViewType(position: Int, item: BeanGame?): Int {
        // Position and item are ignored, so one adapter instance can only show a single row style
        // at a time.
        return type
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return when (viewType) {
            1 -> {
                val rankBinding = getBinding(parent, R.layout.item_pc_home_rank_list) as ItemPcHomeRankListBinding
                PcGameRankHolder(rankBinding)
            }

            2 -> {
                val libBinding = getBinding(parent, R.layout.item_pc_game_lib_list) as ItemPcGameLibListBinding
                PcGameLibHolder(libBinding)
            }

            3 -> {
                // Discount rows reuse the normal layout; only the holder's width rule differs.
                val discountBinding = getBinding(parent, R.layout.item_pc_game_normal) as ItemPcGameNormalBinding
                PcDiscountHolder(discountBinding)
            }

            else -> {
                val normalBinding = getBinding(parent, R.layout.item_pc_game_normal) as ItemPcGameNormalBinding
                PcGameNormalHolder(normalBinding)
            }
        }
    }

    open inner class PcGameNormalHolder(val binding: ItemPcGameNormalBinding) : HMBaseViewHolder(binding.root) {


        override fun bind(position: Int) {
            // A null item skips binding entirely, so the recycled views keep whatever they showed
            // before.
            val item = getItem(position) ?: return
            // Passing true lets bindItem attach the throttled click that opens the detail screen.
            bindItem(activity, binding, item, true)
            adjustTitleMargins(binding, item)
        }
    }

    open inner class PcGameRankHolder(val binding: ItemPcHomeRankListBinding) : HMBaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val item = getItem(position) ?: return
            // Click wiring is switched off here because this holder subscribes its own click on
            // the outer root below, not on the nested game view.
            bindItem(activity, binding.gameView, item, false)
            adjustTitleMargins(binding.gameView, item)
            // With a header holder present, position is shifted down by one, so the first game row
            // gets rank index 0 and the first medal.
            val i = if (headerViewHolder != null) {
                position - 1
            } else {
                position
            }
            bindRank(i, binding.ivNumber, binding.tvNumber)
            binding.gameView.clNormalRoot.foreground = null
            RxView.clicks(binding.root)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { openGameDetail(mActivity, item) }
        }
    }


    inner class PcGameLibHolder(val binding: ItemPcGameLibListBinding) : HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position) ?: return
            RxView.clicks(binding.root)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { openGameDetail(mActivity, item) }
            binding.tvTitle.text = item.title
            ImageLoader.showRoundedUrl(mActivity, item.titlepic, binding.ivIcon, 8f, R.drawable.shape_place_holder10)
            binding.tvDesc.text = item.smalltext
            // Taps on the horizontal scroll area are forwarded to the root, so they reach the same
            // throttled click subscription.
            binding.hsvBottom.setOnClickListener { binding.root.performClick() }

            // Tags are rebuilt from scratch on each bind, so tag views left by a recycled row are
            // removed first; a null tag list leaves the container empty.
            binding.layoutTag.removeAllViews()
            item.gameTagExtraList?.forEach { tag ->
                val tagView = TagViewHelper.createTagView(mActivity, 11, R.color.color_B19D2F, true, R.drawable.shape_f9f3cc_co2, tag.name)
                binding.layoutTag.addView(tagView)
                // Each tag gets a 6 dp right margin to space it from the next one.
                AppUtils.setRightMargin(tagView, DensityUtil.dpToPx(6f))
            }
        }
    }

    companion object {

        // Without a description the title and tag line move down to stay centred
        fun adjustTitleMargins(binding: ViewBinding, item: BeanGame) {
            // Views are looked up by id so the same method serves normal and rank bindings; any
            // view a layout lacks comes back null and the safe calls skip it.
            val tvTitle = binding.root.findViewById<TextView>(R.id.tvTitle)
            val tvType = binding.root.findViewById<TextView>(R.id.tvType)
            val clDesc = binding.root.findViewById<View>(R.id.clDesc)
            // A null or empty rawSmallText counts as no description: title and tag line get 14 dp
            // and 16 dp top margins instead of 4 dp each.
            if (TextUtils.isEmpty(item.rawSmallText)) {
                clDesc?.visibility = View.GONE
                tvTitle?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = SizeUtils.dp2px(14f)
                }
                tvType?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = SizeUtils.dp2px(16f)
                }
            } else {
                clDesc?.visibility = View.VISIBLE
                tvTitle?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = SizeUtils.dp2px(4f)
                }
                tvType?.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = SizeUtils.dp2px(4f)
                }
            }
        }

        private fun openGameDetail(activity: Activity, game: BeanGame?) {
            // When game is null, a null id is passed on to the detail screen.
            PcCloudGameDetailActivity.start(activity, game?.id)
        }


        /**
         * Fills a game row for any binding that carries the expected ids. radius is the corner
         * radius passed to the icon loader, and enableClick decides whether the root opens the
         * detail screen.
         */
        fun bindItem(
            mActivity: Activity,
            binding: ViewBinding,
            item: BeanGame,
            enableClick: Boolean = true,
            radius: Float = 8f
        ) {
            val ivIcon = binding.root.findViewById<ImageView>(R.id.ivIcon)
            val tvTitle = binding.root.findViewById<TextView>(R.id.tvTitle)
            val tvType = binding.root.findViewById<TextView>(R.id.tvType)
            val tvMark = binding.root.findViewById<TextView>(R.id.tvMark)
            val tvDesc = binding.root.findViewById<TextView>(R.id.tvDesc)
            val playBtn = binding.root.findViewById<PlayButton>(R.id.playBtn)

            tvTitle?.text = item.title
            ivIcon?.let {
                ImageLoader.showRoundedUrl(mActivity, item.titlepic, it, radius, R.drawable.shape_place_holder10);
            }

            tvDesc?.text = item.smalltext
            playBtn?.setData(mActivity, item, false)

            // The tag line joins non-empty tag names with " | ", so tags A and B give "A | B";
            // with no tags the line is hidden and its text emptied.
            if (item.gameTagExtraList.isNullOrEmpty()) {
                tvType?.visibility = View.GONE
                tvType?.text = ""
            } else {
                tvType?.visibility = View.VISIBLE
                val buffer = StringBuffer()
                item.gameTagExtraList?.forEachIndexed { index, tag ->
                    if (!TextUtils.isEmpty(tag.name)) {
                        buffer.append(tag.name)
                        if (index != item.gameTagExtraList.size - 1) {
                            buffer.append(" | ")
                        }
                    }
                }
                tvType?.text = buffer.toString()
            }

            // The mark label is shown only for items flagged as PC cloud games.
            if (item.isPcCloudGame) {
                tvMark?.visibility = View.VISIBLE
            } else {
                tvMark?.visibility = View.GONE
            }

            // Only the first tap in each 1000 ms window is passed on, so a quick double tap does
            // not open the detail screen twice.
            if (enableClick) {
                RxView.clicks(binding.root)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe { openGameDetail(mActivity, item) }
            }
        }
    }

}
