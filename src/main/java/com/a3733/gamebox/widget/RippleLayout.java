/*
 * Draws a solid rounded rectangle inside the padding, with fading outlines that spread outward
 * from it into the padding and leave one after another. Each dispatchDraw draws and ages every
 * live wave, removes the finished ones and paints the solid rectangle. It adds a new wave once
 * 1200 ms have passed, and reschedules itself every 20 ms while running. The waves and the
 * rectangle share one Paint, whose alpha each wave changes. start begins the loop and reverse
 * stops it and clears the waves.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.DensityUtil;

/**
 * 水波纹布局
 */
public class RippleLayout extends FrameLayout {

    public Paint paint;
    public float radius;
    public RectF rect;
    public List<Wave> waves;

    public boolean running = false;
    public long startTime;
    public long lastRippleTime; // 上一次水波发射时间
    public float waveSpeed = 0.6f;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff5cb5f3);

        radius = DensityUtil.dpToPx(5);
        rect = new RectF();
        waves = new ArrayList<>();

        int minScreenSize = Math.min(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        // The spread per frame scales with the smaller screen side. For example, 1080 px gives 0.8
        // px per frame and 720 px gives about 0.53.
        waveSpeed = minScreenSize / 1080f * 0.8f;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Waves are drawn before the solid rectangle and the children, so they sit behind both. A
        // wave is removed once its draw reports that it has faded out.
        Iterator<Wave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().draw(canvas, paint)) {
                iterator.remove();
            }
        }

        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = getMeasuredWidth() - getPaddingRight();
        rect.bottom = getMeasuredHeight() - getPaddingBottom();

        // Each wave leaves its own alpha on the shared paint, so full opacity is restored before
        // the solid rectangle is drawn.
        paint.setAlpha(255);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // lastRippleTime starts at 0 and reverse sets it back to 0, so the first draw after either
        // one adds a wave at once.
        if (System.currentTimeMillis() - lastRippleTime >= 1200) {
            lastRippleTime = System.currentTimeMillis();
            waves.add(new Wave());
        }

        // This posts the next frame only while running. Once running is false, the loop ends after
        // the current frame.
        if (running) {
            postInvalidateDelayed(20);
        }

        super.dispatchDraw(canvas);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * 启动水波纹
     */
    public void start() {
        // Posting only on the first start keeps repeated calls from starting a second 20 ms loop.
        if (!running) {
            postInvalidateDelayed(20);
        }
        running = true;
    }

    public void reverse() {
        running = false;
        waves.clear();
        lastRippleTime = 0;
    }

    public class Wave {
        public int alpha;
        public float spread;
        public float cornerRadius;
        public float speedStep;

        public int alphaStep; // 透明度变化值

        public RectF bounds;

        public Wave(int alphaStep, float speedStep) {
            this.alpha = 120;
            this.cornerRadius = radius;
            this.alphaStep = alphaStep;
            this.bounds = new RectF();
            this.speedStep = speedStep;
        }

        public Wave() {
            this.alpha = 120;
            this.cornerRadius = radius;
            this.alphaStep = 1;
            this.bounds = new RectF();
            this.speedStep = waveSpeed;
        }

        /**
         * Sizes the outline from the spread reached so far, then grows the spread and the corner
         * radius and fades the alpha for the next call. It returns true when the wave should be
         * removed.
         */
        public boolean draw(Canvas canvas, Paint paint) {

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            bounds.left = getPaddingLeft() - spread;
            bounds.top = getPaddingTop() - spread;
            bounds.right = width - getPaddingRight() + spread;
            bounds.bottom = height - getPaddingBottom() + spread;

            // The alpha is set before it is decremented, so this frame draws with the old value.
            // Starting from 120 with a step of 1, a wave is drawn 120 times, about 2.4 s at 20 ms
            // per frame.
            paint.setAlpha(alpha);

            spread += speedStep;

            // The expanding edges are clamped to the view, so a wave grows through the padding and
            // then stays at the view's border while it fades.
            if (bounds.left < 0) {
                bounds.left = 0;
            }

            if (bounds.top < 0) {
                bounds.top = 0;
            }

            if (bounds.right > width) {
                bounds.right = width;
            }

            if (bounds.bottom > height) {
                bounds.bottom = height;
            }

            cornerRadius += 0.1f;

            alpha -= alphaStep;
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

            return alpha <= 0;
        }
    }
}
