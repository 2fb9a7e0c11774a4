/*
 * Horizontal row of text options for one category, with a fixed filter label and arrow icon on the
 * right that toggle an outside panel. addOptionString(bean) rebuilds the row and picks the initial
 * selection. Tapping an option updates selectText and selectId, calls onOptionSelectListener and
 * restyles every option. getOpSelectId reports the current id under the category key, and isShow
 * tracks whether the panel was last told to open.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import com.a3733.zyy.R
import recorder.CategoryRecorder
import app.util2.DensityUtil

//头部选项卡
class HeadOptionSelectView(context: Context) : RelativeLayout(context) , OpSelectIdProvider {
    lateinit var mContentView: LinearLayout

    var dataBean: BeanClassifyCateAll.Category? = null
    var filterDataBean: BeanClassifyCateAll.Category?=null

    var selectText: String? = null
    /**
     * Id of the selected option as a string; null when the category's own name is the selection or
     * no list item has the tapped title.
     */
    var selectId: String? = null
    var onOptionSelectListener: ((id: String, text: String) -> Unit)? = null
    var onLayoutStatusChangeListener: ((show: Boolean) -> Unit)?= null

    /**
     * Flipped by both the label and the icon, so the icon image and the open or closed state sent
     * to the listener stay in step.
     */
    var isShow = false
    var key = ""

    init {
        addSelectList()
    }

    private fun addSelectList() {
        // 初始化步骤 1: 创建水平滚动视图
        val scrollView = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // 设置水平滚动视图的布局参数，使其宽度自适应内容，高度自适应内容
        val scrollViewParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Leaves 68 dp on the right so the scrolling options stop before the filter label and
            // the 20 dp icon overlaid there.
            rightMargin = DensityUtil.dpToPx(68f)
        }
        this.addView(scrollView, scrollViewParams)

        // 初始化步骤 2: 创建内容区域的线性布局
        mContentView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // 将内容区域加入水平滚动视图
        scrollView.addView(mContentView)

        // 初始化步骤3: 创建浮在右侧的"筛选"按钮
        val tvFilter = TextView(context).apply {
            text = "筛选"
            textSize = 16f
            setTextColor(Color.parseColor("#32B768"))
            gravity = Gravity.RIGHT
        }

        val filterParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_RIGHT)
            addRule(CENTER_VERTICAL) // 文本垂直居中
            rightMargin = DensityUtil.dpToPx(22f) // 距离右边的边距
        }
        addView(tvFilter, filterParams)

        val tvImage = ImageView(context)
        // The icon sits at the right edge with no margin while the label keeps a 22 dp margin, so
        // the 20 dp icon falls inside that gap beside the label.
        val imageParams = LayoutParams(DensityUtil.dpToPx(20f), DensityUtil.dpToPx(20f))
        tvImage.apply {
            setImageResource(R.drawable.ic_classify_to_open)

            imageParams.addRule(ALIGN_PARENT_RIGHT)
            setPadding(DensityUtil.dpToPx(3f), DensityUtil.dpToPx(3f), DensityUtil.dpToPx(3f), DensityUtil.dpToPx(3f))

            imageParams.addRule(CENTER_VERTICAL)

            setOnClickListener {
                onToggleClick(this)
            }

        }
        // 3. 将图标和文本视图分别设置点击事件，并监听同一个共享的布局状态
        tvFilter.setOnClickListener {
           onToggleClickLabel(tvImage)
        }

        addView(tvImage, imageParams)
    }

    /**
     * Same toggle as onToggleClick, reached from the label; it changes the icon it is given, not
     * the label.
     */
    private fun onToggleClickLabel(tvImage: ImageView) {
        if (isShow) {
            tvImage.setImageResource(R.drawable.ic_classify_to_open) // 要隐藏了，就显示"打开"图标
            onLayoutStatusChangeListener?.invoke(false) // 关闭内部布局
        } else {
            tvImage.setImageResource(R.drawable.ic_classify_to_close) // 要显示了，就显示"关闭"图标
            onLayoutStatusChangeListener?.invoke(true) // 打开内部布局
        }
        isShow = !isShow
    }

    private fun onToggleClick(imageView: ImageView) {
        if (isShow) {
            imageView.setImageResource(R.drawable.ic_classify_to_open) // 要隐藏了，就显示"打开"图标
            onLayoutStatusChangeListener?.invoke(false) // 关闭内部布局
        } else {
            imageView.setImageResource(R.drawable.ic_classify_to_close) // 要显示了，就显示"关闭"图标
            onLayoutStatusChangeListener?.invoke(true) // 打开内部布局
        }
        isShow = !isShow
    }

    //选项点击
    private fun addOptionString(it: View) {
        val textView = it as HeadOptionView
        //如果选择的和当前的一样则返回
        if (selectText == textView.text.toString()) return
        selectText = textView.text.toString()
        // Looks the title up in the stored category and takes the first match. A title not in the
        // list, such as the category name, gives the listener an empty id.
        val id = dataBean?.list?.find { item ->
            item.title == selectText
        }?.id?.toString()
        selectId = id
        //回调选中的id和文案
        onOptionSelectListener?.invoke(id ?: "", selectText!!)
        updateSelectedStatus()
    }

    /**
     * 添加筛选或选项文案布局
     */
    fun addOptionString(bean: BeanClassifyCateAll.Category, isFilter: Boolean = false) {
        key = bean.key
        if (bean.id == 2){
            CategoryRecorder.record(bean)
        }

        // An empty list hides the view and returns before the old options are removed or the
        // selection changes.
        if (bean.list.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // Filter beans replace the shown options but not dataBean, so later taps still look ids up
        // in the last non-filter category.
        if (!isFilter) dataBean = bean

        mContentView.removeAllViews()

        // Example: with an empty name and list [A, B], A is selected with A's id. With name X, an
        // X option is added before A and B, X is selected and selectId is left null.
        selectText = if (bean.name.isEmpty()) {
            // 名称为空时选中第一项
            bean.list[0].title
        } else {
            bean.name
        }
        selectId = if (bean.name.isEmpty()) bean.list[0].id?.toString() else null

        // 设置间距
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, DensityUtil.dpToPx(10f), 0)
        }

        mContentView.apply {
            setPadding(0, DensityUtil.dpToPx(10f), 0, DensityUtil.dpToPx(10f))
        }

        if (bean.name.isNotEmpty()) {
            createOptionView(bean.name).also {
                mContentView.addView(it, params)
            }
        }

        bean.list.forEach { item ->
            createOptionView(item.title).also {
                mContentView.addView(it, params)
            }
        }
    }

    fun setFilter(s: Int) {

    }

    fun createOptionView(text: String): HeadOptionView {
        return HeadOptionView(context).apply {
            setOptionText(text)
            setSelectedStatus(text == selectText)
            setOnClickListener { addOptionString(it) }
        }
    }

    /**
     * Returns one entry mapping the last added category's key to selectId, which may be null.
     */
    override fun getOpSelectId(): Map<String, String?> {
        return HashMap<String, String?>().also { it[key] = selectId }
    }

    /**
     * 更新所有标签的选中状态
     */
    fun updateSelectedStatus() {
        // Matches by displayed text, so every option whose title equals selectText is shown as
        // selected.
        for (i in 0 until mContentView.childCount) {
            (mContentView.getChildAt(i) as HeadOptionView).apply {
                setSelectedStatus(this.text.toString() == selectText)
            }
        }
    }

}
