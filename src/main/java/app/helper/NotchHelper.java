/*
 * Adds top padding so a view clears the screen notch. applyNotchInsets installs a window-insets
 * listener. applyInsets uses the cutout's safe top inset and, when the insets carry no cutout,
 * falls back to a vendor utility class loaded by name through reflection.
 */
package app.helper;

import android.content.Context;
import android.view.View;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Method;

public class NotchHelper {

    public static boolean isNotchDevice(Context context) {
        return hasNotch(context);
    }

    public static int getNotchHeight(Context context) {
        return getNotchSize(context)[1];
    }

    /**
     * 获取刘海尺寸：width ：刘海宽度 ； height：刘海高度
     */
    public static int[] getNotchSize(Context context) {
        // The {0, 0} default is kept when the vendor class or method is missing or the call
        // throws, so getNotchHeight gives 0 there.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(hwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean hasNotch(Context context) {
        // Any failure, including an absent class, yields false; the exception is only printed.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 监听窗口 insets，为视图顶部留出刘海高度的内边距
     */
    public static void applyNotchInsets(View contentView) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applyInsets(v, insets));
    }

    public static WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        int notchH = 0;
        DisplayCutoutCompat displayCutout = insets.getDisplayCutout();
        if (displayCutout != null) {
            notchH = displayCutout.getSafeInsetTop();
        } else if (isNotchDevice(v.getContext())) { // 华为刘海屏接口
            notchH = getNotchHeight(v.getContext());
        }
        // A zero height leaves the existing padding untouched. A positive one replaces all four
        // sides: a safe top inset of 80 gives padding (0, 80, 0, 0) and drops any left, right or
        // bottom padding.
        if (notchH > 0) {
            v.setPadding(0, notchH, 0, 0);
        }
        // The insets are returned unchanged rather than consumed.
        return insets;
    }

}
