/*
 * The methods are aliases grouped by log level: log, logWithTag, d, debug and debugWithTag write
 * debug lines; v, verbose and trace write verbose lines; i and info write info lines; w and warn
 * write warnings; e writes errors. Only the one-argument log uses the fixed TAG, and all the
 * others take the caller's tag.
 */
package app.util2;

import android.util.Log;

/**
 * The app's log helper: each call writes one line to the Android log under the given tag (or
 * {@link #TAG}). Null messages are written as "null".
 */
public final class AppLogger {

    public static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Despite sharing the name with log(String), this overload ignores TAG and writes a debug line
     * under the caller's tag, exactly like d.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Errors have a single name here, unlike the other levels.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
