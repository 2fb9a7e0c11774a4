/*
 * Shows a short toast with the application context, posting it to the main looper when called from
 * another thread.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts from the SDK, shown on the main thread. */
public class ToastUtil {
    public static void showToast(final Context context, final String message) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context keeps a posted toast from holding an activity; the given context
        // is used only when it has none.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows at once, in call order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        } else {
            // From other threads the toast shows later, once the main looper runs the posted task.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
