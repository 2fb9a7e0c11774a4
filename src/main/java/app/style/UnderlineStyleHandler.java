/*
 * Underline style handler: any UnderlineSpan, subclasses included, counts as its span, and new
 * underlines are created as HMUnderlineSpan.
 */
package app.style;

import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;

import com.a3733.gamebox.widget.styleedittext.span.HMUnderlineSpan;

public class UnderlineStyleHandler extends SpanStyle<HMUnderlineSpan> {

    @Override
    public boolean matches(CharacterStyle span) {
        return span instanceof UnderlineSpan;
    }

    @Override
    public HMUnderlineSpan createSpan() {
        return new HMUnderlineSpan();
    }
}
