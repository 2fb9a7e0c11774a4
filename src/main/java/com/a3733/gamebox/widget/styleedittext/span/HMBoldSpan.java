package com.a3733.gamebox.widget.styleedittext.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Bold span that the editor's bold style creates, so its own spans can be told from pasted ones.
 */
public class HMBoldSpan extends StyleSpan {

    public HMBoldSpan() {
        // Same Typeface.BOLD as a plain StyleSpan; only the class differs for span lookups.
        super(Typeface.BOLD);
    }
}
