/*
 * Handles the boot-completed broadcast. On that action only, it calls
 * DownloadService.getDownloadManager() and discards the result, so only that call's own effects
 * remain. Any other action is just logged, and an exception inside the try is printed instead of
 * escaping.
 */
package com.a3733.gamebox.etc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a3733.gamebox.okserver.download.DownloadService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.util2.AppLogger;

public class BootCompletedReceiver extends BroadcastReceiver {

    public static final String TAG = BootCompletedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking hook runs before the try, so an exception from it is not caught here.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        try {
            String action = intent.getAction();
            AppLogger.d(TAG, "action -> " + action);

            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                DownloadService.getDownloadManager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
