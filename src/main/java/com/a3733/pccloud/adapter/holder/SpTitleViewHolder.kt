/*
 * Binds a section header by passing styling and the change-more callback to
 * PcIndexItemAdapter.bindTopStyle, then applies 7dp spacing to llTitle and always shows llTop. A
 * null bean leaves the views unchanged.
 */
package com.a3733.pccloud.adapter.holder

import android.view.View
import app.util2.DensityUtil
import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseDataViewHolder
import com.a3733.gamebox.bean.UpHomeSelectIndex.DataBean
import com.a3733.gamebox.databinding.LayoutUpIndexTopBinding
import com.a3733.pccloud.adapter.PcIndexItemAdapter
import app.util2.applySpacing

open class SpTitleViewHolder(
    val binding: LayoutUpIndexTopBinding,
    val changeMoreListener: ((bean: DataBean?) -> Unit)?,
    val isHomeTab: Boolean,
    adapter: HMBaseAdapter<*>?
) : HMBaseDataViewHolder<DataBean>(binding.root, adapter) {
    override fun onBindData(bean: DataBean?, position: Int) {
        bean.also { data ->
            data?.let {
                PcIndexItemAdapter.bindTopStyle(activity, data, binding, changeMoreListener, isHomeTab)
                binding.llTitle.applySpacing(DensityUtil.dpToPx(7f))
                // The title is hidden only when headerTitle is null or empty and actionCode is 0.
                // An empty title with actionCode 2 stays visible.
                binding.llTitle.visibility = if (data.headerTitle.isNullOrEmpty() && data.actionCode == 0) View.GONE else View.VISIBLE
                binding.llTop.visibility = View.VISIBLE
            }
        }
    }
}
