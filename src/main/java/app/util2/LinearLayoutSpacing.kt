package app.util2

import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout

/**
 * Puts an empty gap of [px] pixels between the children of this row or column.
 */
fun LinearLayout.applySpacing(px: Int) {
    // A GradientDrawable with no colour is transparent, so only its size shows, as a gap.
    val gap = GradientDrawable()
    if (orientation == LinearLayout.HORIZONTAL) gap.setSize(px, 0) else gap.setSize(0, px)
    dividerDrawable = gap
    // Gaps go between children only, not before the first or after the last.
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}
