/*
 * Keeps at most one loading dialog in a static field. Every show overload passes its values to the
 * five-argument show, which first closes the previous dialog through dismiss and then builds,
 * configures and shows a new one, so repeated calls never stack dialogs. dismiss can be called
 * with nothing shown.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;

import cn.melsavio.libraries.util.HMLoadingDialog;

/**
 * One loading dialog at a time ({@link HMLoadingDialog}): show() replaces the one on screen, dismiss()
 * closes it. Nothing is shown for a finishing or destroyed activity.
 */
public final class LoadingDialogUtil {

    /**
     * Shared by all callers; only show sets it and only dismiss clears it back to null.
     */
    private static HMLoadingDialog dialog;

    private LoadingDialogUtil() {
    }

    public static void show(Context context) {
        show(context, null, null, true, false);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, null, null, cancelable, false);
    }

    public static void showLoading(Context context, boolean cancelable) {
        show(context, null, null, cancelable, false);
    }

    public static void showWithMessage(Context context, CharSequence message) {
        show(context, null, message, true, false);
    }

    public static void show(Context context, CharSequence title, CharSequence message,
                            boolean cancelable, boolean canceledOnTouchOutside) {
        // A null context returns early and leaves any dialog already on screen open.
        if (context == null) {
            return;
        }
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // The old dialog is closed before the field is overwritten, so it is not left on screen
        // with nothing referring to it.
        dismiss();
        dialog = new HMLoadingDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        // The message is set even when it is null, which is what the overloads without a message
        // pass.
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
