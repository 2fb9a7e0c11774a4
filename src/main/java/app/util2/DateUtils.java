package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them (Unix time in seconds) and as the screens show them. format() takes
 * milliseconds; formatSeconds(), formatDate(), formatTime() and toDate() take seconds.
 */
public final class DateUtils {

    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    public static Date toDate(long seconds) {
        return new Date(seconds * 1000);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatSeconds(long seconds, String pattern) {
        return format(seconds * 1000, pattern);
    }

    public static String formatDate(long seconds, String pattern) {
        return formatSeconds(seconds, pattern);
    }

    public static String formatTime(long seconds) {
        return formatSeconds(seconds, DEFAULT_PATTERN);
    }

    /** Whole days from the first day to the second (both DAY_PATTERN); 0 when either can't be read. */
    public static long daysBetween(String fromDay, String toDay) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
            long from = f.parse(fromDay).getTime();
            long to = f.parse(toDay).getTime();
            return (to - from) / (24L * 60 * 60 * 1000);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
