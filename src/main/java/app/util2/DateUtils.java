package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public class DateUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * @param millis time in milliseconds since the epoch
     */
    public static String format(long millis, String pattern) {
        // A new formatter on every call, so threads never share one. Uses the device's time zone
        // and Chinese locale formats.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A server time (Unix time in seconds) in the given pattern. */
    public static String formatDate(long seconds, String pattern) {
        // Seconds times 1000, in long arithmetic: 60 becomes 60000 ms.
        return format(seconds * 1000, pattern);
    }

    /** A server time (Unix time in seconds) as a Date. */
    public static Date toDate(long seconds) {
        return new Date(seconds * 1000);
    }

    /**
     * Whole days from one DATE_PATTERN day to another (negative when the second is earlier);
     * 0 when either cannot be read.
     */
    public static int daysBetween(String fromDay, String toDay) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
            long from = sdf.parse(fromDay).getTime();
            long to = sdf.parse(toDay).getTime();
            // Rounded, so days of 23 or 25 hours across a clock change still count as one: 23 / 24
            // = 0.958 rounds to 1.
            return (int) Math.round((to - from) / 86400000.0);
        } catch (Exception e) {
            return 0;
        }
    }
}
