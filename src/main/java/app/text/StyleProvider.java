/*
 * Contract that can be dismissed and returns a SpanStyle for a StyleCallback.
 */
package app.text;

import app.style.SpanStyle;

public interface StyleProvider {

    void dismiss();

    SpanStyle getStyle(StyleCallback callback);
}
