package app.text;

import android.text.TextUtils;

/** String checks. */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence s) {
        // Only null and zero length count as empty; whitespace does not.
        return TextUtils.isEmpty(s);
    }
}
