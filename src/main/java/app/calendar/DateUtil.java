/*
 * Gathers static date helpers that format durations and timestamps, parse date strings, and name
 * months and weekdays in Chinese. getYear, getMonth, getDayOfMonth, getHourOfDay, getMinute and
 * getSecond, and the isFuture checks built on them, read one shared Calendar set when the class
 * loads, so they report that instant unless other code changes the public field; the weekday
 * methods take a fresh Calendar on each call. parseToMillis, getChineseMonth and reformatDate
 * print failures and return 0 or an empty string instead of throwing.
 */
package app.calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    public static Calendar calendar = Calendar.getInstance();


    /**
     * The input is handled as seconds: 3725 splits into 1 hour with 125 left, then 2 minutes with
     * 5 left, giving 1小时2分5秒. Zero parts are left out, so 0 yields an empty string.
     */
    public static String formatDuration(long ms) {
        long hours = TimeUnit.SECONDS.toHours(ms);
        ms -= TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(ms);
        ms -= TimeUnit.MINUTES.toSeconds(minutes);
        long seconds = TimeUnit.SECONDS.toSeconds(ms);

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours);
            sb.append("小时");
        }

        if (minutes > 0) {
            sb.append(minutes);
            sb.append("分");
        }

        if (seconds > 0) {
            sb.append(seconds);
            sb.append("秒");
        }

        return sb.toString();
    }


    public static long parseToMillis(String simpleDate, String format) {
        try {
            Date d = new SimpleDateFormat(format).parse(simpleDate);
            return d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A return of 0 cannot be told apart from a date at the epoch.
        return 0L;
    }


    public static String getChineseMonth(String month) {
        String[] chineseMonth = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

        try {
            // Expects "1" to "12"; anything else, including text that is not a number, falls to
            // the catch and gives an empty string.
            return chineseMonth[Integer.valueOf(month) - 1];

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static long now() {
        return System.currentTimeMillis();
    }


    public static int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Parses and formats with the same pattern, which normalizes the text: with yyyy-MM-dd, an
     * unpadded month or day comes back zero-padded.
     */
    public static String reformatDate(String strData, String format) {
        DateFormat df = new SimpleDateFormat(format);
        try {
            return df.format(df.parse(strData));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static int getHourOfDay() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * Index 0 is Sunday and 6 is Saturday, matching the weeks arrays below.
     */
    public static int getDayOfWeekIndex() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day < 0 ? 0 : day;
    }

    public static int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getSecond() {
        return calendar.get(Calendar.SECOND);
    }


    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String getTodayWeekName() {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[i < 0 ? 0 : i];

    }


    public static String getWeekNameOf(long dateTimeMS) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTimeMS);
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[i < 0 ? 0 : i];
    }


    public static String getWeekName(Calendar calendar) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[i < 0 ? 0 : i];
    }


    public static String getWeekNameOfDate(String strData) {

        DateFormat dfSrc = new SimpleDateFormat("yyyy-MM-dd");
        Date dateSrc = null;
        try {
            dateSrc = dfSrc.parse(strData);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // E formats a short weekday name in the default locale, unlike the fixed Chinese names of
        // the other weekday methods.
        DateFormat df = new SimpleDateFormat("E");

        return df.format(dateSrc);

    }

    public static int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Counts the current month itself as future; month is 1-based, like getMonth.
     */
    public static boolean isFutureMonth(int year, int month) {
        if (year > getYear()) {
            return true;
        } else if (year == getYear() && month >= getMonth()) {
            return true;
        }
        return false;
    }

    /**
     * Counts today itself as future.
     */
    public static boolean isFutureDay(int year, int month, int day) {
        if (year > getYear()) {
            return true;
        } else if (year == getYear()) {
            if (month > getMonth()) {
                return true;
            } else if (month == getMonth() && day >= getDayOfMonth()) {
                return true;
            }
        }
        return false;
    }

    public static String formatTime(long miSec, String pattern) {
        // A null or empty pattern falls back to full date and time.
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern).format(new Date(miSec));
    }

}
