/*
 * A static logging front end over android.util.Log that prefixes tags with a fixed SDK string and
 * adds a method name and line number to messages. Overloads without a tag use a source file name
 * as the tag. Both lookups read index 4 of the current thread's stack trace, so the frame they
 * report depends on how many LogUtil calls lie between the caller and the lookup.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LogUtil {
    private static final String SDK_TAG = "saas_network-";

    public static void e(String tag, String msg) {
        Log.e(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void e(Exception e) {
        e(getFileNameInfo(), "", e);
    }

    public static void e(String tag, Exception e) {
        e(tag, "", e);
    }

    public static void e(String tag, String msg, Exception e) {
        // Passes the exception to Log so its stack trace is printed, and uses "error" for a null
        // or empty message; this form adds no line info.
        Log.e(SDK_TAG + tag, TextUtils.isEmpty(msg) ? "error" : msg, e);
    }

    public static void efmt(String format, Object... args) {
        efmt(getFileNameInfo(), format, args);
    }

    public static void efmt(String tag, String format, Object... args) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is. The fmt
        // variants log the tag as given, without SDK_TAG.
        String msg = String.format(Locale.US, format, args);
        Log.e(tag, getLineInfo() + msg);
    }

    public static void d(String msg) {
        d(getFileNameInfo(), msg);
    }

    public static void d(String tag, String msg) {
        Log.d(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void ifmt(String format, Object... args) {
        ifmt(getFileNameInfo(), format, args);
    }

    public static void ifmt(String tag, String format, Object... args) {
        String msg = String.format(Locale.US, format, args);
        Log.i(tag, getLineInfo() + msg);
    }

    public static void i(String msg) {
        i(getFileNameInfo(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void iUpload(String msg) {
        iUpload(getFileNameInfo(), msg);
    }

    public static void iUpload(String tag, String msg) {
        // Writes the same output as i(tag, msg).
        Log.i(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void w(String msg) {
        w(getFileNameInfo(), msg);
    }

    public static void w(String tag, String msg) {
        Log.w(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    private static String getFileNameInfo() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        final int index = 4;
        return stackTraceElements[index].getFileName();
    }

    private static String getLineInfo() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        final int index = 4;
        int line = stackTraceElements[index].getLineNumber();
        return String.format("%s()%5s ", stackTraceElements[index].getMethodName(), line);
    }
}
