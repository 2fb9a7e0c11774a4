package app.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.settings.ChannelManager;

/**
 * Utility for hiding UI entries when the resolved channel is cps2363.
 */
public class ChannelVisibilityHelper {

    private static final String CPS_2363 = "cps2363";

    /**
     * Returns true when the channel resolved for the given activity is cps2363.
     */
    public static boolean isCps2363Channel(Activity activity) {
        // A null activity or an empty channel counts as not cps2363.
        if (activity == null) return false;
        String channel = ChannelManager.getInstance().resolveChannel(activity);
        if (TextUtils.isEmpty(channel)) return false;
        return CPS_2363.equals(channel);
    }

    /**
     * Sets the visibility of views to GONE when the channel is cps2363,
     * otherwise keeps the visibility unchanged.
     */
    public static void setVisibleUnlessCps(Activity activity, View... views) {
        if (activity == null || views == null) return;
        for (View view : views) {
            if (view == null) continue;
            // The channel is resolved again for each view. It only ever hides views; it never
            // makes them visible again.
            view.setVisibility(isCps2363Channel(activity) ? View.GONE : view.getVisibility());
        }
    }
}
