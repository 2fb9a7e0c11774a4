package com.a3733.gamebox.ui.etc;

import android.view.WindowManager;

/**
 * Static helper for a window's display cutout mode.
 */
public final class CutoutModeUtils {

    /**
     * 设置显示切口显示模式，该模式决定了窗口是否可以布局进入到 切口区域
     *
     * @param attributes 如果要设置切口模式的 窗口属性。
     * @param cutoutMode 切口模式。
     */
    public static void setLayoutInDisplayCutoutMode(final WindowManager.LayoutParams attributes,
                                                     final int cutoutMode) {
        // The window takes the new mode only once these attributes are applied to it.
        attributes.layoutInDisplayCutoutMode = cutoutMode;
    }

}
