package app.util2;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a check that passes starts a quiet period during which the next
 * check reports a fast click.
 */
public final class FastClickUtil {

    private static final long DEFAULT_INTERVAL_MS = 500L;
    private static long lastTime;

    private FastClickUtil() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL_MS);
    }

    /** True when called again within intervalMs of the last call that passed. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < intervalMs) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
