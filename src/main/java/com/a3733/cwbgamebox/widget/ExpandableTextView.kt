/*
 * TextView that, once laid out, cuts text longer than maxLines at the end of the last allowed line
 * and appends an ellipsis plus a coloured expand label. setText stores the full text and posts
 * applyCollapsedText. The collapsed result is cached, so setting the same text again reuses it,
 * while changing the label or its colour rebuilds it.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.a3733.gamebox.R

/**
 * 通过设置[expandText]和[maxLines]属性，当内容超过[maxLines]行时，
 * 在末尾展示[expandText]。
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 初始折叠时最多显示的行数。
     */
    private var maxLines = 3

    /**
     * 展开按钮的文字。
     */
    private var expandText: String? = "全文"

    /**
     * 展开按钮的颜色。
     */
    private var expandTextColor: Int = Color.GREEN

    /**
     * Full text last passed to setText; expandedText holds the cached collapsed version built from
     * it, and stays null until a collapse happens.
     */
    private var originalText: CharSequence? = null
    private var expandedText: SpannableStringBuilder? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView).apply {
            try {
                maxLines = getInt(3, 3)
                expandText = getString(23) ?: "全文"
                expandTextColor = getColor(24, Color.GREEN)
            } finally {
                recycle()
            }
        }
        setMaxLines(maxLines)
    }

    fun setExpandText(text: String?) {
        if (expandText != text) {
            // 如果内容变化，清除折叠文本缓存并重新设置原始文本以确保重新计算和重新绘制
            expandedText = null
            expandText = text
            originalText?.let { setText(it) }
        }
        expandText = text
        applyCollapsedText()
    }

    fun setExpandTextColor(color: Int) {
        expandTextColor = color
        applyCollapsedText()
    }

    /**
     * Example: with maxLines 3 and the third line ending at offset 80, it keeps characters 0 to 76
     * and adds "... " and the label. Text within maxLines is left as it is. If the layout is not
     * ready or the cut is out of range, the catch resets plain text.
     */
    private fun applyCollapsedText() {
        try {
            val originalText = originalText ?: return
            if (lineCount > maxLines) {
                val end = layout.getLineEnd(maxLines - 1)
                // 末尾让出3个字符的位置给省略号和展开文字
                val partialText = originalText.subSequence(0, end - 3)
                val collapsedText = SpannableStringBuilder(partialText).apply {
                    append("... ")
                    append(expandText, ForegroundColorSpan(expandTextColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // super.setText skips this class's override, so the caches stay and the collapse
                // is not posted again.
                super.setText(collapsedText, BufferType.SPANNABLE)
                this.expandedText = collapsedText
            }
        } catch (e: Exception) {
            super.setText(text, BufferType.NORMAL)
            setMaxLines(maxLines)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Compares strings only, so the same text with different spans still reuses the cached
        // collapse.
        if (originalText?.toString() == text?.toString() && expandedText != null) {
            // 文本未变时复用已折叠的文本
            super.setText(expandedText, BufferType.SPANNABLE)
            return
        }
        originalText = null
        expandedText = null
        val str: Spannable = if (text is Spannable) {
            text
        } else {
            SpannableString(text ?: "")
        }
        super.setText(str, type)
        originalText = str
        // 等待 View 布局完成后再处理折叠
        post { applyCollapsedText() }
    }
}
