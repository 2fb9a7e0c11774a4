package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the cloud-play screens; a missing context shows nothing.
 */
public class ToastHelper {

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // Uses the application context, so the toast keeps no reference to the calling screen.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
