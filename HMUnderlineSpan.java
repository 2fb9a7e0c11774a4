package com.a3733.gamebox.widget.styleedittext.span;

import android.text.style.UnderlineSpan;

/**
 * Underline span that the editor's underline style creates.
 */
public class HMUnderlineSpan extends UnderlineSpan {
}
