/*
 * Draws one line of text centred in the view, then draws it again in progressTextColor, clipped to
 * the left part of the width, so the text seems to change colour as progress fills. The clipped
 * width is progress over maxProgress times the view width. Every setter stores its value and calls
 * invalidate, and onDraw reads the fields afresh on each pass. text must be set before the first
 * draw, because onDraw measures it.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DensityUtil;

/**
 * 带进度的 TextView
 */
public class ProgressTextView extends View {

    public TextPaint paint;
    public String text;
    public int textColor = Color.BLACK;
    public int progressTextColor = Color.WHITE;
    public float textSize;
    public Rect textBounds = new Rect();

    public float progress = 0; // 进度
    public float maxProgress = 100; // 最大进度
    public Rect clipRect = new Rect();

    public ProgressTextView(Context context) {
        super(context);
        initPaint();
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The default size is 12 sp, while setTextSize takes its argument in dp, so the two paths
     * convert with different units.
     */
    public final void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        textSize = DensityUtil.spToPx(12);
        paint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // fontMetrics.top is negative and bottom is positive, so this centres the glyph box
        // vertically. For example, with height 100, top -30 and bottom 8: (100 - 8 - 30) / 2 + 30
        // = 61. The box then spans 31 to 69 around the midpoint 50.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        canvas.drawText(text, (width - textBounds.width()) / 2, baseline, paint);

        clipRect.left = 0;
        clipRect.top = 0;
        // For example, progress 30 of maxProgress 100 in a 200 px wide view gives a right edge of
        // 60, so only the first 60 px of the second pass show.
        clipRect.right = (int)(progress / maxProgress * width);
        clipRect.bottom = height;

        // save and restore keep the progress clip from reaching later drawing on the same canvas.
        canvas.save();
        canvas.clipRect(clipRect);
        paint.setColor(progressTextColor);
        canvas.drawText(text, (width - textBounds.width()) / 2, baseline, paint);
        canvas.restore();
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 设置进度值
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度值
     */
    public void setProgress(int totalProgress, int progress) {
        // Returns without any change when either value is zero; the check on the total also keeps
        // the division below from dividing by zero.
        if (totalProgress == 0 || progress == 0) {
            return;
        }
        // The total is rescaled into this view's range with float math and then truncated. For
        // example, maxProgress 100, progress 3 and total 12 give 100 * 3 / 12 = 25.
        this.progress = (int) (maxProgress * progress / totalProgress);
        invalidate();
    }

    /**
     * 设置进度文字颜色
     */
    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        invalidate();
    }

    /**
     * 设置文字
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * 文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * 文字尺寸 dp
     */
    public void setTextSize(float textSize) {
        this.textSize = DensityUtil.dpToPx(textSize);
        paint.setTextSize(this.textSize);
        invalidate();
    }

}
