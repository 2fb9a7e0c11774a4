/*
 * Draws the span's drawable inside a circular clip, vertically centred between the line's top and
 * bottom. The circle's diameter is the shorter side of the drawable's bounds, so a non-square
 * image is cut to its inscribed circle.
 */
package com.a3733.cwbgamebox.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Image span that shows its drawable cut to a circle, centred on the text line (an avatar in
 * front of a comment).
 */
public class CircularImageSpan extends ImageSpan {

    public CircularImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        // Example: top 0, bottom 60 and a drawable 40 high give transY 10, leaving 10 px above and
        // below.
        float transY = top + (bottom - top - bounds.height()) / 2f;
        // save and restore keep the translate and clip from affecting text drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        Path clip = new Path();
        clip.addCircle(bounds.width() / 2f, bounds.height() / 2f,
                Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        drawable.draw(canvas);
        canvas.restore();
    }
}
