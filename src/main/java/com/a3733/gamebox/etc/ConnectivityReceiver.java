/*
 * On each connectivity-change broadcast, calls DownloadHelper's pauseAll when the user preference
 * limits downloads to Wi-Fi and the device is not on Wi-Fi now. This receiver never resumes
 * downloads. Other actions are only logged, and exceptions inside the try are printed rather than
 * thrown.
 */
package com.a3733.gamebox.etc;

import app.settings.PrefsManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.a3733.gamebox.download.DownloadHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.util2.NetworkUtils2;
import app.util2.AppLogger;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static final String TAG = ConnectivityReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking hook runs before the try, so an exception from it is not caught here.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        try {
            String action = intent.getAction();
            AppLogger.d(TAG, "action -> " + action);

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // The preference is checked first, so the network query runs only when Wi-Fi-only
                // downloading is on.
                if (PrefsManager.getInstance().isOnlyWifiDownload()) {
                    if (!NetworkUtils2.isWifi(context, false)) {
                        DownloadHelper.getInstance().pauseAll();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
