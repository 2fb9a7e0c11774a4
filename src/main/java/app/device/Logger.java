/*
 * Thin wrappers over android.util.Log that log only while ServerConfig.getInstance().isEnabled()
 * is true. They return Log's result in that case and 0 otherwise.
 */
package app.device;

import android.util.Log;

import app.config3.ServerConfig;

public final class Logger {
    public static int logDebug(String tag, String msg) {
        if (ServerConfig.getInstance().isEnabled()) {
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (ServerConfig.getInstance().isEnabled()) {
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static int logError(String tag, String msg) {
        if (ServerConfig.getInstance().isEnabled()) {
            return Log.e(tag, msg);
        }
        return 0;
    }
}
