package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the app's messages. A new message replaces the one still on screen; empty messages
 * and a null context show nothing.
 */
public final class ToastUtils2 {

    private static Toast toast;

    private ToastUtils2() {
    }

    public static void show(Context context, CharSequence msg) {
        // A new toast is shown only for text that is neither null nor empty.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancel();
        // Built on the application context, so the toast holds no activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    /** A hint: shown the same way, for longer. */
    public static void showHint(Context context, CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
