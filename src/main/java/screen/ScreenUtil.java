package screen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;

/**
 * The screen's size in pixels, from the system's display metrics.
 */
public class ScreenUtil {

    /**
     * System resources need no context; the values follow the current rotation.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Holds the screen in portrait (a page asks for it through the JS bridge). */
    public static void lockPortrait(Activity activity) {
        // The lock holds until the activity requests another orientation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Holds the screen in landscape. */
    public static void lockLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
