/*
 * Builds one key of the full keyboard as a text view placed on a grid. The static defWidth,
 * defHeight and defInterval are shared by every key and must hold pixel sizes before init runs,
 * since init turns the bean's 1-based row, column and spans into a size and margins. The label
 * comes from the bean's name and from the static HmVirFullKeyBoardLayout.IS_UPPER, which is read
 * only when init runs. A click passes the stored bean to the listener, and a touch-down first
 * calls HmVirtualDeviceUtils.vibrator.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;

/**
 * 全键盘的子view
 */
class HmVirFullKeyboardChild extends TextView {

    protected static int defWidth;
    protected static int defHeight;
    protected static int defInterval;
    private String TAG = getClass().getSimpleName();
    private HmVirFullKeyBoardInfoBean infoBean;
    private HmVirFullKeyBoardLayout.FullKBClickListener clickListener;

    public HmVirFullKeyboardChild(Context context) {
        super(context);
    }

    public HmVirFullKeyboardChild(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirFullKeyboardChild(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The color is set to white before any early return, so ordinary keys end up white. A null or
     * empty name leaves the text as it was and skips the special-key styling. Ordinary keys are
     * upper-cased only while IS_UPPER holds, and special keys keep their name as written.
     */
    private void initTextAndColor(HmVirFullKeyBoardInfoBean hmVirFullKeyBoardInfoBean) {
        if (hmVirFullKeyBoardInfoBean == null) {
            LogUtils.e(TAG, "initTextAndColor hmVirFullKeyBoardInfoBean is null");
            return;
        }
        String name = hmVirFullKeyBoardInfoBean.getName();
        setTextColor(Color.WHITE);
        if (TextUtils.isEmpty(name)) {
            return;
        } else {
            if (HmVirFullKeyBoardLayout.IS_UPPER && !hmVirFullKeyBoardInfoBean.isNeedChangeTxtColor()) {
                setText(name.toUpperCase());
            } else {
                setText(name);
            }
        }
        /**
         * 需要特殊处理文字颜色的按键
         */
        if (hmVirFullKeyBoardInfoBean.isNeedChangeTxtColor()) {
            //这里为了不改变key值，只能通过改变文字的方式实现，大小写切换的需求
            if (name.contains("写") || name.toLowerCase().contains(ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_caps).toLowerCase())) {
                // The caps key is matched on "写" or on the caps string in any case. It then shows
                // the unlock label while IS_UPPER is on and the lock label while it is off.
                setText(HmVirFullKeyBoardLayout.IS_UPPER ? (ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_caps_unlock)) :
                        (ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_caps_lock)));
            }
            setTextColor(Color.parseColor("#EB6800"));
        }
    }

    public void init(final HmVirFullKeyBoardInfoBean hmVirFullKeyBoardInfoBean, HmVirFullKeyBoardLayout.FullKBClickListener clickListener) {
        this.clickListener = clickListener;
        this.infoBean = hmVirFullKeyBoardInfoBean;
        // The bean must be non-null, since its spans are read here before any null check. Width
        // covers columnNum cells plus the gaps between them: with defWidth 40, defInterval 2 and
        // columnNum 2 it is 40*2 + 2*1 = 82. Height follows the same rule with rows.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(defWidth * hmVirFullKeyBoardInfoBean.getColumnNum() + defInterval * (hmVirFullKeyBoardInfoBean.getColumnNum() - 1), defHeight * hmVirFullKeyBoardInfoBean.getRowNum() + defInterval * (hmVirFullKeyBoardInfoBean.getRowNum() - 1));
        // Columns count from 1, so column 3 sits two cells and two gaps in: (3-1)*(40+2) = 84.
        params.leftMargin = (hmVirFullKeyBoardInfoBean.getColumn() - 1) * (defWidth + defInterval);
        params.topMargin = (hmVirFullKeyBoardInfoBean.getRow() - 1) * (defHeight + defInterval);
        // The start margin mirrors the left margin, so the key lands in the same place when
        // start-relative margins are used.
        params.setMarginStart(params.leftMargin);
        setLayoutParams(params);
        initTextAndColor(hmVirFullKeyBoardInfoBean);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);

        setBackgroundDrawable(ResourceManager.getInstance().getResources().getDrawable(R.drawable.hm_vir_fullkeyboard_view_bg));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, infoBean.getKeys().toString());
                if (clickListener != null) {
                    clickListener.onClick(v, infoBean);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HmVirtualDeviceUtils.vibrator(getContext());
                break;
        }
        return super.onTouchEvent(event);
    }
}
