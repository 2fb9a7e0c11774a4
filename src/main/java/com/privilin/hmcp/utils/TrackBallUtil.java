package com.privilin.hmcp.utils;

/** Stick offsets: whether one lies inside the unit circle, and its projection onto the circle. */
public class TrackBallUtil {

    /** True when (x, y) is within distance 1 of the centre. */
    public static boolean distencePC(float x, float y) {
        // Compares squared lengths, so no square root is needed. (1, 0) lies on the circle and
        // counts as inside.
        return x * x + y * y <= 1f;
    }

    /** (x, y) moved onto the unit circle along its direction, as text; the centre stays (0, 0). */
    public static String[] getPCdistence(float x, float y) {
        double d = Math.sqrt(x * x + y * y);
        if (d == 0) {
            return new String[]{"0", "0"};
        }
        // Example: (3, 4) has length 5 and gives "0.6", "0.8".
        return new String[]{String.valueOf((float) (x / d)), String.valueOf((float) (y / d))};
    }

    public static String[] getPCdistence(int x, int y) {
        return getPCdistence((float) x, (float) y);
    }
}
