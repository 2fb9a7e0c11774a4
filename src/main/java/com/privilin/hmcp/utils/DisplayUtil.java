/*
 * Converts dp and sp sizes to pixels using the display metrics from ResourceManager, and reads the
 * current display rotation.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.view.WindowManager;

import com.privilin.hmcp.business.ResourceManager;

public class DisplayUtil {

    /**
     * 根据手机的分辨率dp单位转换成px
     */
    public static int dp2px(Context context, int dpValue) {
        float density = ResourceManager.getInstance().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(dpValue * density);
    }


    /**
     * 获取当前的系统显示的朝向
     */
    public static int getSystemDisplayRotation(Context context) {
        if (context == null) {
            // -1 signals that no context was given; otherwise the result is one of the
            // Surface.ROTATION_ values 0 to 3.
            return -1;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getRotation();
    }

    /**
     * 根据手机的分辨率字体sp单位转换成px
     */
    public static int sp2px(Context context, int spValue) {
        float density = ResourceManager.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return Math.round(spValue * density);
    }
}
