/*
 * Answers runtime permission checks by calling checkSelfPermission on the given Context through
 * reflection. It caches the Method it looks up and, for READ_PHONE_STATE, the answer itself.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public final class PermissionChecker {
    static {
        "MNC".equals(Build.VERSION.CODENAME);
    }

    public static boolean phoneStateChecked = false;
    public static boolean phoneStateGranted = false;
    /**
     * While this is false, every check reports PERMISSION_GRANTED without consulting the context.
     */
    public static boolean enabled = true;
    public static Method checkSelfPermissionMethod = null;

    public static boolean hasPhoneStatePermission(Context context) {
        if (phoneStateChecked) {
            return phoneStateGranted;
        }
        // The first answer is kept for the process, so a permission granted or revoked later is
        // not seen here.
        phoneStateGranted = checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
        phoneStateChecked = true;
        return phoneStateGranted;
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (!enabled) {
            return PackageManager.PERMISSION_GRANTED;
        }

        if (context == null) {
            return PackageManager.PERMISSION_DENIED;
        }

        try {
            if (checkSelfPermissionMethod == null) {
                // The method is looked up on the first context's runtime class, and that Method is
                // reused for every later context. Where the lookup or the call fails, the
                // exception is logged and the permission counts as denied.
                checkSelfPermissionMethod = context.getClass().getMethod("checkSelfPermission",
                        String.class);
                checkSelfPermissionMethod.setAccessible(true);
            }

            return (Integer) checkSelfPermissionMethod.invoke(context, permission);

        } catch (Exception e) {
            Logger.logErrorWithThrowable("ChannelSDK", "checkSelfPermission Error",
                    e);
            return PackageManager.PERMISSION_DENIED;
        }
    }
}
