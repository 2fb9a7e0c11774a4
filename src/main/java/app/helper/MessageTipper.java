package app.helper;

import android.app.Activity;

import app.util2.ToastUtils2;

/**
 * Shows the message a task or reward call answers with (e.g. "reward claimed") as a tip on the
 * screen the user is on; {@code longTip} keeps it up longer.
 */
public class MessageTipper {

    private static final MessageTipper INSTANCE = new MessageTipper();

    public static MessageTipper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String msg, boolean longTip) {
        // A missing or finishing screen gets no tip.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (longTip) {
            ToastUtils2.showHint(activity, msg);
        } else {
            ToastUtils2.show(activity, msg);
        }
    }
}
