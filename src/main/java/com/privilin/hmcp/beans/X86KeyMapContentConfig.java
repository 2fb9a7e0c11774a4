/*
 * Holds five normal key-map strings (config, mouse, Xbox, keyboard and function buttons), each
 * with a large-screen counterpart. Every getter applies the same choice. It returns the
 * large-screen string when it is non-empty and either isUseLargeConfig is set or the normal string
 * is empty. Otherwise it returns the normal string, which may itself be null or empty.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

/**
 * X86 键位配置
 */
public class X86KeyMapContentConfig {

    public String x86KeyMapContentConfig;
    public String x86KeyMapContentMouse;
    public String x86KeyMapContentXbox;
    public String x86KeyMapContentKeyboard;

    /**
     * Not read by any getter here and left out of toString.
     */
    public boolean isContainsRatioConfig;   // 是否包含多分辨率大屏配置

    public String x86KeyMapContentLargeScreenConfig;
    public String x86KeyMapContentLargeScreenMouse;
    public String x86KeyMapContentLargeScreenXbox;
    public String x86KeyMapContentLargeScreenKeyboard;
    public String x86KeyMapContentFnBtns;
    public String x86KeyMapContentLargeScreenFnBtns;
    /**
     * Prefers the large-screen strings, but only when they are non-empty.
     */
    public boolean isUseLargeConfig;

    /**
     * TextUtils.isEmpty treats null and "" alike. Example: with isUseLargeConfig false, config ""
     * and large config "A", this returns "A". With isUseLargeConfig true and large config null, it
     * returns the normal config.
     */
    public String getConfig() {

        if ((isUseLargeConfig || TextUtils.isEmpty(x86KeyMapContentConfig))
                && !TextUtils.isEmpty(x86KeyMapContentLargeScreenConfig)) {
            return x86KeyMapContentLargeScreenConfig;
        }

        return x86KeyMapContentConfig;
    }

    /**
     * Same rule as getConfig, applied to the function-button strings.
     */
    public String getFnBtnsConfig() {

        if ((isUseLargeConfig || TextUtils.isEmpty(x86KeyMapContentFnBtns))
                && !TextUtils.isEmpty(x86KeyMapContentLargeScreenFnBtns)) {
            return x86KeyMapContentLargeScreenFnBtns;
        }

        return x86KeyMapContentFnBtns;
    }

    /**
     * Same rule as getConfig, applied to the keyboard strings.
     */
    public String getKeyboardConfig() {

        if ((isUseLargeConfig || TextUtils.isEmpty(x86KeyMapContentKeyboard))
                && !TextUtils.isEmpty(x86KeyMapContentLargeScreenKeyboard)) {
            return x86KeyMapContentLargeScreenKeyboard;
        }

        return x86KeyMapContentKeyboard;
    }

    /**
     * Same rule as getConfig, applied to the mouse strings.
     */
    public String getMouseConfig() {

        if ((isUseLargeConfig || TextUtils.isEmpty(x86KeyMapContentMouse))
                && !TextUtils.isEmpty(x86KeyMapContentLargeScreenMouse)) {
            return x86KeyMapContentLargeScreenMouse;
        }

        return x86KeyMapContentMouse;
    }

    /**
     * Same rule as getConfig, applied to the Xbox strings.
     */
    public String getXboxConfig() {

        if ((isUseLargeConfig || TextUtils.isEmpty(x86KeyMapContentXbox))
                && !TextUtils.isEmpty(x86KeyMapContentLargeScreenXbox)) {
            return x86KeyMapContentLargeScreenXbox;
        }

        return x86KeyMapContentXbox;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the values the getters would choose.
        return "X86KeyMapContentConfig{" +
                "x86KeyMapContentConfig='" + x86KeyMapContentConfig + '\'' +
                ", x86KeyMapContentMouse='" + x86KeyMapContentMouse + '\'' +
                ", x86KeyMapContentXbox='" + x86KeyMapContentXbox + '\'' +
                ", x86KeyMapContentKeyboard='" + x86KeyMapContentKeyboard + '\'' +
                ", x86KeyMapContentLargeScreenConfig='" + x86KeyMapContentLargeScreenConfig + '\'' +
                ", x86KeyMapContentLargeScreenMouse='" + x86KeyMapContentLargeScreenMouse + '\'' +
                ", x86KeyMapContentLargeScreenXbox='" + x86KeyMapContentLargeScreenXbox + '\'' +
                ", x86KeyMapContentLargeScreenKeyboard='" + x86KeyMapContentLargeScreenKeyboard + '\'' +
                ", x86KeyMapContentFnBtns='" + x86KeyMapContentFnBtns + '\'' +
                ", x86KeyMapContentLargeScreenFnBtns='" + x86KeyMapContentLargeScreenFnBtns + '\'' +
                ", isUseLargeConfig=" + isUseLargeConfig +
                '}';
    }
}
