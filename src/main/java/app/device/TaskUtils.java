package app.device;

import android.content.Context;
import android.os.Build;

/**
 * Checks about the device the app runs on.
 */
public class TaskUtils {

    private static final String[] VIRTUAL_SIGNS = {"generic", "emulator", "sdk_gphone", "vbox", "goldfish", "ranchu"};

    /**
     * Whether the app runs on an emulator or another virtual phone, judged from the build's
     * fingerprint, model and hardware; extraSigns adds more words to look for (may be null).
     */
    public static boolean isVirtualPhone(Context context, String[] extraSigns) {
        // All four build fields are joined and lowercased once, so a sign matches in any of them
        // whatever its case.
        String build = (Build.FINGERPRINT + " " + Build.MODEL + " " + Build.HARDWARE + " " + Build.PRODUCT)
                .toLowerCase(java.util.Locale.ROOT);
        for (String sign : VIRTUAL_SIGNS) {
            if (build.contains(sign)) {
                return true;
            }
        }
        // Checked only after the built-in signs. Null entries are skipped, and each sign is
        // lowercased to match the joined text.
        if (extraSigns != null) {
            for (String sign : extraSigns) {
                if (sign != null && build.contains(sign.toLowerCase(java.util.Locale.ROOT))) {
                    return true;
                }
            }
        }
        return false;
    }
}
