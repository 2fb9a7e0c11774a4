/*
 * Italic style handler: it claims any StyleSpan whose style is ITALIC or BOLD_ITALIC, so
 * bold-italic text counts as italic, and it creates an HMItalicSpan for new italic text.
 */
package app.style;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import com.a3733.gamebox.widget.styleedittext.span.HMItalicSpan;

public class ItalicStyleHandler extends SpanStyle<HMItalicSpan> {

    @Override
    public boolean matches(CharacterStyle span) {
        // A plain BOLD StyleSpan does not match.
        return span instanceof StyleSpan
                && (((StyleSpan) span).getStyle() == Typeface.ITALIC
                || ((StyleSpan) span).getStyle() == Typeface.BOLD_ITALIC);
    }

    @Override
    public HMItalicSpan createSpan() {
        return new HMItalicSpan();
    }
}
