/*
 * Shared base for the virtual-key drawers. The constructor prepares a filled, anti-aliased button
 * paint and a centred white text paint. Subclasses draw one key on each drawVirtualKey call.
 * setSurfaceSize must be called first, because key positions are computed from the stored surface
 * width and height.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.privilin.hmcp.beans.PointCoord;

/**
 * 虚拟按键基类，定义虚拟按键的绘制逻辑
 */
public abstract class BaseVirtualKeyView {
    /**
     * Fallback key size in unscaled units, used by subclasses when a coordinate has zero width or
     * height.
     */
    protected final int DEFAULT_KEY_WIDTH = 54;
    protected final int DEFAULT_KEY_HEIGHT = 54;
    protected float surfaceWidth, surfaceHeight;
    protected Paint textPaint, buttonPaint;
    protected Context context;

    public BaseVirtualKeyView(Context context) {
        this.context = context;

        buttonPaint = new Paint();
        buttonPaint.setStyle(Paint.Style.FILL);
        buttonPaint.setAntiAlias(true);
        buttonPaint.setColor(Color.parseColor("#3B4A59"));
        buttonPaint.setFilterBitmap(true);
        buttonPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // 20sp is converted to pixels with the device display metrics, so the label size follows
        // the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true); // 👈 启用子像素渲染
        textPaint.setFilterBitmap(true);
        textPaint.setDither(true);
    }

    public abstract void setupPaint();

    public abstract void drawVirtualKey(Canvas canvas, PointCoord pointCoord, float scaleX, float scaleY);

    /**
     * Each key's x and y are multiplied by these values, so if they stay zero every key is drawn
     * at the origin.
     */
    public void setSurfaceSize(float width, float height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }
}
