package com.a3733.gamebox.widget.styleedittext.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Italic span that the editor's italic style creates.
 */
public class HMItalicSpan extends StyleSpan {

    public HMItalicSpan() {
        super(Typeface.ITALIC);
    }
}
