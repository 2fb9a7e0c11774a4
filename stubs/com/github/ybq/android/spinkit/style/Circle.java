// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit, not served): a small animated spinner drawable.
// The circle style: twelve dots in a ring, each brightening in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class Circle extends SpriteContainer {
    private static final int DOTS = 12;

    @Override
    protected void drawFrame(Canvas canvas, Rect bounds, float progress) {
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float radius = size / 2f;
        float dotRadius = radius / 6f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        int lead = (int) (progress * DOTS) % DOTS;
        for (int i = 0; i < DOTS; i++) {
            int behind = (lead - i + DOTS) % DOTS;
            paint.setAlpha(getAlpha() * (DOTS - behind) / DOTS);
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            float x = cx + (float) Math.cos(angle) * (radius - dotRadius);
            float y = cy + (float) Math.sin(angle) * (radius - dotRadius);
            canvas.drawCircle(x, y, dotRadius, paint);
        }
    }
}
