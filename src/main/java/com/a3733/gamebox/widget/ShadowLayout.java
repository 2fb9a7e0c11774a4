/*
 * A FrameLayout that paints a soft rounded shadow behind its children. Before drawing them,
 * dispatchDraw fills shadowLayers (ten by default) rounded rectangles, each grown outward by
 * spread pixels from the padded content area. Every layer is faint, so overlapping layers build up
 * density toward the middle. The setters change the color, corner radius and spread, then
 * invalidate to redraw.
 */
package com.a3733.gamebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

import app.util2.DensityUtil;

@SuppressLint("ResourceAsColor")
public class ShadowLayout extends FrameLayout {

    public Paint paint;

    public int shadowLayers = 10; // 绘制层次
    public float radius; // 圆角
    public RectF shadowRect;
    public int spread;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.gray220));

        // Radius (60dp) and spread (1dp) are converted to pixels once here, whereas setRadius and
        // setPx take pixel values directly.
        radius = DensityUtil.dpToPx(60);
        spread = DensityUtil.dpToPx(1);

        shadowRect = new RectF();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        paint.setAlpha(15);

        int l = getPaddingLeft();
        int r = getPaddingRight();
        int t = getPaddingTop();
        int b = getPaddingBottom();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < shadowLayers; i++) {
            // Every layer gets the same alpha: 15 minus the layer count, which is 5 with ten
            // layers. Only the overlap makes the inner area darker.
            paint.setAlpha(15 - shadowLayers);

            // Layer i reaches i * spread past each padding edge; with a 3px spread, layer 9 lies
            // 27px outside, so the padding is where the shadow shows.
            shadowRect.left = l - i * spread;
            shadowRect.top = t - i * spread;
            shadowRect.right = width - r + i * spread;
            shadowRect.bottom = height - b + i * spread;

            canvas.drawRoundRect(shadowRect, radius, radius, paint);
        }

        // Calling super last draws the children on top of the shadow layers.
        super.dispatchDraw(canvas);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * px is the spread in pixels between successive layers.
     */
    public void setPx(int px) {
        spread = px;
        invalidate();
    }
}
