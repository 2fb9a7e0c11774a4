/*
 * Shows a user's feedback entries. Type and description each follow a grey label built as HTML,
 * the reply line appears only when there is reply text, and the game line appears only when a game
 * name is present. Rows with a game name open the cloud game detail screen on tap, provided the
 * game id is neither empty nor "0"; rows without one have their tap handler removed.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.databinding.ItemPcFeedbackBinding
import com.a3733.pccloud.bean.BeanFeedBackList.BeanFeedback
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class PcFeedbackAdapter : BaseVBAdapter<BeanFeedback> {

    constructor(activity: Activity) : super(activity)

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding: ItemPcFeedbackBinding =
            getBinding(parent, R.layout.item_pc_feedback) as ItemPcFeedbackBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcFeedbackBinding) : HMBaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val item: BeanFeedback = getItem(position) as BeanFeedback

            // Html.fromHtml renders the font tag, so only the label is coloured #666666 and the
            // value keeps the view's own colour.
            binding.tvType.text = Html.fromHtml(
                "<font color=#666666>反馈类型：</font>"
                        + item.type_name
            )
            binding.tvDesc.text = Html.fromHtml(
                "<font color=#666666>详细说明：</font>"
                        + item.content
            )
            binding.tvReply.text = item.push_content
            binding.tvReply.visibility =
                if (item.push_content.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (item.game_name.isNullOrEmpty()) {
                binding.tvGameName.visibility = View.GONE
                // Rows are recycled, so a row that earlier showed a game could keep that game's
                // click handler; clearing it stops a tap here from opening another game.
                binding.root.setOnClickListener(null)
                return
            }

            binding.tvGameName.visibility = View.VISIBLE
            binding.tvGameName.text = item.game_name

            val gameId = item.game_id
            // The game id is read once at bind time and passed to the handler; taps within 500 ms
            // of an accepted one are ignored.
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onGameClick(gameId, this@PcFeedbackAdapter, it) }
        }

        private fun onGameClick(gameId: String?, adapter: PcFeedbackAdapter, o: Any) {
            // An id that is null, empty or "0" means there is no game to open, so the tap is
            // ignored even when a name is shown.
            if (gameId.isNullOrEmpty() || gameId == "0") {
                return
            }

            PcCloudGameDetailActivity.start(adapter.mActivity, gameId)
        }
    }

}
