/*
 * Clips the children to a rounded rectangle the size of the view, with a separate radius for each
 * corner. The radii come from XML attributes or from setRadius. dispatchDraw rebuilds the clip
 * path on every draw, so changes to size or radius take effect on the next frame. Setting
 * clipEnabled to false draws the children unclipped.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class RadiusFrameLayout extends FrameLayout {

    public float radiusTopLeft;
    public float radiusBottomLeft;
    public float radiusTopRight;
    public float radiusBottomRight;

    public RectF rect;
    public Path path;

    public boolean clipEnabled = true;

    public RadiusFrameLayout(@NonNull Context context) {
        super(context);
        loadAttributes(null);
    }

    public RadiusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public RadiusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attributeSet) {
        path = new Path();
        rect = new RectF();
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.RadiusFrameLayout);

            // Index 0 holds a single radius for all corners; the default -1 marks it as absent, so
            // the per-corner values are read instead.
            float radius = typedArray.getDimension(0, -1);

            if (radius == -1) {
                // The per-corner indices are 3 top-left, 4 top-right, 1 bottom-left and 2
                // bottom-right; any missing value falls back to 0.
                radiusTopLeft = typedArray.getDimension(3, 0);
                radiusTopRight = typedArray.getDimension(4, 0);
                radiusBottomLeft = typedArray.getDimension(1, 0);
                radiusBottomRight = typedArray.getDimension(2, 0);

                typedArray.recycle();
            } else {
                radiusTopLeft = radiusTopRight = radiusBottomLeft = radiusBottomRight = radius;
                typedArray.recycle();
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (clipEnabled) {
            // The path and rect are reused objects, so they are reset and refilled from the
            // current measured size on every draw.
            path.reset();
            rect.left = 0;
            rect.top = 0;
            rect.right = getMeasuredWidth();
            rect.bottom = getMeasuredHeight();

            // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so bottom-left comes last.
            path.addRoundRect(rect, new float[]{
                    radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft,
            }, Path.Direction.CCW);

            canvas.save();
            // Only what super.dispatchDraw paints, meaning the children, falls inside this clip.
            canvas.clipPath(path, Region.Op.INTERSECT);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    public void setRadius(float radius) {
        radiusTopLeft = radius;
        radiusTopRight = radius;
        radiusBottomLeft = radius;
        radiusBottomRight = radius;

        invalidate();
    }

    /**
     * The arguments come in the order top-left, top-right, bottom-left, bottom-right, which
     * differs from the order of the array in dispatchDraw.
     */
    public void setRadius(float tl, float tr, float bl, float br) {
        radiusTopLeft = tl;
        radiusTopRight = tr;
        radiusBottomLeft = bl;
        radiusBottomRight = br;

        invalidate();
    }

}
