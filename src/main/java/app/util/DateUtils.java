/*
 * Formats timestamps and durations and counts days between millisecond times, through one lazily
 * created shared instance. Pattern formatting goes through formatTimestamp or
 * formatCalendarLocale, which cache one SimpleDateFormat per pattern in formatCache and return an
 * empty string on any exception. The day counters add one day less a second before integer
 * division, so a forward span of partial days counts as whole days.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    public int currentYear;

    /**
     * 计算两天之间相差的天数（只返回非正数）
     *
     * @param beginTime 开始时间的时间戳毫秒  long
     * @param endTime   结束时间的时间戳毫秒  long
     * @return long
     */
    public long daysBetweenPositive(long beginTime, long endTime) {
        // Begin 0 and end 36 hours gives 215,999,000 ms, divided to 2; equal times give 0.
        // Positive counts are then forced to 0, so only zero or negative values come back.
        long diff = endTime - beginTime + 60 * 60 * 24 * 1000 - 1000;
        long days = 0;
        try {
            days = diff / (1000 * 60 * 60 * 24);
            days = days > 0 ? 0 : days;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 计算两天之间相差的天数
     *
     * @param beginTime 开始时间的时间戳毫秒  long
     * @param endTime   结束时间的时间戳毫秒  long
     * @return String
     */
    public String daysBetween(long beginTime, long endTime) {
        // Same count, but negative results are clamped to 0 and the number is returned as text.
        long diff = endTime - beginTime + 60 * 60 * 24 * 1000 - 1000;
        long days = 0;
        try {
            days = diff / (1000 * 60 * 60 * 24);
            days = days >= 0 ? days : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days + "";
    }

    public long parseDateTime(String date) {
        try {
            SimpleDateFormat startSF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Uses the default locale; an unparseable or null string yields 0 instead of an
            // exception.
            return startSF.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 计算剩余的天数
     *
     * @param beginTime 开始时间的时间戳毫秒  long
     * @param endTime   结束时间的时间戳毫秒  long
     * @return String
     */
    public String daysRemainingText(long beginTime, long endTime) {
        long diff = endTime - beginTime + 60 * 60 * 24 * 1000 - 1000;
        long days = 0;
        try {
            days = diff / (1000 * 60 * 60 * 24);
            days = days >= 0 ? days : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days + "";
    }

    /**
     * 计算两天之间相差的天数
     *
     * @param beginTime 开始时间的时间戳毫秒  long
     * @param endTime   结束时间的时间戳毫秒  long
     * @return long
     */
    public long daysBetweenValue(long beginTime, long endTime) {
        long diff = endTime - beginTime + 60 * 60 * 24 * 1000 - 1000;
        long days = 0;
        try {
            days = diff / (1000 * 60 * 60 * 24);
            days = days >= 0 ? days : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public String formatDate(String pattern, String timeStamp) {
        return formatTimestamp(pattern, timeStamp, Locale.CHINA);
    }

    public String formatTimestamp(String pattern, String timeStamp, Locale locale) {
        // The cache key is the pattern alone, so the locale given on a pattern's first call stays
        // with it for later calls with other locales.
        SimpleDateFormat sdf = formatCache.get(pattern);
        try {
            if (sdf == null) {
                sdf = new SimpleDateFormat(pattern, locale);
                formatCache.put(pattern, sdf);
            }
            long time;
            // 超过10位视为毫秒，否则视为秒
            if (timeStamp.length() > 10)
                time = Long.parseLong(timeStamp);
            else
                time = Long.parseLong(timeStamp + "000");
            // A non-numeric or null timestamp string throws inside the try and gives an empty
            // string.
            return sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String formatCalendar(String pattern, Calendar cal) {
        return formatCalendarLocale(pattern, cal, Locale.CHINA);
    }

    public String formatCalendarLocale(String pattern, Calendar cal, Locale locale) {
        SimpleDateFormat sdf = formatCache.get(pattern);
        try {
            if (sdf == null) {
                sdf = new SimpleDateFormat(pattern, locale);
                formatCache.put(pattern, sdf);
            }
            return sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String formatDateYmd(String date) {
        // The string "0" returns null instead of a formatted date.
        if (date.equals("0"))
            return null;
        return formatDate("yyyy-MM-dd", date);
    }

    public String formatDateTime(String date) {
        return formatDate("yyyy-MM-dd HH:mm:ss", date);
    }

    public String formatDateTimeCn(String date) {
        return formatDate("MM月-dd日 HH:mm:ss", date);
    }

    public String formatDotDate(String date) {
        return formatDate("yyyy.MM.dd", date);
    }

    public String formatCompactDate(String date) {
        return formatDate("yyyyMMdd", date);
    }

    public String formatDotMinute(String date) {
        return formatDate("yyyy.MM.dd HH:mm", date);
    }

    public String formatDotDateTime(String date) {
        return formatDate("yyyy.MM.dd HH:mm:ss", date);
    }

    public String formatClockTime(long date) {
        return formatDate("HH:mm:ss", "" + (date + 946656000L));
    }

    public String formatClockMillis(long date) {
        // The 12-digit sum is read as milliseconds, so the .SSS field shows the input's
        // millisecond part.
        return formatDate("HH:mm:ss.SSS", "" + (date + 946656000000L));
    }

    // "dayOfMonth"
    public String formatDayOfMonth(Calendar cal) {
        return formatCalendar("dd", cal);
    }

    public String formatClockShort(long date) {
        return formatDate("HH:mm:ss", "" + (date + 94665600000L));
    }

    public String formatMonthDay(Calendar cal) {
        return formatCalendar("MM.dd", cal);
    }

    // "monthName"
    public String formatMonthName(Calendar cal) {
        return formatCalendarLocale("MMM", cal, Locale.ENGLISH);
    }

    public String formatMinuteSecond(long date) {
        return formatDate("mm:ss", "" + (date + 946656000000L));
    }

    public String formatSmartDateTime(long time) {
        Calendar now = Calendar.getInstance();
        try {
            now.setTime(new Date(time));
            int year = now.get(Calendar.YEAR);
            // Times in the cached current year drop the year; others get a two-digit year.
            if (getCurrentYear() == year) {
                return formatDate("MM/dd HH:mm:ss", "" + time);
            } else {
                return formatDate("yy/MM/dd HH:mm:ss", "" + time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String formatDayOfWeek(String date) {
        return formatDate("EEEE", date);
    }

    public final int getCurrentYear() {
        try {
            // Zero marks the year as not yet read, so it is fetched once and kept for the life of
            // the instance.
            if (currentYear == 0) {
                currentYear = Calendar.getInstance().get(Calendar.YEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentYear;
    }

    public String formatTimestampDate(long time) {
        return formatDateYmd(time + "");
    }

    public String formatDurationCn(long duration) {
        // 秒
        long second = duration % 60;
        // 分 + 秒
        long minuteSecond = duration - second;
        // 分
        long minute = minuteSecond % 3600;
        // 小时
        long hour = (minuteSecond - minute) % (3600 * 24);

        // For 3725 seconds: second 5, minute 120, hour 3600, giving "1时2分5秒"; the modulo on 86400
        // drops whole days.
        String time = second + "秒";
        time = minute / 60 + "分" + time;
        time = hour / 60 / 60 + "时" + time;
        return time;
    }

    // s
    public String formatDuration(long duration) {
        // 秒
        long second = duration % 60;
        // 分 + 秒
        long minuteSecond = duration - second;
        // 分
        long minute = minuteSecond % 3600;
        // 小时
        long hour = (minuteSecond - minute) % (3600 * 24);

        // Same split as above; 3725 gives "01:02:05", while 125 gives "02:05" because a zero hour
        // field is left out.
        String time = String.format("%02d", (second)) + "";
        time = String.format("%02d", (minute / 60)) + ":" + time;
        if (hour != 0) {
            time = String.format("%02d", (hour / 60 / 60)) + ":" + time;
        }
        return time;
    }

    /**
     * Shared by both formatting entry points; entries are added and never removed.
     */
    public Map<String, SimpleDateFormat> formatCache = new HashMap<>();
    // getInstance
    public static DateUtils instance;

    public static DateUtils getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }
}
