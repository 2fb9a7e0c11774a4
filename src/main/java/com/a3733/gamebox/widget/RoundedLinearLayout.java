/*
 * Paints a rounded background behind its children, as a solid fill, an outline or a two-colour
 * linear gradient. shapeMode chooses which corners are rounded. Attributes read in the
 * two-argument constructor set the fields, and the setters change them and call updataUi to lay
 * out and redraw. When textColor is set and the effect is on, the colour is pushed onto the first
 * child TextView, or onto the first TextView inside a nested RoundedLinearLayout. onClickUrl
 * installs a click listener that URL-decodes the stored string.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ColorUtils;

import com.a3733.gamebox.R;

import java.net.URLDecoder;

public class RoundedLinearLayout extends LinearLayout {

    public float radius;
    public int gradientStartColor;
    /**
     * The value -2 marks that there is no end colour, so the background is drawn in
     * gradientStartColor alone; any other value turns on the gradient.
     */
    public int gradientEndColor = -2;
    public boolean fill = true;
    public boolean effectEnabled = true;

    public int shapeMode = 0; // 0.四边圆角 1.顶部圆角 2.右部圆角 3.底部圆角 4.左侧圆角
    public float strokeWidth = 3;

    public int textColor = 0;

    public String onClickUrl;

    public boolean themeColor = false;
    
    public RoundedLinearLayout(Context context) {
        super(context);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index: 4 radius, 9 text colour, 5 and 6 gradient colours, 1 fill,
        // 0 effect, 2 theme colour, 7 shape mode, 8 stroke width and 3 URL.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedLinearLayout);
        radius = typedArray.getDimension(4, 0f);
        textColor = typedArray.getColor(9, 0);

        gradientStartColor = typedArray.getColor(5, 0);
        gradientEndColor = typedArray.getColor(6, -2);
        fill = typedArray.getBoolean(1, true);
        effectEnabled = typedArray.getBoolean(0, true);

        themeColor = typedArray.getBoolean(2, false);

        shapeMode = typedArray.getInteger(7, 0);
        strokeWidth = typedArray.getDimension(8, 3);

        onClickUrl = typedArray.getString(3);

        typedArray.recycle();

        // This is posted so that it runs after inflation has added the children that setEffect
        // colours.
        if (textColor != 0 && effectEnabled) {
            post(this::applyEffectOnLayout);
        }

        if (onClickUrl != null) {
            // Each click decodes onClickUrl as UTF-8 and stores the result back in the field. A
            // failed decode keeps the previous string and prints the stack trace.
            setOnClickListener(v -> {
                try {
                    onClickUrl = URLDecoder.decode(onClickUrl, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void applyEffectOnLayout() {
        setEffect(effectEnabled, true);
    }

    private void applyEffectOnTextColor() {
        setEffect(effectEnabled, true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (!effectEnabled) {
            super.dispatchDraw(canvas);
            return;
        }

        Paint paint = new Paint();
        // A stroke width of 0 in fill mode keeps the radius clamps below from subtracting a
        // stroke.
        if (fill) {
            paint.setStrokeWidth(0);
        } else {
            paint.setStrokeWidth(strokeWidth);
        }
        float radius = this.radius;

        if (shapeMode == 0) {
            // With all four corners rounded, the radius is capped near half of each side, minus
            // the stroke. For example, fill mode with height 40 and radius 30 gives 40 / 2 - 0 =
            // 20, which is a pill shape.
            if (radius > (getHeight() / 2)) {
                radius = (getHeight() / 2) - paint.getStrokeWidth();
            }
            if (radius > (getWidth() / 2)) {
                radius = (getWidth() / 2) - paint.getStrokeWidth();
            }
        } else {
            // With one-sided modes, one dimension is stretched by 200 px, so the radius is capped
            // only at the full height and width.
            if (radius > getHeight()) {
                radius = getHeight();
            }
            if (radius > getWidth()) {
                radius = getWidth();
            }
        }

        RectF rect = null;

        // Modes 1 to 4 push one edge 200 px past the view, so the corners on that side fall
        // outside it. Mode 1 extends the bottom and leaves the top corners rounded; mode 2 extends
        // the left, mode 3 the top and mode 4 the right.
        if (shapeMode == 0) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        } else if (shapeMode == 1) {
            rect = new RectF(0, 0, getWidth(), getHeight() + 200);
        } else if (shapeMode == 2) {
            rect = new RectF(0 - 200, 0, getWidth(), getHeight());
        } else if (shapeMode == 3) {
            rect = new RectF(0, 0 - 200, getWidth(), getHeight());
        } else if (shapeMode == 4) {
            rect = new RectF(0, 0, getWidth() + 200, getHeight());
        }


        // An outline is drawn centred on its path, so the rect is inset by half the stroke to keep
        // the whole line inside the view.
        if (!fill) {
            rect.top = rect.top + strokeWidth / 2;
            rect.bottom = rect.bottom - strokeWidth / 2;
            rect.left = rect.left + strokeWidth / 2;
            rect.right = rect.right - strokeWidth / 2;
        }


        if (gradientEndColor == -2) {
            paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(gradientStartColor);
            paint.setAntiAlias(true); // 抗锯齿

            if (!fill) {
                // The radius is reduced by half the stroke to match the inset rect, so the outer
                // edge of the line keeps the requested curve.
                canvas.drawRoundRect(rect, radius - strokeWidth / 2, radius - strokeWidth / 2, paint);
            } else {
                canvas.drawRoundRect(rect, radius, radius, paint);
            }

        } else {
            // The paint colour is set to whichever end colour has the higher alpha, as compared by
            // ColorUtils.getAlpha.
            paint.setColor(ColorUtils.getAlpha(gradientStartColor)
                    >= ColorUtils.getAlpha(gradientEndColor) ? gradientStartColor : gradientEndColor);
            paint.setAntiAlias(true); // 抗锯齿
            paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setTextSize(20);

            // A vertical layout gets a gradient from top to bottom and a horizontal one a gradient
            // from left to right. CLAMP holds the end colours beyond the gradient line.
            Shader shader = getOrientation() == LinearLayout.VERTICAL ?
                    new LinearGradient(0, 0 + paint.getStrokeWidth() / 2,
                            0 - paint.getStrokeWidth() / 2, getHeight() - paint.getStrokeWidth() / 2,
                            gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP) :
                    new LinearGradient(0 + paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2,
                            getWidth() - paint.getStrokeWidth() / 2, 0 - paint.getStrokeWidth() / 2,
                            gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawRoundRect(rect, radius, radius, paint);

        }
        // The children are drawn after the background so they appear on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public float getRadiu() {
        return radius;
    }

    public void setRadiu(float radiu) {
        this.radius = radiu;
        updataUi();
    }

    public int getRadiu_color() {
        return this.gradientStartColor;
    }

    /**
     * Setting an explicit start colour also clears the themeColor flag.
     */
    public void setRadiu_color(int radiu_color) {
        this.gradientStartColor = radiu_color;
        themeColor = false;
        updataUi();
    }

    public int getRadiu_color2() {
        return this.gradientEndColor;
    }

    public void setRadiu_color2(int radiu_color2) {
        this.gradientEndColor = radiu_color2;
        updataUi();
    }

    public float getRadiu_width() {
        return this.strokeWidth;
    }

    public void setRadiu_width(float radiu_width) {
        this.strokeWidth = radiu_width;
        updataUi();
    }

    public boolean isFill() {
        return this.fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
        updataUi();
    }

    public boolean isEffect() {
        return this.effectEnabled;
    }

    // 默认立即刷新
    public void setEffect(boolean effect) {
        setEffect(effect, true);
    }

    // updateUi 为 false 时不刷新
    public void setEffect(boolean effect, boolean updateUi) {
        // The effect flag is stored even when the child colouring below does not apply.
        this.effectEnabled = effect;

        // The colour is applied only when the effect is on, there is at least one child and
        // textColor is not 0. Only the first child is checked, or the first child of a nested
        // RoundedLinearLayout, and only if it is a TextView.
        if (effect == true && getChildCount() > 0 && textColor != 0) {
            View tempView = getChildAt(0);
            if (tempView != null) {
                if (tempView instanceof TextView) {
                    ((TextView) tempView).setTextColor(textColor);
                } else if (tempView instanceof RoundedLinearLayout) {
                    ViewGroup temp = (RoundedLinearLayout) tempView;
                    if (temp.getChildCount() > 0) {
                        View tempChild = temp.getChildAt(0);
                        if (tempChild != null && tempChild instanceof TextView) {
                            ((TextView) tempChild).setTextColor(textColor);
                        }
                    }
                }
            }
        }

        if (updateUi) {
            updataUi();
        }
    }

    /**
     * requestLayout covers the size-related fields and invalidate repaints the background in
     * dispatchDraw.
     */
    public void updataUi() {
        requestLayout();
        invalidate();
    }

    public String getOnClickUrl() {
        return onClickUrl;
    }

    public void setOnClickUrl(String onClickUrl) {
        this.onClickUrl = onClickUrl;
        // A null URL removes the click listener, and any other value installs openLinkOnClick.
        setOnClickListener(onClickUrl != null ? this::openLinkOnClick : null);
    }

    private void openLinkOnClick(View v) {
        try {
            onClickUrl = URLDecoder.decode(onClickUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getText_color() {
        return textColor;
    }

    public void setText_color(int text_color) {
        this.textColor = text_color;
        // The colouring is posted so it runs after any pending child changes, while the layout and
        // redraw are requested at once.
        post(this::applyEffectOnTextColor);
        updataUi();
    }

    public void setThemeColor(boolean themeColor) {
        this.themeColor = themeColor;
        updataUi();
    }

}
