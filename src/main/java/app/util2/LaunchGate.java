package app.util2;

import android.app.Activity;

import app.settings.PrefsManager;

import com.a3733.pccloud.ui.PcCloudMainActivity;

/**
 * Tells whether the app's main flow is up, so that an action can be handled in place; otherwise
 * the action goes through the external launch page, which starts the main flow first.
 */
public class LaunchGate {

    private static final LaunchGate INSTANCE = new LaunchGate();

    public static LaunchGate getInstance() {
        return INSTANCE;
    }

    /** Ready once the privacy terms were accepted and the main screen is in the activity stack. */
    public boolean isReady(Activity activity) {
        // While the privacy terms are still waiting for consent, the app is never ready, whatever
        // screens are open.
        if (PrefsManager.getInstance().isShowPrivacyTips()) {
            return false;
        }
        return com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(PcCloudMainActivity.class);
    }
}
