package com.a3733.lib_solvevia.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, shared by the cloud-play views for posting and delayed work.
 */
public final class HandlerTool {

    private static Handler handler;

    private HandlerTool() {
    }

    /**
     * Synchronized, so racing first calls create only one Handler; its work always runs on the
     * main thread.
     */
    public static synchronized Handler instance() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
