/*
 * FrameLayout card that paints its own rounded background. onDraw clips to a path whose corners
 * are chosen by the digits of cornerMode, then draws a press color, a two-color linear gradient or
 * a single fill, and then strokes a frame; drawChild strokes the frame again over the children.
 * Attributes come from the MyHmyCardView styleable, with the radius stored doubled. Touches toggle
 * the pressed state and redraw, helper setters forward text calls to a sole TextView child, and a
 * static helper blurs a scaled bitmap with RenderScript.
 */
package com.a3733.lib_solvevia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ColorUtils;
import app.util.DisplayUtils;

import com.a3733.lb_solvevia.R;

@SuppressLint("ClickableViewAccessibility")
public class MyHmyCardView extends FrameLayout {

    /**
     * Twice the corner radius actually drawn: clip arcs use a square radius wide, and the fill and
     * frame use radius / 2 minus half the stroke width.
     */
    public float radius;
    /**
     * Decimal digit flags read from the thousands place down to the units place; 0 means all four
     * corners are rounded.
     */
    public int cornerMode = 0;
    public int frameColor = 0;
    /**
     * Color painted over the clipped area while pressed; a nonzero value also makes touches ask
     * the parent not to intercept.
     */
    public int clickBackgroundColor = 0;
    public int gradientColor = 0;
    public int gradientColor2 = 0;
    public int gradientDirection = 0; // 0横向 1竖向
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint maskPaint = new Paint(); // 用于创建圆角遮罩的画笔
    /**
     * Kept across draws, so a gradientDirection other than 0 or 1 reuses whatever gradient an
     * earlier draw built, if any.
     */
    public LinearGradient gradient = null;
    public  Path cardPath; // 用于裁剪圆角的路径


    public boolean pressed = false;

    public MyHmyCardView(@NonNull Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; clearing this flag lets the card paint its
        // background and frame.
        setWillNotDraw(false);
        init();
    }

