/*
 * Static helpers for packed 0xAARRGGBB colours: alpha by hex text or by Color.alpha, hex
 * formatting and parsing, brightness checks, colour-string validation and shading. Both alpha
 * getters return 0 when an exception is caught.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {
    // 透明度
    public static int getAlpha(int value) {
        try {
            // Masking keeps only the alpha byte, which the eight-digit hex puts in the first two
            // characters; 0x80FF0000 becomes "80000000", then "80", then 128.
            return parseHex(toHex8(value & 0xff000000).substring(0, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 透明度
    public static int getAlphaSafe(int color) {
        try {
            return Color.alpha(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String toHex16(long value) {
        return String.format("%016x", value);
    }

    public static String toHex8(int value) {
        // %x prints an int as its unsigned bits, so a colour with a high alpha byte still gives
        // eight digits.
        return String.format("%08x", value & 0xffffffff);
    }

    public static int parseHex(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The integer average of the three channels must exceed 127; (200, 200, 0) averages 133
        // and returns true.
        return (red + green + blue) / 3 > 0x7f;
    }

    public static boolean hasBrightChannel(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return red > 0x7f || green > 0x7f || blue > 0x7f;
    }

    /**
     * Whether the text is a colour that android.graphics.Color can parse, such as "#RRGGBB".
     */
    public static boolean isColor(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            android.graphics.Color.parseColor(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The colour darkened (factor below 1) or lightened (above 1), alpha kept.
     */
    public static int shade(int color, float factor) {
        // Each channel is scaled, rounded and capped at 255; 0xFF804020 with factor 0.5 gives
        // 0xFF402010.
        int r = Math.min(255, Math.round(((color >> 16) & 0xFF) * factor));
        int g = Math.min(255, Math.round(((color >> 8) & 0xFF) * factor));
        int b = Math.min(255, Math.round((color & 0xFF) * factor));
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
