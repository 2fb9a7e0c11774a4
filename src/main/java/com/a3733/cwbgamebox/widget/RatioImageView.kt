/*
 * Keeps an image at a fixed width-to-height ratio, read from the RatioImageView XML attribute or
 * set with setRatio. onMeasure turns the given width into an exact height of width / ratio. If the
 * width is 0, it instead turns the height into an exact width of height * ratio. A ratio of 0
 * leaves measuring unchanged.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.a3733.gamebox.R

class RatioImageView : AppCompatImageView {

    private var ratio = 0.0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        // Index 0 of the styleable array is read with a default of 0, so the ratio stays off
        // unless the attribute is set.
        ratio = ta.getFloat(0, 0.0f)
        ta.recycle()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        var widthMeasureSpec = widthMeasureSpec
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        if (ratio != 0.0f) {
            if (width > 0) {
                // For example, width 300 px and ratio 1.5 give an exact height of 200 px.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((width / ratio).toInt(), View.MeasureSpec.EXACTLY)
            } else {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((height * ratio).toInt(), View.MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Does not request a new layout, so the new ratio takes effect on the next measure pass.
     */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }
}
