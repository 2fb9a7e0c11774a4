/*
 * Keeps one process-wide wrapper around a private preferences file and stores string values by
 * key.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences. */
public class DataUtils {
    private static final String PREFS = "hmcp_data";
    /**
     * volatile is needed for the double-checked lock below, so another thread never sees a
     * half-built instance.
     */
    private static volatile DataUtils sInstance;
    private final SharedPreferences mPrefs;

    private DataUtils(Context context) {
        // The application context is kept so the singleton never holds on to an activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static DataUtils getSharedInstance(Context context) {
        if (sInstance == null) {
            synchronized (DataUtils.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used; later calls ignore the one they
                    // pass.
                    sInstance = new DataUtils(context);
                }
            }
        }
        return sInstance;
    }

    public void putPreferences(String key, String value) {
        // apply writes to disk in the background; a read straight after already sees the new
        // value.
        mPrefs.edit().putString(key, value).apply();
    }

    public String getPreferences(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }
}
