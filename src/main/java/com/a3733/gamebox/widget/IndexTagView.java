/*
 * Home-page tag text that paints its own colored shape behind the text: a body rounded on the left
 * and, on the right, a slanted triangle and a darkened fold. The padding reserves room for the
 * right-hand part so the text stays over the body. setColor sets the fill and turns the custom
 * shape back on. setNormalStyle and setNormalBySjwStyle turn the shape off, which leaves a plain
 * text view with larger text.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

import app.util2.DensityUtil;

/**
 * 首页tag标签，左侧圆角，右侧斜边切角
 */
public class IndexTagView extends androidx.appcompat.widget.AppCompatTextView {

    public Paint paint;
    public Path path;
    public RectF rect;
    public int color;
    public int cornerRadius;
    public int arrowWidth;
    public int arrowHeight;
    public float[] cornerRadius8; // 按照左上、右上、右下、左下的顺序设置
    /**
     * When true, onDraw skips the custom shape and draws only the text.
     */
    public boolean normalStyle;

    public IndexTagView(Context context) {
        super(context);
        initAttrs();
    }

    public IndexTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }

    public IndexTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs();
    }

    public final void initAttrs() {
        paint = new Paint();
        paint.setAntiAlias(true);
        path = new Path();
        rect = new RectF();
        color = getResources().getColor(R.color.colorPrimary);
        cornerRadius = DensityUtil.dpToPx(3);
        arrowWidth = DensityUtil.dpToPx(20); // 控制矩形的宽度，然后右边+矩形三角形
        arrowHeight = DensityUtil.dpToPx(8); //高度的矩形三角
        // With arrowWidth 20 dp and arrowHeight 8 dp, the padding is 10 dp on the left, 28 dp on
        // the right and 9 dp (3 times 3 dp) on the top and bottom.
        setPadding(arrowWidth / 2, cornerRadius * 3, arrowWidth + arrowHeight, cornerRadius * 3);
        setTextSize(14);

        // Radii come in x,y pairs per corner, so only the top-left and bottom-left corners are
        // rounded; the right corners stay square where the triangle joins.
        cornerRadius8 = new float[8];
        cornerRadius8[0] = cornerRadius;
        cornerRadius8[1] = cornerRadius;
        cornerRadius8[2] = 0;
        cornerRadius8[3] = 0;
        cornerRadius8[4] = 0;
        cornerRadius8[5] = 0;
        cornerRadius8[6] = cornerRadius;
        cornerRadius8[7] = cornerRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!normalStyle) {
            int width = getWidth();
            int height = getHeight();

            // 绘制主矩形
            rect.left = 0;
            rect.top = 0;
            // The body ends arrowWidth short of the right edge, and the strip left over holds the
            // fold and the triangle.
            rect.right = width - arrowWidth;
            rect.bottom = height;
            path.reset();
            path.addRoundRect(rect, cornerRadius8, Path.Direction.CCW);
            paint.setColor(color);
            canvas.drawPath(path, paint);

            // 绘制右上角切角区域
            path.reset();
            // A quadrilateral arrowHeight tall: with 20, 8 and 3 dp it spans 12 dp along the top
            // edge and 17 dp along its lower edge at y = 8 dp.
            path.moveTo(width - arrowWidth, 0);
            path.lineTo(width - arrowHeight, 0);
            path.lineTo(width - cornerRadius, arrowHeight);
            path.lineTo(width - arrowWidth, arrowHeight);
            path.close();
            canvas.drawPath(path, paint);

            // 用半透明黑色再绘制一次切角区域
            paint.setColor(0x66000000);
            // Painting the same path again in black at alpha 0x66 darkens it over the solid fill.
            canvas.drawPath(path, paint);

            // 绘制右侧斜边三角形
            path.reset();
            // The triangle shares the fold's top edge and its third point is the strip's
            // bottom-left corner, giving a right edge that slants inward toward the bottom; drawn
            // last, it covers part of the fold.
            path.moveTo(width - arrowWidth, 0);
            path.lineTo(width - arrowHeight, 0);
            path.lineTo(width - arrowWidth, height);
            path.close();
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }

        // Called last so the text is drawn over the shape.
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        this.color = color;
        // Also clears normalStyle, so coloring a tag brings the custom shape back.
        normalStyle = false;
        invalidate();
    }

    public void setNormalStyle() {
        normalStyle = true;
        invalidate();
        setTextSize(16);
    }

    public void setNormalBySjwStyle() {
        normalStyle = true;
        invalidate();
        setTextSize(18);
    }
}
