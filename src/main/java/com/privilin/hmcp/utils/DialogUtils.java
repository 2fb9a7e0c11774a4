/*
 * Decides whether a context can still host a dialog by finding the activity behind it, if any.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class DialogUtils {

    /** A dialog may show on this context: not a finishing or destroyed activity. */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        // Unwraps wrapper contexts until an activity or a non-wrapper base is reached.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Contexts with no activity behind them, such as the application, count as valid.
        return true;
    }
}