    public MyHmyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // If reading the attributes fails, the defaults above stay in place, and init still runs
        // after the catch.
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyHmyCardView);
            // For example, an 8 dp attribute at density 2 reads as 16 px and is stored as 32.
            radius = 2 * ta.getDimension(R.styleable.MyHmyCardView_radiuHmy, 0);
            cornerMode = ta.getInteger(R.styleable.MyHmyCardView_isAnglesHmy, 0);
            frameColor = ta.getColor(R.styleable.MyHmyCardView_frameColorHmy, 0);
            gradientColor = ta.getColor(R.styleable.MyHmyCardView_gradientColorHmy, 0);
            gradientColor2 = ta.getColor(R.styleable.MyHmyCardView_gradientColor2Hmy, 0);
            gradientDirection = ta.getInteger(R.styleable.MyHmyCardView_gradientDirectionHmy, 0);
            clickBackgroundColor = ta.getColor(R.styleable.MyHmyCardView_clickBackgroundHmy, 0);
            ta.recycle();
            setWillNotDraw(false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        init();
    }

    /**
     * 虚化部分图片
     *
     * @param context 上下文
     * @param bitPic  图像bitmap
     * @return 虚化后的bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitPic, float radius, float size) {
        Bitmap bitmap = bitPic;
        // size is a scale factor; 0.25 turns a 400x200 bitmap into 100x50 before blurring.
        int newW = (int) (size * bitmap.getWidth());
        int newH = (int) (size * bitmap.getHeight());
        bitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, false);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation allOut = Allocation.createTyped(renderScript, allIn.getType());
        scriptIntrinsicBlur.setInput(allIn);
        scriptIntrinsicBlur.setRadius(radius);//设置模糊效果，[0-25]
        scriptIntrinsicBlur.forEach(allOut);
        // The blurred pixels are written back into the scaled bitmap, and that bitmap is returned
        // at the reduced size.
        allOut.copyTo(bitmap);
        // Destroying the RenderScript context here means each call creates a new one.
        renderScript.destroy();
        return bitmap;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (null == canvas) {
            return;
        }
        try {
            super.dispatchDraw(canvas);
        } catch (Exception throwable) {
            throwable.printStackTrace();
            // A failed draw is retried once, and a second exception propagates to the caller.
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception throwable) {
            throwable.printStackTrace();
            // Same single retry as dispatchDraw.
            super.draw(canvas);
        }
    }


    @Override
    public boolean drawChild(@NonNull Canvas canvas, View child, long drawingTime) {
        boolean more = false;
        try {
            // The frame is stroked after each child is drawn so it sits on top of the children;
            // with several children it is stroked once per child.
            more = super.drawChild(canvas, child, drawingTime);
            // Draw frame
            if (frameColor != 0) {
                strokePaint.setColor(frameColor);
                RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
                // Insetting by half the stroke width keeps the whole stroke inside the view
                // bounds.
                rect.top += strokePaint.getStrokeWidth() / 2;
                rect.bottom -= strokePaint.getStrokeWidth() / 2;
                rect.left += strokePaint.getStrokeWidth() / 2;
                rect.right -= strokePaint.getStrokeWidth() / 2;
                // For example, radius 32 and a 2 px stroke give corner radii of 16 - 1 = 15 px,
                // matching the inset rectangle.
                canvas.drawRoundRect(rect, radius / 2 - strokePaint.getStrokeWidth() / 2, radius / 2 - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
        } catch (Exception e) {
        }
        // Errors while drawing the frame are swallowed; if super.drawChild itself threw, false is
        // returned.
        return more;
    }

    // 设置圆角路径
    public Path getCardPath(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for every paint used on this canvas each
        // time the path is built.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // For example, cornerMode 1010 gives the flags true, false, true, false. The tens test
        // accepts any nonzero tens digit, while the units test needs exactly 1.
        boolean isHaveLeftTop = cornerMode % 10000 >= 1000;
        boolean isHaveRightTop = cornerMode % 1000 >= 100;
        boolean isHaveRightBottom = cornerMode % 100 >= 10;
        boolean isHaveLeftBottom = cornerMode % 10 == 1;
        if (cornerMode == 0) {
            isHaveLeftTop = isHaveRightTop = isHaveRightBottom = isHaveLeftBottom = true;
        }
        cardPath = new Path();
        int width = getWidth();
        int height = getHeight();
        // The path starts at the middle of the top edge and runs clockwise, so the four flags in
        // order decide the top-right, bottom-right, bottom-left and top-left arcs.
        cardPath.moveTo(width / 2f, 0); // 上横线起点
        if (isHaveLeftTop) {
            // Each arc sits in a square radius wide, so its drawn radius is radius / 2; arcTo
            // joins the preceding line to the arc's start.
            cardPath.rLineTo(width / 2f - radius, 0);
            cardPath.arcTo(new RectF(width - radius, 0, width, radius), -90, 90);
        } else {
            cardPath.rLineTo(width / 2f, 0);
        }
        if (isHaveRightTop) {
            cardPath.rLineTo(0, height - radius);
            cardPath.arcTo(new RectF(width - radius, height - radius, width, height), 0, 90);
        } else {
            cardPath.rLineTo(0, height);
        }
        if (isHaveRightBottom) {
            cardPath.rLineTo(-(width - radius), 0);
            cardPath.arcTo(new RectF(0, height - radius, radius, height), 90, 90);
        } else {
            cardPath.rLineTo(-width, 0);
        }
        if (isHaveLeftBottom) {
            cardPath.rLineTo(0, -(height - radius));
            cardPath.arcTo(new RectF(0, 0, radius, radius), 180, 90);
        } else {
            if (isHaveLeftTop) {
                cardPath.rLineTo(0, -(height + radius));
            } else {
                cardPath.rLineTo(0, -height);
            }
        }

        // The path is left open; clipPath treats it as filled, which closes it back to the start
        // point.
        return cardPath;
    }

    public TextView getTextView() {
        try {
            // Only a layout with exactly one child that is a TextView qualifies, so the text
            // setters do nothing for any other layout.
            if (getChildCount() == 1 && (getChildAt(0) instanceof TextView)) {
                return (TextView) getChildAt(0);
            }
            return null;
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return null;
        }

    }

    public void init() {
        try {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Frame width is 1 dp, and the fill and frame rectangles are inset by half of it.
            strokePaint.setStrokeWidth(DisplayUtils.getInstance().dpToPx(getContext(), 1f));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            // 设置遮罩画笔
            maskPaint.setAntiAlias(true);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        try {
            // 裁剪画布以实现圆角效果
            canvas.clipPath(getCardPath(canvas));
            if (pressed) {
                if (clickBackgroundColor != 0) {
                    // The press color is drawn first, so an opaque gradient or fill drawn next
                    // hides it.
                    canvas.drawColor(clickBackgroundColor);
                }
            }
            // 绘制背景或内容
            if (gradientColor != 0 && gradientColor2 != 0) {
                // With a shader set, the paint's color contributes only its alpha, so taking the
                // more opaque of the two colors keeps the gradient from being faded.
                fillPaint.setColor(ColorUtils.getAlpha(gradientColor) >= ColorUtils.getAlpha(gradientColor2) ? gradientColor : gradientColor2);
                // There is gradient color
                if (gradientDirection == 0) {
                    // Direction 0 runs the gradient left to right across the width, and 1 runs it
                    // top to bottom; CLAMP holds the end colors beyond those points.
                    gradient = new LinearGradient(0, 0, getWidth(), 0, gradientColor, gradientColor2, Shader.TileMode.CLAMP);
                } else if (gradientDirection == 1) {
                    gradient = new LinearGradient(0, 0, 0, getHeight(), gradientColor, gradientColor2, Shader.TileMode.CLAMP);
                }
                if (null != gradient) fillPaint.setShader(gradient);
                RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
                rect.top += strokePaint.getStrokeWidth() / 2;
                rect.bottom -= strokePaint.getStrokeWidth() / 2;
                rect.left += strokePaint.getStrokeWidth() / 2;
                rect.right -= strokePaint.getStrokeWidth() / 2;
                boolean isHaveLeftTop = cornerMode % 10000 >= 1000;
                boolean isHaveRightTop = cornerMode % 1000 >= 100;
                boolean isHaveRightBottom = cornerMode % 100 >= 10;
                boolean isHaveLeftBottom = cornerMode % 10 == 1;

                // 判断是否是直角
                if (cornerMode == 0) {
                    isHaveLeftTop = isHaveRightTop = isHaveRightBottom = isHaveLeftBottom = true;
                }
                // A side is pushed out by radius only when both of its corners on the clip path
                // are square, so the fill's rounded ends fall outside the clip and are cut
                // straight.
                if (!isHaveLeftTop && !isHaveLeftBottom) {
                    rect.top -= radius;
                }
                if (!isHaveRightTop && !isHaveRightBottom) {
                    rect.bottom += radius;
                }
                if (!isHaveLeftBottom && !isHaveRightBottom) {
                    rect.left -= radius;
                }
                if (!isHaveLeftTop && !isHaveRightTop) {
                    rect.right += radius;
                }
                // draw背景去掉裁边
                canvas.drawRoundRect(rect, radius / 2 - strokePaint.getStrokeWidth() / 2, radius / 2 - strokePaint.getStrokeWidth() / 2, fillPaint);
            } else if (gradientColor != 0) {
                // With only gradientColor set, the card gets a solid fill; the shader is cleared
                // because fillPaint is shared and may still hold an earlier gradient.
                fillPaint.setColor(gradientColor);
                fillPaint.setShader(null);
                RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
                rect.top += strokePaint.getStrokeWidth() / 2;
                rect.bottom -= strokePaint.getStrokeWidth() / 2;
                rect.left += strokePaint.getStrokeWidth() / 2;
                rect.right -= strokePaint.getStrokeWidth() / 2;
                boolean isHaveLeftTop = cornerMode % 10000 >= 1000;
                boolean isHaveRightTop = cornerMode % 1000 >= 100;
                boolean isHaveRightBottom = cornerMode % 100 >= 10;
                boolean isHaveLeftBottom = cornerMode % 10 == 1;

                // 判断是否是直角
                if (cornerMode == 0) {
                    isHaveLeftTop = isHaveRightTop = isHaveRightBottom = isHaveLeftBottom = true;
                }
                if (!isHaveLeftTop && !isHaveLeftBottom) {
                    rect.top -= radius;
                }
                if (!isHaveRightTop && !isHaveRightBottom) {
                    rect.bottom += radius;
                }
                if (!isHaveLeftBottom && !isHaveRightBottom) {
                    rect.left -= radius;
                }
                if (!isHaveLeftTop && !isHaveRightTop) {
                    rect.right += radius;
                }
                // draw背景去掉裁边
                canvas.drawRoundRect(rect, radius / 2 - strokePaint.getStrokeWidth() / 2, radius / 2 - strokePaint.getStrokeWidth() / 2, fillPaint);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            }
            // 绘制边框
            if (frameColor != 0) {
                // The frame is stroked last so it lies over both kinds of fill.
                strokePaint.setColor(frameColor);
                RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
                rect.top += strokePaint.getStrokeWidth() / 2;
                rect.bottom -= strokePaint.getStrokeWidth() / 2;
                rect.left += strokePaint.getStrokeWidth() / 2;
                rect.right -= strokePaint.getStrokeWidth() / 2;
                canvas.drawRoundRect(rect, radius / 2 - strokePaint.getStrokeWidth() / 2, radius / 2 - strokePaint.getStrokeWidth() / 2, strokePaint);
            }
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            super.onDraw(canvas);
        } catch (Exception throwable) {
            throwable.printStackTrace();
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickBackgroundColor != 0) {
            if (getParent() != null) {
                // Only when a press color is set does the card stop its parent from intercepting
                // the gesture, which keeps the highlight for the whole touch.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Every action other than ACTION_UP marks the card as pressed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setClick(false);
        } else {
            setClick(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        Log.e("MyCardView", "setBackground");
    }

    public void setClick(boolean click) {
        // Returning early skips the redraw and the log when the state is unchanged.
        if (pressed == click) {
            return;
        }
        this.pressed = click;
        invalidate();
        Log.e("MyCardView", "setClick=" + pressed);
    }

    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        invalidate();
    }

    public void setGradientColor2(int gradientColor2) {
        this.gradientColor2 = gradientColor2;
        invalidate();
    }

    public void setRadius(float resId) {
        // The value is stored as given, not doubled like the XML attribute, so the drawn corner
        // radius is half of it.
        radius = resId;
        updateUi();
    }

    public void setText(int resId) {
        try {
            if (getTextView() != null) {
                getTextView().setText(resId);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void setText(String text) {
        try {
            if (getTextView() != null) {
                getTextView().setText(text);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void setTextColor(int color) {
        try {
            if (getTextView() != null) {
                getTextView().setTextColor(color);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }


    public void updateUi() {
        // requestLayout remeasures the card, and invalidate repaints it with the new radius.
        requestLayout();
        invalidate();
    }


}
