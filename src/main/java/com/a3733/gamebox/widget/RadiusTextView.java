/*
 * Rounds the corners by 4 dp through an outline provider and clips to that outline, so nothing
 * outside the rounded rectangle is drawn.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatTextView;

import app.util2.DensityUtil;

/**
 * A text label with rounded corners: its background is clipped to a rounded rectangle.
 */
public class RadiusTextView extends AppCompatTextView {

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels once, when the view is built; the one-argument constructor reaches
        // here with null attributes.
        final float radius = DensityUtil.dpToPx(4f);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current size each time it is asked for, so
                // it follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
