/*
 * Draws one dashed guide line across a fixed extent, chosen by mDirection. A horizontal line runs
 * from x 0 to the given screen width at mLandY, and a vertical line runs from y 0 to the given
 * screen height at mPortraitX. Only the three-argument constructor builds the paint and the
 * extents. The setters do not invalidate, so new values appear on the next draw call.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/**
 * 单横线或单竖线
 */
public class HmVirtualAlignLineView extends View {

    public static final int LAND_DIRECTION = 0; // 横向方向
    public static final int PORTRAIT_DIRECTION = LAND_DIRECTION + 1;// 竖向方向

    private Paint mAlignPaint;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Starts at 0, which is LAND_DIRECTION, so a line with no direction set draws horizontally.
     * Any value other than the two constants draws nothing.
     */
    private int mDirection;
    private int mPortraitX;
    private int mLandY;

    public HmVirtualAlignLineView(Context context) {
        super(context);
    }

    public HmVirtualAlignLineView(Context context, int screenWidth, int screenHeight) {
        super(context);

        mAlignPaint = new Paint();
        mAlignPaint.setStrokeWidth(2f);
        // The color carries no alpha byte, so setAlpha(153) right after it sets the opacity to 153
        // of 255, about 60%.
        mAlignPaint.setColor(0xA8FFE4);
        mAlignPaint.setStyle(Paint.Style.STROKE);
        mAlignPaint.setAlpha(153);
        // Dashes are 10 px drawn and 10 px skipped, starting at phase 0.
        mAlignPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        mAlignPaint.setAntiAlias(true);

        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * 绘制横线
     */
    private void drawLandLine(Canvas canvas, int landy) {
        canvas.drawLine(0, landy, mScreenWidth, landy, mAlignPaint);
    }

    /**
     * 绘制竖线
     */
    private void drawPortraitLine(Canvas canvas, int portraitX) {
        canvas.drawLine(portraitX, 0, portraitX, mScreenHeight, mAlignPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDirection == LAND_DIRECTION) {
            drawLandLine(canvas, mLandY);

        } else if (mDirection == PORTRAIT_DIRECTION) {
            drawPortraitLine(canvas, mPortraitX);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    public void setLandY(int landy) {
        mLandY = landy;
    }

    public void setPortraitX(int portraitX) {
        mPortraitX = portraitX;
    }
}
