/*
 * Wraps android.util.Log so long messages are split into consecutive entries of at most 500
 * characters. Every level helper, with or without tag or throwable, goes through printLong, and
 * the tagless ones use TAG. The throwable variants log Log.getStackTraceString, which is an empty
 * string for a null throwable.
 */
package app.helper;

import static android.util.Log.DEBUG;
import static android.util.Log.ERROR;
import static android.util.Log.INFO;
import static android.util.Log.WARN;

import android.util.Log;

import androidx.annotation.Nullable;

public class LogUtils2 {
    /**
     * Tag used by every method that takes no tag argument.
     */
    public static final String TAG = "q";

    // 超过500个字符时分段递归处理
    public static void printLong(int priority, @Nullable String tag, @Nullable String info) {
        if (info != null && info.length() > 500) {
            Log.println(priority, tag, info.substring(0, 500));
            printLong(priority, tag, info.substring(500));
        } else if (info != null) {
            Log.println(priority, tag, info);
        }
    }

    public static void debug(@Nullable String text) {
        printLong(DEBUG, TAG, text);
    }

    public static void debugWithTag(@Nullable String tag, @Nullable String msg) {
        printLong(DEBUG, tag, msg);
    }

    public static void debugWithThrowable(@Nullable String tag, @Nullable Throwable throwable) {
        printLong(DEBUG, tag, Log.getStackTraceString(throwable));
    }

    public static void debugThrowable(@Nullable Throwable throwable) {
        printLong(DEBUG, TAG, Log.getStackTraceString(throwable));
    }


    public static void error(@Nullable String text) {
        printLong(ERROR, TAG, text);
    }

    public static void errorWithTag(@Nullable String tag, @Nullable String msg) {
        printLong(ERROR, tag, msg);
    }

    public static void errorWithThrowable(@Nullable String tag, @Nullable Throwable throwable) {
        printLong(ERROR, tag, Log.getStackTraceString(throwable));
    }

    public static void errorThrowable(@Nullable Throwable throwable) {
        printLong(ERROR, TAG, Log.getStackTraceString(throwable));
    }

    public static void info(@Nullable String text) {
        printLong(INFO, TAG, text);
    }

    public static void infoWithTag(@Nullable String tag, @Nullable String msg) {
        printLong(INFO, tag, msg);
    }

    public static void infoWithThrowable(@Nullable String tag, @Nullable Throwable throwable) {
        printLong(INFO, tag, Log.getStackTraceString(throwable));
    }

    public static void infoThrowable(@Nullable Throwable throwable) {
        printLong(INFO, TAG, Log.getStackTraceString(throwable));
    }

    public static void warn(@Nullable String text) {
        printLong(WARN, TAG, text);
    }

    public static void warnWithTag(@Nullable String tag, @Nullable String msg) {
        printLong(WARN, tag, msg);
    }

    public static void warnWithThrowable(@Nullable String tag, @Nullable Throwable throwable) {
        printLong(WARN, tag, Log.getStackTraceString(throwable));
    }

    public static void warnThrowable(@Nullable Throwable throwable) {
        printLong(WARN, TAG, Log.getStackTraceString(throwable));
    }
}
