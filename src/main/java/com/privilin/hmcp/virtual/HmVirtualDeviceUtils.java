/*
 * Stateless static helpers shared by the pad and keyboard views. They convert dp to pixels, find
 * the Activity behind a context, measure angles and hit rectangles, load key pictures (the
 * layout's own by MD5, else a resource), read the layout configuration map and build the full
 * keyboard's two pages. Layout choice needs the config map: the large-screen layout string is used
 * only when the switch value and the screen size class both allow it.
 */
package com.privilin.hmcp.virtual;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Helpers of the virtual pad and keyboard overlay: sizes, geometry, pictures, configuration. */
public class HmVirtualDeviceUtils {
    private static final String TAG = "HmVirtualDeviceUtils";
    /**
     * Keys looked up in the configuration map. The large-screen layout is read only when
     * KEY_LARGE_SWITCH holds exactly "1".
     */
    private static final String KEY_LAYOUT = "x86_virtual_layout_config";
    private static final String KEY_LAYOUT_LARGE = "x86_virtual_layout_config_large_screen";
    private static final String KEY_LARGE_SWITCH = "x86_large_screen_config_switch";

    /** Which built-in pictures a layout's keys fall back to. */
    public enum PicsSupplementType {
        KEYBOARD, XBOX
    }

    public static int dp2px(int dp, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Activity getActivityFromContext(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers until an Activity appears. A plain application context
        // ends the loop and yields null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The angle (0-359, counter-clockwise from the right) of (x, y) around the centre (cx, cy). */
    public static int getAngle(float x, float y, int cx, int cy) {
        // cy - y flips the screen's downward y axis, so a point straight above the centre gives 90
        // and a point to its left gives 180.
        double angle = Math.toDegrees(Math.atan2(cy - y, x - cx));
        if (angle < 0) {
            angle += 360;
        }
        // A tiny negative atan2 result plus 360 can round to exactly 360; the % 360 maps that to
        // 0.
        return (int) angle % 360;
    }

    public static boolean isInRect(float x, float y, Rect rect) {
        // All four edges count as inside.
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /** The value kept to three decimals (half up). */
    public static double getDecimalAfterThereSize(float value) {
        // Float.toString keeps the float's short decimal form, whereas new BigDecimal(0.1f) would
        // carry 0.100000001490116...; 1.2345f becomes 1.235.
        return new BigDecimal(Float.toString(value)).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    /** The display's real size in pixels, the long side as x (the overlay is landscape). */
    public static Point getDisplayMetrics(Context context) {
        Point point = new Point();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        // Swaps so x is the longer side: a 1080 x 2400 portrait reading becomes 2400 x 1080. A
        // null context leaves (0, 0).
        if (point.y > point.x) {
            point.set(point.y, point.x);
        }
        return point;
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
            // returns null for bytes that are not an image, and that null is returned as it is.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "bad base64 picture: " + e.getMessage());
            return null;
        }
    }

    /** The key's own picture (by MD5) if the layout has one, else the built-in one, scaled to w x h. */
    public static Bitmap getBitmap(Context context, String md5, int resId, int width, int height) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(md5)) {
            bitmap = HmVirtualDeviceManager.get().getBitmapByBase64Data(context, md5);
        }
        // resId 0 means there is no built-in fallback.
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        // Scales only when both targets are positive and the size differs; otherwise the bitmap is
        // returned unscaled.
        if (bitmap != null && width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /**
     * Built-in pressed/released pictures of a key: the mouse wheel, select and start keys and the
     * sensitivity box have their own, every other key the plain key pictures.
     */
    public static int[] getBtnBgID(String name, int sourceType, int keyType) {
        // Key type is checked before the name, so a wheel key named "Start" still gets wheel
        // pictures. Names match ignoring case.
        if (keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_WHEEL_UP) {
            return new int[]{R.mipmap.hm_vir_mouse_wheel_top_down, R.mipmap.hm_vir_operate_up};
        }
        if (keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_MOUSE_WHEEL_DOWN) {
            return new int[]{R.mipmap.hm_vir_mouse_wheel_bottom_down, R.mipmap.hm_vir_operate_up};
        }
        if (keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD
                || keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX) {
            return new int[]{R.mipmap.hm_vir_checkbox_checked, R.mipmap.hm_vir_checkbox_unchecked};
        }
        if ("Select".equalsIgnoreCase(name) || "Back".equalsIgnoreCase(name)) {
            return new int[]{R.mipmap.hm_vir_xbox_select_down, R.mipmap.hm_vir_operate_up};
        }
        if ("Start".equalsIgnoreCase(name) || "Menu".equalsIgnoreCase(name)) {
            return new int[]{R.mipmap.hm_vir_xbox_start_down, R.mipmap.hm_vir_operate_up};
        }
        return new int[]{R.mipmap.hm_vir_operate_down, R.mipmap.hm_vir_operate_up};
    }

    /** Keys of a saved layout without pictures of their own get no MD5, so the built-in ones are drawn. */
    public static void picsSupplement(HmVirtualViewBean bean, PicsSupplementType type) {
        if (bean == null) {
            return;
        }
        // Only null or empty picture strings clear their MD5; keys that have a picture keep
        // theirs.
        if (TextUtils.isEmpty(bean.getPicSelected())) {
            bean.setPicSelectedMD5(null);
        }
        if (TextUtils.isEmpty(bean.getPicUnselected())) {
            bean.setPicUnselectedMD5(null);
        }
    }

    /** A large screen (tablet) with the service's large-screen switch on. */
    public static boolean usingLargeScreenConfig(HashMap<String, String> configs, Context context) {
        if (configs == null || context == null || !"1".equals(configs.get(KEY_LARGE_SWITCH))) {
            return false;
        }
        // Masking screenLayout gives the size class: LARGE and XLARGE pass, SMALL and NORMAL do
        // not.
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void dealUsingLargeLayoutConfig(boolean usingLarge) {
        HmVirtualDeviceManager.get().setIsUsingLargeLayoutConfig(usingLarge);
    }

    /** The pad layout the service configures for the game, the large-screen one on a large screen. */
    public static String getX86VirtualLayoutConfigStr(HashMap<String, String> configs, Context context) {
        if (configs == null) {
            return null;
        }
        String large = configs.get(KEY_LAYOUT_LARGE);
        // An empty large-screen string falls through to the standard layout. The result is null
        // when the map lacks KEY_LAYOUT.
        if (usingLargeScreenConfig(configs, context) && !TextUtils.isEmpty(large)) {
            return large;
        }
        return configs.get(KEY_LAYOUT);
    }

    public static void vibrator(Context context) {
        Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // A short 20 ms tick at the platform's default strength.
            vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    private static final String[][] WORD_ROWS = {
            {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
            {"Z", "X", "C", "V", "B", "N", "M"}};
    private static final String[][] SYMBOL_ROWS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"-", "=", "[", "]", "\\", ";", "'", ",", ".", "/"}};
    /**
     * Each code sits at the same row and column as its label in SYMBOL_ROWS, so both tables must
     * be edited together.
     */
    private static final int[][] SYMBOL_CODES = {
            {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x30},
            {0xBD, 0xBB, 0xDB, 0xDD, 0xDC, 0xBA, 0xDE, 0xBC, 0xBE, 0xBF}};

    /** The full keyboard's letter page (Windows key codes), with caps, backspace, space and enter. */
    public static List<HmVirFullKeyBoardInfoBean> getFullKBWordList() {
        List<HmVirFullKeyBoardInfoBean> list = new ArrayList<>();
        for (int r = 0; r < WORD_ROWS.length; r++) {
            for (int c = 0; c < WORD_ROWS[r].length; c++) {
                // The code is the upper-case letter itself: 'A' is 0x41.
                list.add(new HmVirFullKeyBoardInfoBean(r, c, WORD_ROWS[r][c], WORD_ROWS[r][c].charAt(0)));
            }
        }
        // Caps is given its code in decimal (20), and it is the only key here built with the
        // trailing boolean argument.
        list.add(new HmVirFullKeyBoardInfoBean(2, 7, "Caps", 20, true));
        list.add(new HmVirFullKeyBoardInfoBean(2, 8, "Del", 0x08));
        // Row 3 holds Space from column 0 and Enter from column 8.
        list.add(new HmVirFullKeyBoardInfoBean(3, 0, 1, 8, "Space", 0x20));
        list.add(new HmVirFullKeyBoardInfoBean(3, 8, 1, 2, "Enter", 0x0D));
        return list;
    }

    /** The full keyboard's digit and symbol page (Windows key codes), with backspace and enter. */
    public static List<HmVirFullKeyBoardInfoBean> getFullKBSymbolList() {
        List<HmVirFullKeyBoardInfoBean> list = new ArrayList<>();
        for (int r = 0; r < SYMBOL_ROWS.length; r++) {
            for (int c = 0; c < SYMBOL_ROWS[r].length; c++) {
                list.add(new HmVirFullKeyBoardInfoBean(r, c, SYMBOL_ROWS[r][c], SYMBOL_CODES[r][c]));
            }
        }
        // The symbol page has two key rows, so Space, Del and Enter sit in row 2 rather than row
        // 3.
        list.add(new HmVirFullKeyBoardInfoBean(2, 0, 1, 8, "Space", 0x20));
        list.add(new HmVirFullKeyBoardInfoBean(2, 8, "Del", 0x08));
        list.add(new HmVirFullKeyBoardInfoBean(2, 9, "Enter", 0x0D));
        return list;
    }
}
