package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * App-level settings that the analytics and push set-up reads.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** Keys for the analytics/push SDK. */
    public static final class OemPushConfig {

        /** Manifest meta-data that carries the analytics/push app key. */
        public static final String META_APP_KEY = "UMENG_APPKEY";

        private OemPushConfig() {
        }

        /** The app key from the manifest, or an empty string when the manifest has none. */
        public static String getPushKey(Context context) {
            // If the package is not found, the error is logged and the result is the empty string.
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    // Read as Object and converted to text, because a numeric manifest meta-data
                    // value is stored as a number, not a String.
                    Object key = metaData.get(META_APP_KEY);
                    if (key != null) {
                        return key.toString();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Also empty when the meta-data or the key is absent.
            return "";
        }
    }
}
