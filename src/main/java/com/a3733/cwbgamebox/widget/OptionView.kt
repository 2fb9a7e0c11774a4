/*
 * Draws one option as a text label: setOptionText sets the text, 12dp/5dp padding, 14sp size and
 * the gray color, and setSelectedStatus switches between green text with the selected background
 * and gray text with the unselected background.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import app.util2.DensityUtil
import com.a3733.zyy.R

class OptionView(context: Context) : AppCompatTextView(context) {

    private val selectedColor = Color.parseColor("#5ABF73")
    private val normalColor = Color.parseColor("#555555")

    fun setOptionText(text: String) {
        this.text = text
        setPadding(DensityUtil.dpToPx(12f), DensityUtil.dpToPx(5f), DensityUtil.dpToPx(12f), DensityUtil.dpToPx(5f))
        textSize = 14f
        setTextColor(normalColor)
    }

    fun setSelectedStatus(select: Boolean) {
        if (select) {
            setTextColor(selectedColor)
            setBackgroundResource(R.drawable.button_select_gray_rp50)
        } else {
            setTextColor(normalColor)
            setBackgroundResource(R.drawable.button_unselect_gray_rp50)
        }
    }
}
