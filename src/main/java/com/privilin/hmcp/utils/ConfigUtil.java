package com.privilin.hmcp.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ConfigUtil {

    /** The real size of the default display, in pixels. */
    public static void getScreenSize(Context context, Point outSize) {
        if (context == null || outSize == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(outSize);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            outSize.set(dm.widthPixels, dm.heightPixels);
        }
    }
}
