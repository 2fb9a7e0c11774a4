/*
 * Tells whether any activity of the app is visible by counting activities between start and stop,
 * and reports changes to one listener. It must be registered as the application's activity
 * lifecycle callbacks. onActivityStarted and onActivityStopped move the shared count, and the
 * listener fires only when the count crosses between zero and one. The other callbacks do nothing.
 */
package com.a3733.gamebox.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @Description 应用前后台状态监听工具类，支持扩展监听回调，用于监听应用切换前后台并通知外部
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "AppForegroundMonitor";

    /**
     * Activities currently started. For example, A starts (1), B starts (2), then A stops (1): no
     * callback, because the count never reached zero.
     */
    public int startCount = 0;
    /**
     * Last state reported to the listener. It guards against reporting the same state twice in a
     * row.
     */
    public boolean foreground = false;

    /**
     * 前后台切换监听
     */
    public interface ForegroundListener {
        void onForegroundChanged(boolean isForeground);
    }

    public ForegroundListener listener;

    /**
     * 是否在前台
     */
    public boolean isForeground() {
        return foreground;
    }

    public AppForegroundMonitor(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 未使用
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startCount++;
        // Only the first started activity turns the app foreground. Later starts only raise the
        // count.
        if (startCount == 1 && !foreground) {
            foreground = true;
            if (listener != null) {
                listener.onForegroundChanged(true);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // 未使用
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // 未使用
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startCount--;
        // Reaching zero means no started activity remains, so background is reported once.
        if (startCount == 0 && foreground) {
            foreground = false;
            if (listener != null) {
                listener.onForegroundChanged(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // 未使用
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // 未使用
    }
}
