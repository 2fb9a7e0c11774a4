/*
 * Shows draft items in a list with their content and formatted creation time, and supports a
 * selection mode. When isSelectStyle is true, each row shows a leading selector drawable whose
 * selected state follows the item's isSelect flag, and a throttled click flips that flag while
 * keeping selectRecords, a list of item positions, in step. selectAll and selectNone set every
 * item's flag, rebuild selectRecords and then redraw all rows. Clicks reach onItemClickListener
 * whether or not selection mode is on.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.gamebox.bean.BeanUpDrafts
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.DateUtils
import java.util.concurrent.TimeUnit

class UpDraftsAdapter(activity: Activity?) : HMBaseAdapter<BeanUpDrafts.ItemBean>(activity) {

    var isSelectStyle = false
    /**
     * Holds positions rather than item objects, and each position is added at most once because of
     * the contains checks.
     */
    var selectRecords = ArrayList<Int>()
    var onItemClickListener: ((BeanUpDrafts.ItemBean) -> Unit)? = null

    fun isSelectAll(): Boolean {
        // Compares counts only, so with no items and no records it is also true (0 == 0).
        return items.size == selectRecords.size
    }

    override fun onCreate(parent: ViewGroup, viewType: Int): HMBaseViewHolder {
        return ViewHolder(getItemView(parent, R.layout.item_up_draft))
    }

    inner class ViewHolder(itemView: View) : HMBaseViewHolder(itemView) {

        @BindView(R.id.tvContent)
        lateinit var tvContent: TextView

        @BindView(R.id.tvTime)
        lateinit var tvTime: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(i: Int) {
            val item = getItem(i)
            // The click handler reads this tag at click time, so it acts on the position of the
            // latest bind rather than one captured earlier.
            itemView.tag = i
            tvContent?.text = item.content
            tvTime?.text = DateUtils.formatTime(item.create_time)
            val drawable: Drawable = activity.resources.getDrawable(R.drawable.selector_up_draft_del)
            tvContent?.setCompoundDrawablesWithIntrinsicBounds(
                if (!isSelectStyle) null else drawable, null, null, null
            )
            tvContent?.isSelected = item.isSelect
            // 点击防抖，500 毫秒内只响应一次
            RxView
                .clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { o: Any? ->
                    val position = itemView.tag.toString().toInt()
                    val itemBean = getItem(position)
                    if (isSelectStyle) {
                        itemBean.isSelect = !itemBean.isSelect
                        if (itemBean.isSelect) {
                            // 如果选中则加入records记录中
                            if (!selectRecords.contains(position)) {
                                selectRecords.add(position)
                            }
                        } else {
                            // Boxing to Integer makes remove delete this position value rather
                            // than the element at that index.
                            selectRecords.remove(Integer.valueOf(position))
                        }
                        Log.e("selectRecords", selectRecords.toString())
                        notifyItemChanged(position)
                    }
                    // Runs in both modes, and in selection mode only after the flag has been
                    // flipped.
                    onItemClickListener?.invoke(itemBean)
                }


        }
    }

    fun selectAll() {
        items.forEachIndexed { index, itemBean ->
            itemBean.isSelect = true
            if (!selectRecords.contains(index)) {
                selectRecords.add(index)
            }
        }
        notifyDataSetChanged()

    }

    fun selectNone() {
        items.forEach {
            it.isSelect = false
        }
        selectRecords.clear()
        notifyDataSetChanged()
    }
}
