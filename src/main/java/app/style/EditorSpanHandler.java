/*
 * Contract for one style in a rich-text editor: recognise its own spans, track enabled and active
 * state, follow text edits, expose an upload action, draw, and handle touch events.
 */
package app.style;

import android.graphics.Canvas;
import android.text.Editable;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;

public interface EditorSpanHandler {

    void setEnabled(boolean enabled);

    boolean matches(CharacterStyle span);

    boolean isActive();

    void upload();

    void beforeTextChanged(Editable editable, int i, int i1);

    void afterTextChanged(Editable editable, int i, int i1);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void draw(Canvas canvas);

    boolean onTouchEvent(MotionEvent event);
}
