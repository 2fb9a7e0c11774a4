package common;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Tells whether a screen can still be worked with.
 */
public class TaskUtils {

    /**
     * True when the activity is gone, finishing or destroyed, or when the fragment given is no
     * longer added to it.
     */
    public static boolean isInvalidActivity(Activity activity, Fragment fragment) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        // With a null fragment, only the activity is checked.
        return fragment != null && (!fragment.isAdded() || fragment.isDetached());
    }
}
