/*
 * Draws a key as a filled circle centred on its coordinate, with its name shrunk to fit and
 * vertically centred inside the circle.
 */
package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.privilin.hmcp.beans.PointCoord;

/**
 * 普通虚拟按键，定义虚拟按键的绘制逻辑
 */
public class NormalVirtualKeyView extends BaseVirtualKeyView {

    public NormalVirtualKeyView(Context context) {
        super(context);
    }

    @Override
    public void setupPaint() {

    }

    @Override
    public void drawVirtualKey(Canvas canvas, PointCoord pointCoord, float scaleX, float scaleY) {
        // setupPaint is empty here, so the paints from the base constructor are used unchanged.
        setupPaint();
        canvas.save();
        // 未设置宽高时使用默认按键尺寸
        if (pointCoord.w == 0 || pointCoord.h == 0) {
            // The defaults are written back into the caller's coordinate object, so it stays 54 by
            // 54 for later draws.
            pointCoord.w = DEFAULT_KEY_WIDTH;
            pointCoord.h = DEFAULT_KEY_HEIGHT;
        }

        // The centre is x times surface width times scaleX. For example, x 0.5, width 1000 and
        // scaleX 1 give a centre of 500, and a 54-wide key gets left 473.
        float left = (pointCoord.x * surfaceWidth * scaleX) - (pointCoord.w * scaleX / 2);
        float top = (pointCoord.y * surfaceHeight * scaleY) - (pointCoord.h * scaleY / 2);
        // The radius is half the smaller scaled side, so a 54 by 40 key at scale 1 gets radius 20.
        canvas.drawCircle(pointCoord.x * surfaceWidth * scaleX, pointCoord.y * surfaceHeight * scaleY, Math.min(pointCoord.w * scaleX + left - left, pointCoord.h * scaleY + top - top) / 2, buttonPaint);

        // 绘制按键文字
        if (!TextUtils.isEmpty(pointCoord.buttonName)) {
            // The label may use 80% of the scaled key width, which is 43.2 pixels for a default
            // key at scale 1.
            float availableTextWidth = (pointCoord.w * scaleX + left - left) * 0.8f;
            float currentTextSize = textPaint.getTextSize();
            float textWidth = textPaint.measureText(pointCoord.buttonName);
            // 如果文字宽度超出可用宽度，则缩小字体
            if (textWidth > availableTextWidth) {
                // Shrinks the size proportionally: text measuring 86.4 at size 60 becomes size 30,
                // which fits exactly in 43.2.
                float newTextSize = currentTextSize * (availableTextWidth / textWidth);
                textPaint.setTextSize(newTextSize);
            }
            // 计算文字的垂直位置，使其居中于按键的纵向中心
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // Places the middle of the font's top-to-bottom box on the key's vertical centre.
            float textBaseline = (pointCoord.y * surfaceHeight * scaleY) + (fontHeight / 2) - fontMetrics.bottom;

            canvas.drawText(pointCoord.buttonName, pointCoord.x * surfaceWidth * scaleX, textBaseline, textPaint);
        }
        canvas.restore();
    }
}
