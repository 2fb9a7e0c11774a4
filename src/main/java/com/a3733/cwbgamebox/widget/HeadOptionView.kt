/*
 * Text option used by HeadOptionSelectView: setOptionText applies the text, padding and a grey
 * size-16 style, and setSelectedStatus switches between 20 bold and 16 regular.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import app.util2.DensityUtil

//选择项
class HeadOptionView(context: Context) : AppCompatTextView(context) {

    //选中的字体大小
    private  val  selectedTextSize =20f
    //未选中字体大小
    private val textSize = 16f

    fun setOptionText(text: String) {
        this.text = text
        setPadding(
            DensityUtil.dpToPx(0f),
            DensityUtil.dpToPx(5f),
            DensityUtil.dpToPx(12f),
            DensityUtil.dpToPx(5f)
        )
        setTextSize(textSize)
        setTextColor(Color.parseColor("#333333"))
    }

    /**
     * setTextSize(Float) is in sp, so selection grows the text from 16 sp to 20 sp; fake bold
     * draws it heavier without a bold font.
     */
    fun setSelectedStatus(selected: Boolean) {
        if (selected) {
            setTextSize(selectedTextSize)
            paint.isFakeBoldText = true
        } else {
            setTextSize(textSize)
            paint.isFakeBoldText = false
        }
    }
}
