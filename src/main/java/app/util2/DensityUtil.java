/*
 * Screen and size helpers for views. They convert between dp, sp and pixels, read framework
 * dimension resources such as status and navigation bar heights, decide whether a navigation bar
 * is shown, and size views from the screen's short side. The dp and sp conversions use
 * Resources.getSystem() metrics, so they need no Context. The layout setters write into the view's
 * existing LayoutParams and then call setLayoutParams, so the view must already have LayoutParams.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DensityUtil {

    /**
     * Names of framework resources in the "android" package, looked up by getIdentifier. A name
     * the platform lacks gives id 0, and the helpers then fall back to 0 or false.
     */
    public static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_RES = "navigation_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE_RES = "navigation_bar_height_landscape";
    public static final String NAVIGATION_BAR_WIDTH_RES = "navigation_bar_width";
    public static final String CONFIG_SHOW_NAVIGATION_BAR_RES = "config_showNavigationBar";


    /**
     * Starts from the framework boolean config_showNavigationBar, then lets the system property
     * qemu.hw.mainkeys override it: "1" forces false and "0" forces true. Any other value, or a
     * failed reflective read of the hidden SystemProperties class, keeps the resource value.
     */
    public static boolean hasNavigationBar(Context ctx) {
        // 判断虚拟按键是否显示
        boolean hasNav = false;
        Resources resources = ctx.getResources();
        int id = resources.getIdentifier(CONFIG_SHOW_NAVIGATION_BAR_RES, "bool", "android");
        if (id > 0) {
            hasNav = resources.getBoolean(id);
        }
        String sNavBarOverride = null;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            sNavBarOverride = (String)m.invoke(c, "qemu.hw.mainkeys");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("1".equals(sNavBarOverride)) {
            hasNav = false;
        } else if ("0".equals(sNavBarOverride)) {
            hasNav = true;
        }

        return hasNav;
    }

    /**
     * Returns {short side, long side} in pixels regardless of orientation, e.g. metrics of
     * 1920x1080 in landscape give {1080, 1920}.
     */
    public static int[] getScreenSize(Activity context) {

        int[] size = new int[2];

        WindowManager wm = context.getWindowManager();

        Display display = wm.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        int w = outMetrics.widthPixels;
        int h = outMetrics.heightPixels;

        if (w < h) {
            size[0] = w;
            size[1] = h;
        } else {
            size[0] = h;
            size[1] = w;
        }

        return size;
    }


    /**
     * Sets the height to the screen's short side, e.g. 1080 on a 1080x1920 screen, in either
     * orientation.
     */
    public static void setHeightToScreenShortSide(Activity context, View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = getScreenSize( context )[ 0 ];
        v.setLayoutParams( lp );
    }

    public static void setHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams( lp );
    }


    public static void setWidth(View v, int width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        v.setLayoutParams( lp );
    }

    public static void setSize(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        lp.height = height;
        v.setLayoutParams( lp );
    }

    /**
     * Height is derived from width and truncated: width 300 with ratio 0.75 gives height 225.
     */
    public static void setSizeByWidthRatio(View v, int width, float heightRatio) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        lp.height = (int) (lp.width * heightRatio);
        v.setLayoutParams( lp );
    }


    /**
     * Makes the view square, with side equal to the short screen side times ratio, e.g. 1080 * 0.5
     * = 540.
     */
    public static void setSizeByScreenRatio(Activity context, View v, float ratio) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = (int) (getScreenSize( context )[ 0 ] * ratio);
        lp.width = lp.height;
        v.setLayoutParams( lp );
    }


    /**
     * Each axis difference is truncated to an int before the Pythagorean sum. So (0,0) to
     * (3.9,4.9) gives dx 3 and dy 4 and a distance of 5, not about 6.26.
     */
    public static float distance(PointF p1, PointF p2) {
        int dx = (int) Math.abs( p1.x - p2.x );
        int dy = (int) Math.abs( p1.y - p2.y );
        return (float) Math.sqrt( Math.pow( dx, 2 ) + Math.pow( dy, 2 ) );
    }

    /**
     * 获取虚拟栏的尺寸
     */
    public static int getNavigationBarHeight(Resources resources) {
        return getDimensionByName(resources, NAVIGATION_BAR_HEIGHT_RES);
    }

    /**
     * Looks up a framework dimen by name and converts it to whole pixels; the result is 0 when the
     * name is not found.
     */
    public static int getDimensionByName(Resources resources, String key) {
        // 按名称获取系统 dimen 尺寸
        int result = 0;
        int resourceId = resources.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Zero stays 0. Any other value whose truncated pixel result is below 1, negatives included,
     * becomes 1, so a small non-zero dp never vanishes: 0.3dp at density 2 gives 0.6, truncated to
     * 0, raised to 1.
     */
    public static int dpToPx(float dpValue) {
        if (dpValue == 0) {
            return 0;
        }

        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
        if (px < 1) {
            px = 1;
        }
        return px;
    }

    /**
     * Density-independent pixels to whole pixels, as its callers use them (sizes, paddings, bounds).
     */
    public static int dp(float dpValue) {
        // Unlike dpToPx, this truncates with no minimum: 10dp at density 2.75 gives 27.5 and
        // returns 27, and 0.3dp at density 2 returns 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    public static int px2dp(int pxValue) {
        return pxToDp(pxValue);
    }

    /**
     * Pixels to density-independent pixels, on the system's display metrics.
     */
    public static int pxToDp(float pxValue) {
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 100px at
        // density 3 is 33.33, giving 33, while 101px is 33.67, giving 34.
        return (int) (pxValue / density + 0.5f);
    }

    public static int spToPx(float spValue) {
        if (spValue == 0) {
            return 0;
        }
        // scaledDensity includes the user's font scale. Zero returns early; 14sp at scaledDensity
        // 3.3 gives 46.2 + 0.5, cast to 46.
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Converts a size in any TypedValue unit. A null context falls back to system resources, whose
     * metrics ignore the context's own configuration.
     */
    public static float applyDimension(Context context, int unit, float size) {
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    public static int getStatusBarHeight(Resources resources) {
        return getDimensionByName(resources, STATUS_BAR_HEIGHT_RES);
    }
}
