/*
 * Centres the text together with a left or right compound drawable as one block by shifting the
 * canvas before the normal TextView drawing; with neither drawable it uses plain centre gravity.
 */
package com.a3733.pccloud.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

//让带图标的文本内容居中
class DrawableCenterTextView : AppCompatTextView {
    /**
     * A null context throws at the !! before the view is built.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    )

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        //取得左边的图片
        val drawableLeft = drawables[0]
        //取得右边的图片
        val drawableRight = drawables[2]
        // Only the left and right drawables are checked; if both exist, the left one sets the
        // width and the right one is not counted.
        if (drawableLeft != null || drawableRight != null) {
            gravity = Gravity.CENTER_VERTICAL
            //文本的宽度
            val textWidth = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            var drawableWidth: Int
            var bodyWidth: Float
            if (drawableLeft != null) {
                drawableWidth = drawableLeft.intrinsicWidth
                bodyWidth = textWidth + drawableWidth + drawablePadding
            } else {
                drawableWidth = drawableRight!!.intrinsicWidth
                bodyWidth = textWidth + drawableWidth + drawablePadding
                // A right padding equal to the spare width lays the text and right drawable out
                // from the start edge, and the translate below then centres them.
                setPadding(0, 0, (width - bodyWidth).toInt(), 0)
            }
            // Example: width 300, text 100, drawable 24 and padding 8 give bodyWidth 132 and a
            // shift of (300 - 132) / 2 = 84 px.
            canvas.translate((width - bodyWidth) / 2, 0f)
        } else {
            gravity = Gravity.CENTER
        }
        super.onDraw(canvas)
    }
}
