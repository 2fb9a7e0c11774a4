/*
 * Shows a horizontally scrolling row of selectable text options built from a Category: an optional
 * first option for the category name, then one option per list item. addOptionString rebuilds the
 * row and picks the selected text, keeping an earlier selectId if an item still has it. Each
 * option created by createOptionView resolves selectId by title and handles clicks: it updates the
 * selection, calls the listener, then recolors every child through refreshSelectStatus. Selection
 * is tracked by title text, and getOpSelectId reports the current id under the category key.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.util2.DensityUtil
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll.Category

class OptionSelectView(context: Context) : HorizontalScrollView(context), OpSelectIdProvider {

    lateinit var mContentView: LinearLayout

    var dataBean: Category? = null
    var filterDataBean: Category? = null
    var selectText: String? = null
    var selectId: String? = null
    var onOptionSelectListener: ((id: String?, title: String) -> Unit)? = null
    var key: String = ""

    init {
        initView()
    }

    private fun initView() {
        isHorizontalScrollBarEnabled = false
        mContentView = LinearLayout(context)
        mContentView.orientation = LinearLayout.HORIZONTAL
        mContentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(mContentView)
    }

    /**
     * key is set before the empty check, so a hidden row still reports its key; ids are looked up
     * in dataBean, which changes only when isFilter is false.
     */
    fun addOptionString(bean: Category, isFilter: Boolean = false) {
        this.key = bean.key
        if (bean.list.isEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        if (!isFilter) {
            dataBean = bean
        }
        mContentView.removeAllViews()

        // 已有选中 id 且在列表中时按 id 找回标题，否则清空 id 并用分类名，分类名为空则取第一项
        selectText = if (selectId != null && bean.list.any { it.id.toString() == selectId }) {
            val findItem = bean.list.find { it.id.toString() == selectId }
            findItem?.title
        } else {
            selectId = null
            // bean.list is non-empty here because of the early return; with name "" and titles
            // "A", "B", selectText becomes "A".
            bean.name.ifEmpty { bean.list[0].title }
        }
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each option gets a 10dp right margin, and the container gets 10dp top and bottom
        // padding.
        lp.setMargins(0, 0, DensityUtil.dpToPx(10f), 0)
        mContentView.setPadding(0, DensityUtil.dpToPx(10f), 0, DensityUtil.dpToPx(10f))

        // The name option usually matches no item title, so selecting it leaves selectId null.
        if (bean.name.isNotEmpty()) {
            val optionView = createOptionView(bean.name)
            mContentView.addView(optionView, lp)
        }
        for (subItemBean in bean.list) {
            val optionView = createOptionView(subItemBean.title)
            mContentView.addView(optionView, lp)
        }
    }

    private fun createOptionView(text: String): OptionView {
        val optionView = OptionView(context)
        optionView.setOptionText(text)
        // The view whose text equals selectText resolves the id by title; with duplicate titles,
        // find returns the first match.
        if (text == selectText) {
            selectId = dataBean?.let {
                it.list.find { subItem ->
                    subItem.title == selectText
                }?.id?.toString()
            }
        }
        optionView.setSelectedStatus(text == selectText)
        optionView.setOnClickListener { view ->
            val optionView = view as OptionView
            // Clicking the option that is already selected does nothing, so the listener fires
            // only when the selection changes.
            if (selectText == optionView.text.toString()) {
                return@setOnClickListener
            }
            selectText = optionView.text.toString()
            selectId = dataBean?.let {
                it.list.find { subItem ->
                    subItem.title == selectText
                }?.id?.toString()
            }
            // selectText was just assigned a non-null string, so the !! holds.
            onOptionSelectListener?.invoke(selectId, selectText!!)
            refreshSelectStatus()
        }
        return optionView
    }

    fun setFilter(pid: String) {
    }

    /**
     * Goes back to the category-name option without calling the listener; with an empty name,
     * nothing is highlighted unless some title is also empty.
     */
    fun cleanSelect() {
        selectId = null
        selectText = dataBean?.name
        refreshSelectStatus()
    }

    /**
     * Every child is cast to OptionView, so the container must hold only views from
     * createOptionView.
     */
    private fun refreshSelectStatus() {
        val childCount = mContentView.childCount
        for (i in 0 until childCount) {
            val optionView = mContentView.getChildAt(i) as OptionView
            optionView.setSelectedStatus(optionView.text.toString() == selectText)
        }
    }

    /**
     * Returns a single entry, key to selectId, whose value may be null.
     */
    override fun getOpSelectId(): Map<String, String?> {
        val selectIdsParams = HashMap<String, String?>()
        selectIdsParams[key] = selectId
        return selectIdsParams
    }

}
