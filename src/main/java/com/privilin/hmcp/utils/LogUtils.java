/*
 * Each level reads its Constants flag on every call, so changing a flag takes effect at once, and
 * every tag gets one prefix so all SDK lines can be filtered together.
 */
package com.privilin.hmcp.utils;

import android.util.Log;

import com.privilin.hmcp.Constants;

import java.util.Locale;

/**
 * The SDK's logger. Debug and warning lines follow Constants.IS_DEBUG, info lines Constants.IS_INFO
 * and error lines Constants.IS_ERROR (the app sets all three from its debug switch).
 */
public class LogUtils {
    /**
     * A tag of "JsonUtil" logs under "hmcp-JsonUtil".
     */
    private static final String SDK_TAG = "hmcp-";

    public static void d(String tag, String msg) {
        if (Constants.IS_DEBUG) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(SDK_TAG + tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Constants.IS_INFO) {
            Log.i(SDK_TAG + tag, String.valueOf(msg));
        }
    }

    public static void ifmt(String tag, String format, Object... args) {
        if (Constants.IS_INFO) {
            // Formatting runs only when info is on, and Locale.US keeps digits and decimal points
            // the same on every device locale.
            Log.i(SDK_TAG + tag, String.format(Locale.US, format, args));
        }
    }

    public static void w(String tag, String msg) {
        if (Constants.IS_DEBUG) {
            Log.w(SDK_TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Constants.IS_ERROR) {
            Log.e(SDK_TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (Constants.IS_ERROR) {
            // The throwable's stack trace is printed after the message.
            Log.e(SDK_TAG + tag, String.valueOf(msg), tr);
        }
    }
}
