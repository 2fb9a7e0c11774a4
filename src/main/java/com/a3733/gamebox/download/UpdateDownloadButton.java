/*
 * Custom-drawn pill button that paints a light track, a yellow fill and centered bold text. A
 * progress of -1, the starting value, fills the whole pill; any other value fills the width times
 * progress divided by max. Each setter stores its value and calls invalidate() so onDraw repaints.
 * The clickable flag is only stored and read back through setClick and isClick.
 */
package com.a3733.gamebox.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UpdateDownloadButton extends View {
    public Paint fillPaint;
    public Paint textPaint;
    public int max;
    public int progress;
    public String text;
    public final int backgroundColor;
    public boolean clickable;

    public UpdateDownloadButton(@NonNull Context context) {
        super(context);
        max = 100;
        progress = -1;
        backgroundColor = 0xffffe139;
        clickable = true;
        initPaints(context);
    }

    public UpdateDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        max = 100;
        progress = -1;
        backgroundColor = 0xffffe139;
        clickable = true;
        initPaints(context);
    }

    public final void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xff191b1f);
        textPaint.setAntiAlias(true);
        // Size is 16 scaled pixels converted with scaledDensity, so it follows the user's
        // font-size setting.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius equals the shorter side, which fully rounds both ends.
        int smoothWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
        fillPaint.setColor(0xfff7f6f1);
        RectF back = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(back, smoothWidth, smoothWidth, fillPaint);
        fillPaint.setColor(backgroundColor);
        if (progress == -1) {
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, smoothWidth, smoothWidth, fillPaint);
        } else {
            // The left edge starts one radius off-screen, so the fill's left end lines up with the
            // track and only its right end is rounded. For example, progress 30 of max 100 on a
            // 200px-wide view ends the fill at x=60.
            RectF rectF = new RectF(-smoothWidth, 0, getWidth() * ((0.0f + getProgress()) / getMax()), getHeight());
            canvas.drawRoundRect(rectF, smoothWidth, smoothWidth, fillPaint);
        }
        if (text != null) {
            Paint.FontMetrics fontMetrics = fillPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // The baseline is half the measured height plus the full font height taken from
            // fillPaint's metrics; the CENTER alignment set in initPaints centers the text on the
            // middle x.
            float textBaseY = getMeasuredHeight() / 2 + fontHeight;
            canvas.drawText(text, getMeasuredWidth() / 2, textBaseY, textPaint);
        }
    }

    public static float measureTextWidth(Paint cTextPaint, String content) {
        float textWidth = cTextPaint.measureText(content);
        return textWidth;
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClick() {
        return clickable;
    }
}
