package app.util2;

/**
 * Guards against repeated taps: a check that passes starts a quiet period during which the next
 * check reports a fast click.
 */
public class FastClickUtil {

    public static final long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Shared by every caller, so a pass on one button blocks the others for the interval. It
     * starts at 0, so the first check passes.
     */
    public static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    public static boolean isFastClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        // Only a passing check moves the time, so repeated fast taps do not lengthen the quiet
        // period.
        lastClickTime = now;
        return false;
    }
}
