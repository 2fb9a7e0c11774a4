package app.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen that account flows started from outside a page (such as a third-party sign-in
 * returning to the app) report back to: the main screen attaches itself when it is shown.
 */
public class ActivityMonitor {

    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }
}
