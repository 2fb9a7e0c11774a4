package cleanup;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Leaves the app when the user taps the floating "back" button of a session that a game's SDK
 * opened: the app's screens are closed, so the game that opened it is in front again.
 */
public final class CleanupManager {

    private static final CleanupManager INSTANCE = new CleanupManager();

    private CleanupManager() {
    }

    public static CleanupManager getInstance() {
        return INSTANCE;
    }

    public void cleanup() {
        ActivityUtils.finishAllActivities();
    }
}
