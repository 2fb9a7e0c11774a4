/*
 * Small helpers for reading alpha, formatting colors as hex and judging whether a color is light.
 */
package app.helper;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {

    // 通过16进制字符串取出透明度
    public static int getAlphaValue(int color) {
        try {
            // Masking keeps only the alpha byte, and %08x prints it unsigned. For example,
            // 0x80123456 becomes "80000000", whose first two characters "80" parse to 128.
            String alphaString = toArgbHex(color&0xff000000);
            return parseHex(alphaString.substring(0, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  0;
    }

    public static int getAlphaOf(@ColorInt int color) {
        try {
            return Color.alpha(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int parseHex(String hex) {
        return Integer.parseInt(hex, 16);
    }

    // 颜色值转8位16进制字符串
    public static String toArgbHex(int color) {
        return String.format("%08x", color);
    }

    // 颜色值转6位16进制字符串
    public static String toRgbHex(int color) {
        return String.format("%06x", color);
    }

    /**
     * Counts a color as light when any one channel exceeds 127, so pure red 0xFFFF0000 is light.
     */
    public static boolean isLightColor(@ColorInt int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // light
        return r > 127 || g > 127 || b > 127;
    }

    public static boolean isBrightColor(@ColorInt int color) {
        // Averages the three channels with integer division, e.g. red alone gives 255/3 = 85,
        // which is not bright.
        int brightness = (Color.red(color) + Color.green(color) + Color.blue(color))/3;
        return brightness > 127;
    }
}
