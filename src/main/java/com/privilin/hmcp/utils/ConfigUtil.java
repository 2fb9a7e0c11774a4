package com.privilin.hmcp.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ConfigUtil {

    /** The real size of the default display, in pixels. */
    public static void getScreenSize(Context context, Point outSize) {
        // Null arguments leave outSize untouched, so getScreenWidth and getScreenHeight return 0.
        if (context == null || outSize == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealSize includes the system bars. The fallback display metrics can be smaller.
            wm.getDefaultDisplay().getRealSize(outSize);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            outSize.set(dm.widthPixels, dm.heightPixels);
        }
    }

    /** The lowest stream speed (as getCurrentBitRate gives it) at which a game still plays well. */
    public static final int MIN_PLAY_SPEED = 200;

    public static int getScreenWidth(Context context) {
        Point size = new Point();
        getScreenSize(context, size);
        return size.x;
    }

    public static int getScreenHeight(Context context) {
        Point size = new Point();
        getScreenSize(context, size);
        return size.y;
    }

    /** Whether the stream's current speed is enough to play (false: the delay is over the minimum). */
    public static boolean isAllowedPlay(int currentSpeed) {
        // Exactly 200 still counts as allowed.
        return currentSpeed >= MIN_PLAY_SPEED;
    }

    /** The device as given to the stream's service: OS version, brand, model and screen. */
    public static com.privilin.hmcp.beans.DeviceInfo getDeviceInfo(Context context) {
        com.privilin.hmcp.beans.DeviceInfo info = new com.privilin.hmcp.beans.DeviceInfo();
        info.osVersion = android.os.Build.VERSION.RELEASE;
        info.brand = android.os.Build.BRAND;
        info.model = android.os.Build.MODEL;
        com.privilin.hmcp.beans.ScreenInfo screen = new com.privilin.hmcp.beans.ScreenInfo();
        Point size = new Point();
        getScreenSize(context, size);
        screen.width = size.x;
        screen.height = size.y;
        // With a null context, the density is 1, the size is 0x0 and the resolution is "0x0".
        screen.density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        screen.resolution = size.x + "x" + size.y;
        info.screenInfo = screen;
        return info;
    }
}
