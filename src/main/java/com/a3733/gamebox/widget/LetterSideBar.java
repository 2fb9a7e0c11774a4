/*
 * Vertical index bar showing 热 followed by A to Z, each entry in an equal slice of the view's
 * height. A touch maps its Y coordinate to a slice, highlights that entry, and reports its letter
 * to the listener on down and move. Every touch action is also passed to onTouchAction.
 * setUserScrollIndex lets the host highlight an entry from outside.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.a3733.gamebox.R;

import app.util2.DensityUtil;

public class LetterSideBar extends View {


    //定义"热"和26个字母
    public static String[] mCountryCode = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    //记录上次点击的字母，方便更新UI
    public int selectedIndex = 0;
    /**
     * Shared paint whose color and text size onDraw switches for each entry.
     */
    public Paint paint;
    public OnLetterChangedListener listener;

    /**
     * 字母变化监听器
     */
    public interface OnLetterChangedListener {
        void onLetterSelected(String letter);

        void onTouchAction(int action);
    }

    /**
     * This is the only constructor, so the bar can be created only with an AttributeSet, as during
     * XML inflation.
     */
    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //创建画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置字体大小
        paint.setTextSize(DensityUtil.dpToPx(12));
        //设置颜色
        paint.setColor(getContext().getResources().getColor(R.color.trade_grey666));
    }

    @Override
    public void onDraw(Canvas canvas) {
        //获取控件的高度
        int height = getHeight();
        //计算每个字母所占的高度
        int singleHeight = height / mCountryCode.length;
        //完成字母绘制 将控件按字母数分行，使用canvas在指定位置绘制
        for (int i = 0; i < mCountryCode.length; i++) {
            // The selected entry is drawn in colorPrimary at 16 dp and the others in grey at 12
            // dp; both branches set both values because the paint is shared across iterations.
            if (selectedIndex == i) {
                paint.setColor(getContext().getResources().getColor(R.color.colorPrimary));
                paint.setTextSize(DensityUtil.dpToPx(16));
            } else {
                paint.setColor(getContext().getResources().getColor(R.color.trade_grey666));
                paint.setTextSize(DensityUtil.dpToPx(12));
            }
            String letter = mCountryCode[i];
            //计算居中显示
            int x = (int) (getWidth() / 2 - paint.measureText(letter) / 2);
            // The baseline sits at the bottom of each slice. With a height of 540 px and 27
            // entries, singleHeight is 20, so A (i = 1) has its baseline at y = 40; integer
            // division leaves any remainder unused at the bottom.
            int y = singleHeight * (i + 1);
            canvas.drawText(letter, x, y, paint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //根据Y坐标算出当前字母所在的数组下标
        selectedIndex = (int) (event.getY() * mCountryCode.length / getHeight());
        // The index just computed scales Y by 27 / height, so with height 540 a touch at y = 45
        // gives 2.25, truncated to 2 (B). A touch below the bottom, or more than one slice above
        // the top, gives an index outside 0..26. That index is still stored, but the callback and
        // the redraw are skipped.
        int action = event.getAction();
        //防止下标越界
        if (selectedIndex >= 0 && selectedIndex < mCountryCode.length) {
            String letter = mCountryCode[selectedIndex];
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //按下
                    if (listener != null) {
                        listener.onLetterSelected(letter);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //滑动
                    if (listener != null) {
                        listener.onLetterSelected(letter);
                    }
                    break;
                // ACTION_UP sends no letter, and neither does ACTION_CANCEL; both reach the
                // listener only through onTouchAction below.
                case MotionEvent.ACTION_UP:
                    //离开
                    break;
            }

            //调用重绘
            invalidate();
        }
        // Runs for every event, whether or not the index fell inside the bar.
        if (listener != null) {
            listener.onTouchAction(action);
        }
        //返回true表示消耗掉事件
        return true;
    }

    /**
     * 给侧边栏设置监听器
     */
    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Matches key exactly against the entries, so lowercase letters do not match. An empty or
     * unknown key leaves the selection unchanged, but the bar is still redrawn.
     */
    public void setUserScrollIndex(String key) {
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < mCountryCode.length; i++) {
                if (key.equals(mCountryCode[i])) {
                    selectedIndex = i;
                }
            }
        }
        invalidate();
    }

}
