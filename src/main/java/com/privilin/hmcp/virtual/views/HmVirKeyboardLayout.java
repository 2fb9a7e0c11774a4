/*
 * Fills a frame layout with either a number pad or a letter pad. initChild sizes this layout to a
 * fixed dp box centered horizontally. It then adds one HmVirKeyboardTextView per bean in the
 * matching constant list, and each key places itself through its own margins. Taps reach the
 * caller through SelectListener, which receives the tapped bean and view.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privilin.hmcp.virtual.HmVirtualConstant;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

/**
 * 数字键盘或英文键盘的布局
 */
public class HmVirKeyboardLayout extends FrameLayout {

    public static final int TYPE_LETTER = 0;
    public static final int TYPE_NUMBER = TYPE_LETTER + 1;
    private int type;


    public HmVirKeyboardLayout(@NonNull Context context) {
        super(context);
    }

    public HmVirKeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirKeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any type other than TYPE_NUMBER builds the letter pad. Each call adds a new set of keys
     * without removing the old ones, so a second call stacks two sets.
     */
    public void initChild(int type, SelectListener listener) {
        LayoutParams params;
        if (type == TYPE_NUMBER) {
            params = new LayoutParams(HmVirtualDeviceUtils.dp2px(166, getContext()), HmVirtualDeviceUtils.dp2px(148, getContext()));
        } else {
            params = new LayoutParams(HmVirtualDeviceUtils.dp2px(628, getContext()), HmVirtualDeviceUtils.dp2px(178, getContext()));
        }
        // Horizontal centering takes effect when the parent is a FrameLayout, which reads this
        // gravity.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);

        if (type == TYPE_NUMBER) {
            for (HmVirKeyboardInfoBean bean : HmVirtualConstant.NUMBER_KEYS) {
                HmVirKeyboardTextView textView = new HmVirKeyboardTextView(getContext());
                textView.init(bean);
                textView.setListener(listener);
                addView(textView);
            }
        } else {
            for (HmVirKeyboardInfoBean bean : HmVirtualConstant.LETTER_KEYS) {
                HmVirKeyboardTextView textView = new HmVirKeyboardTextView(getContext());
                // Calling setListener before init here, and after it above, gives the same result,
                // because the listener is read only when a key is clicked.
                textView.setListener(listener);
                textView.init(bean);
                addView(textView);
            }
        }
    }

    public interface SelectListener {
        void onSelect(HmVirKeyboardInfoBean key, View view);
    }

}
