/*
 * Holds a lazily created shared instance that converts dp to pixels using the display density.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import app.util2.ActivityUtils;

public class DisplayUtils {
    // getInstance
    public volatile static DisplayUtils instance;

    public static DisplayUtils getInstance() {
        if (instance == null) {
            instance = new DisplayUtils();
        }
        return instance;
    }

    public float scaleFactor(int x) {
        return x * 0.53F;
    }

    public int dpToPx(Context context, float dp) {
        if (context == null)
            return 0;

        // Returns 0 for a null context or an Activity that ActivityUtils reports invalid, before
        // touching resources.
        if (context instanceof Activity && ActivityUtils.isActivityInvalid((Activity) context))
            return 0;

        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; 10dp at density 2.75 gives 28.
        return (int) (dp * scale + 0.5f);
    }
}
