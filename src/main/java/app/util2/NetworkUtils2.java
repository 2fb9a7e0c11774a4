/*
 * Reads the active network from the system ConnectivityManager and answers whether it is
 * connected, or whether it is Wi-Fi. When asked to, it toasts NO_NETWORK_TIP if there is no
 * connection. isPadDevice instead reads the screen-size bits of the resource configuration.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Network state checks; with showTip set, a failed check also tells the user with a toast.
 */
public final class NetworkUtils2 {
    public static final String NO_NETWORK_TIP = "无网络，请检查网络设置";

    private NetworkUtils2() {
    }

    /**
     * Gets the service through the application context. Returns null when the service or an active
     * network is missing, and both callers treat null as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context, boolean showTip) {
        NetworkInfo info = activeNetwork(context);
        boolean available = info != null && info.isConnected();
        if (!available && showTip) {
            Toast.makeText(context, NO_NETWORK_TIP, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public static boolean isWifi(Context context, boolean showTip) {
        NetworkInfo info = activeNetwork(context);
        // The tip is shown only when there is no connection; a connection that is not Wi-Fi
        // returns false without a toast.
        if (info == null || !info.isConnected()) {
            if (showTip) {
                Toast.makeText(context, NO_NETWORK_TIP, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether the device has a tablet-sized (large or bigger) screen. */
    public static boolean isPadDevice(Context context) {
        // Keeps only the size bits of screenLayout. The size constants rise from small to xlarge,
        // so large and xlarge screens pass.
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
