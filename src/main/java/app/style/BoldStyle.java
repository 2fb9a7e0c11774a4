/*
 * Bold style for the editor. It recognises bold spans and creates HMBoldSpan instances when spans
 * are applied or split.
 */
package app.style;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import com.a3733.gamebox.widget.styleedittext.span.HMBoldSpan;

public class BoldStyle extends SpanStyle<HMBoldSpan> {

    @Override
    public boolean matches(CharacterStyle span) {
        if (span instanceof StyleSpan) {
            // Bold-italic counts as a match too, so it is stripped along with bold.
            return ((StyleSpan) span).getStyle() == Typeface.BOLD
                    || ((StyleSpan) span).getStyle() == Typeface.BOLD_ITALIC;
        }
        return false;
    }

    @Override
    public HMBoldSpan createSpan() {
        return new HMBoldSpan();
    }

}
