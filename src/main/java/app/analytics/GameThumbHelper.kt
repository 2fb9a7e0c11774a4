/*
 * Stateless helpers for picking a game's video thumbnail URL and underlining a TextView's text.
 */
package app.analytics

import android.graphics.Paint
import android.widget.TextView
import com.a3733.gamebox.bean.BeanGame

object GameThumbHelper {
    fun getThumbUrl(mGame : BeanGame?): String? {
        // A null game, a null thumbnail or an empty thumbnail all give an empty string, never
        // null.
        return if (mGame?.videoThumb?.isNotEmpty() ?: false) {
            mGame?.videoThumb
        } else ""
    }

    fun underlineText(textView: TextView) {
        textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textView.paint.isAntiAlias = true
    }
}
