/*
 * A password field that draws an eye icon at its right edge and switches between masked and plain
 * text when that icon is tapped. init sets masking, a 20-character limit and right padding. onDraw
 * rebuilds clickRect on every draw, and onTouchEvent tests taps against that rect, so the tap area
 * only exists after the first draw. toggleShowing and setShowing both go through applyShowing to
 * change the display.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.a3733.gamebox.R;

import app.util2.DensityUtil;

/**
 * 密码输入框，点击右侧眼睛图标切换明文/密文显示
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * showDrawable is drawn while showing is true, hideDrawable otherwise.
     */
    public Drawable showDrawable;
    public Drawable hideDrawable;

    public int iconWidth = DensityUtil.dpToPx(18.0F); //图标的宽度
    public int iconHeight = DensityUtil.dpToPx(18.0F); //图标高

    /**
     * Stays empty until onDraw first runs, so touches before that never match it.
     */
    public Rect clickRect; //眼睛icon的点击区域
    public int clickRegSize = DensityUtil.dpToPx(30.0F); //眼睛icon点击区域的边长
    public boolean showing; //是否处于显示密码状态

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        showing = false;
        setMaxLength(20);
        // The 50dp right padding keeps typed text out of the band where the 30dp tap square and
        // the icon are drawn.
        setPadding(DensityUtil.dpToPx(3.0F), 0, DensityUtil.dpToPx(50.0F), 0);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        showDrawable = getResources().getDrawable(R.mipmap.ic_see_secret);
        hideDrawable = getResources().getDrawable(R.mipmap.ic_hide_secret);
        clickRect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, width 300px, clickRegSize 90px and scrollX 0 give a square from x 210 to
        // 300, centred on 255.
        int clickRectLeft = getWidth() - clickRegSize + getScrollX(); // 加上getScrollX()，使图标在文本滚动时仍位于可见区域右侧
        int clickRectTop = (getHeight() - clickRegSize) / 2;
        clickRect.set(clickRectLeft, clickRectTop, clickRectLeft + clickRegSize, clickRectTop + clickRegSize);

        int cx = clickRectLeft + clickRegSize / 2;
        int cy = clickRectTop + clickRegSize / 2;
        int deltaX = iconWidth / 2;
        int deltaY = iconHeight / 2;
        // Both icons get the same bounds centred in the tap square, so 54px icons around x 255
        // span 228 to 282.
        showDrawable.setBounds(cx - deltaX, cy - deltaY, cx + deltaX, cy + deltaY);
        hideDrawable.setBounds(cx - deltaX, cy - deltaY, cx + deltaX, cy + deltaY);

        Drawable currDrawable = showing ? showDrawable : hideDrawable;
        currDrawable.draw(canvas);
    }

    // 屏蔽复制、粘贴等菜单操作
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true reports every menu action as handled without running it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adding getScrollX() puts the touch in the same scrolled coordinates that onDraw used to
        // build clickRect.
        float x = event.getX() + getScrollX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the square is consumed so that this view gets the matching up. A
                // down elsewhere falls through to the up check, fails it again and goes to the
                // default handling.
                if (clickRect.contains((int) x, (int) y)) {
                    return true;
                }
            case MotionEvent.ACTION_UP:
                if (clickRect.contains((int) x, (int) y)) {
                    toggleShowing();
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public final void toggleShowing() {
        showing = !showing;
        applyShowing(showing);
    }

    public final void applyShowing(boolean showing) {
        // A null transformation shows plain text, and the shared password transformation masks it.
        setTransformationMethod(showing ? null : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end after the transformation swap redisplays the text.
        setSelection(getText().length()); // 光标移到末尾
    }

    public void setClickRegSize(int clickRegSize) {
        this.clickRegSize = clickRegSize;
        // Redraws so that onDraw rebuilds clickRect with the new size.
        invalidate();
    }

    // 设置输入的最大长度
    public void setMaxLength(int maxLength) {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        setFilters(filters);
    }

    // 设置明文状态
    public void setShowing(boolean showing) {
        this.showing = showing;
        applyShowing(showing);
    }

}
