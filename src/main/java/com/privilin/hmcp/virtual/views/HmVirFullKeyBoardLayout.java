/*
 * Shows a full on-screen keyboard as two alternating pages, letters and symbols, each built from a
 * list of key infos loaded at construction. setChildParams stores key size and spacing in static
 * defaults shared by every HmVirFullKeyboardChild, then renders the letter page. The render
 * methods clear all children and add one child per entry, each wired to the internal click
 * handler. That handler switches pages or toggles the static IS_UPPER flag, and hands the other
 * keys to the listener given to setListener.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.List;

/**
 * 全键
 */
public class HmVirFullKeyBoardLayout extends FrameLayout {

    private boolean isWordStatus;
    private List<HmVirFullKeyBoardInfoBean> listSymbol;
    private List<HmVirFullKeyBoardInfoBean> listWord;

    /**
     * Static, so the upper-case state is shared by every keyboard layout.
     */
    public static boolean IS_UPPER = false;
    private FullKBClickListener outClickListener;

    public HmVirFullKeyBoardLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public HmVirFullKeyBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmVirFullKeyBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        listSymbol = HmVirtualDeviceUtils.getFullKBSymbolList();
        listWord = HmVirtualDeviceUtils.getFullKBWordList();
    }

    private void renderSymbolChild() {
        // isWordStatus records which page is showing, so updateLayout rebuilds the same one.
        isWordStatus = false;
        removeAllViews();
        for (HmVirFullKeyBoardInfoBean infoBean : listSymbol) {
            HmVirFullKeyboardChild child = new HmVirFullKeyboardChild(getContext());
            addView(child);
            child.init(infoBean, clickListener);
        }
    }

    private void renderWordChild() {
        isWordStatus = true;
        removeAllViews();
        for (HmVirFullKeyBoardInfoBean infoBean : listWord) {
            HmVirFullKeyboardChild child = new HmVirFullKeyboardChild(getContext());
            addView(child);
            child.init(infoBean, clickListener);
        }
    }

    public void setChildParams(int width, int height, int interval) {
        HmVirFullKeyboardChild.defWidth = width;
        HmVirFullKeyboardChild.defHeight = height;
        HmVirFullKeyboardChild.defInterval = interval;
        renderWordChild();
    }

    public void setListener(FullKBClickListener listener) {
        this.outClickListener = listener;
    }

    public void updateLayout() {
        if (isWordStatus) {
            renderWordChild();
        } else {
            renderSymbolChild();
        }
    }

    public interface FullKBClickListener {
        void onClick(View view, HmVirFullKeyBoardInfoBean infoBean);
    }

    /**
     * Field initializers run before the constructor bodies, so this handler exists before any page
     * is rendered.
     */
    private FullKBClickListener clickListener = (view, infoBean) -> {
        if (infoBean.getKeys() == null || infoBean.getKeys().size() == 0) {
            return;
        }
        // Only single-key entries get special handling; entries with no keys are dropped, and
        // multi-key entries go straight to the outer listener.
        if (infoBean.getKeys().size() == 1) {
            HmVirtualViewBean.KeysDTO keysDTO = infoBean.getKeys().get(0);
            int code = keysDTO.getCode();
            // Code -123 switches pages: a key label containing 数, or num ignoring case, opens the
            // symbol page, any other opens the letter page, and this click is not forwarded.
            if (code == -123) {
                if (keysDTO.getKey().contains("数") || keysDTO.getKey().toLowerCase().contains("num")) {
                    renderSymbolChild();
                } else {
                    renderWordChild();
                }
                return;
            } else if (code == 20) {
                // Code 20 flips IS_UPPER and redraws the letter page, then still falls through to
                // the outer listener.
                IS_UPPER = !IS_UPPER;
                renderWordChild();
            }
        }
        if (outClickListener != null) {
            outClickListener.onClick(view, infoBean);
        }
    };
}
