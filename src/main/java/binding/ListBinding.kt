package binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.melsavio.libraries.base.HMBaseAdapter

/**
 * RecyclerView 列表绑定适配器
 *
 * 提供 BindingAdapter 方式快速设置 RecyclerView 数据源。
 *
 * 使用方式（XML 布局中）：
 * ```xml
 * <RecyclerView bind:submitList="@{viewModel.list}" />
 * ```
 */
object ListBinding {

    /**
     * 提交列表数据到 RecyclerView
     *
     * @param view RecyclerView 实例
     * @param list 数据列表
     */
    @JvmStatic
    @BindingAdapter("submitList")
    @Suppress("UNCHECKED_CAST")
    fun submitList(view: RecyclerView, list: List<Any>?) {
        // Does nothing until an adapter is set. The adapter must be an HMBaseAdapter or the cast
        // throws. The true flag goes with every list update.
        view.adapter?.let { adapter ->
            (adapter as HMBaseAdapter<*>).addItems(list as List<Nothing>?, true)
        }
    }
}
