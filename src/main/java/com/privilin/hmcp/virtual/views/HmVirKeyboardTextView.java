/*
 * Shows one key of the number or letter pad. init places the key on a grid of 40 by 28 dp cells
 * with 2 dp gaps, using the bean's 1-based row, column and spans. It shows the bean's key as text
 * and wires a click that hands the bean and view to the listener given through setListener.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

class HmVirKeyboardTextView extends TextView {

    int defWidth;
    int defHeight;
    int defInterval;
    private HmVirKeyboardLayout.SelectListener mListener;

    public HmVirKeyboardTextView(Context context) {
        super(context);
    }

    public HmVirKeyboardTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirKeyboardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(final HmVirKeyboardInfoBean keyboardInfoBean) {

        defWidth = HmVirtualDeviceUtils.dp2px(40, getContext());
        defHeight = HmVirtualDeviceUtils.dp2px(28, getContext());
        defInterval = HmVirtualDeviceUtils.dp2px(2, getContext());

        // One gap sits between each pair of cells. A key spanning 1 column and 2 rows is therefore
        // 40 dp wide and 28*2 + 2 = 58 dp high, each part converted to pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(defWidth * keyboardInfoBean.getColumnNum() + defInterval * (keyboardInfoBean.getColumnNum() - 1), defHeight * keyboardInfoBean.getRowNum() + defInterval * (keyboardInfoBean.getRowNum() - 1));
        // Column 3 starts (3-1)*(40+2) = 84 dp from the left, converted to pixels.
        params.leftMargin = (keyboardInfoBean.getColumn() - 1) * (defWidth + defInterval);
        params.topMargin = (keyboardInfoBean.getRow() - 1) * (defHeight + defInterval);
        setLayoutParams(params);
        setText(keyboardInfoBean.getKey());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.hm_vir_keyboard_view_bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may come before or after
                // init. With no listener set, the click does nothing.
                if (mListener != null) {
                    mListener.onSelect(keyboardInfoBean, v);
                }
            }
        });
    }

    public void setListener(HmVirKeyboardLayout.SelectListener listener) {
        this.mListener = listener;
    }

}
