/*
 * Lists the dates of a Monday-first month grid, padding the month with the previous month's last
 * days in front and the next month's first days behind, so the list length is a multiple of seven.
 * The getPrev* helpers each step the passed Calendar back one day to read the previous month's
 * last day, month or year, then leave it on the first of its month. Months are 1-based here and
 * converted to Calendar's 0-based MONTH inside.
 */
package app.calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtil {


    public static int getPrevMonthLastDay(Calendar currCalendar) {
        currCalendar.set(Calendar.DATE, 1);  //把日期设置为当月第一天
        currCalendar.add(Calendar.DATE, -1); //日期回滚一天，也就是上月最后一天
        int maxDate = currCalendar.get(Calendar.DATE);
        currCalendar.add(Calendar.DATE, 1); //日期再加一天，也就是再次恢复到本月的第一天
        return maxDate;
    }

    public static List<CalendarDate> getCalendarDays(int year, int month) throws ParseException {
        List<CalendarDate> calendarDays = new ArrayList<>();

        int monthDaySum = getDaysInMonth(year, month);

        int firstDayIsWeek;
        Calendar currCalendar = Calendar.getInstance();

        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currCalendar.setTime(simpleDateFormat.parse(year + "-" + month + "-" + 1));

        currCalendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting one and turning Sunday's 0
        // into 7 gives Monday=1 to Sunday=7, which is one more than the number of leading filler
        // cells.
        firstDayIsWeek = currCalendar.get(Calendar.DAY_OF_WEEK) - 1;//获取1号是星期几,1表示星期一，7表示星期日
        if (firstDayIsWeek == 0) firstDayIsWeek = 7;

        currCalendar.setTime(simpleDateFormat.parse(year + "-" + month + "-" + 1));

        int lastMonthLastDay = getPrevMonthLastDay(currCalendar);
        int lastMonth = getPrevMonth(currCalendar);
        int lastYear = getPrevYear(currCalendar);

        // 用上月的日期补齐第一周
        for (int i = 0; i < firstDayIsWeek - 1; i++) {
            if (firstDayIsWeek != 1) {
                // Counts back so that the last filler is the previous month's last day: with the
                // first on a Wednesday (3) after a 31-day month, i=0 gives 30 and i=1 gives 31.
                CalendarDate calendarDate = new CalendarDate(lastYear, lastMonth, i - firstDayIsWeek + lastMonthLastDay + 2);

                calendarDays.add(calendarDate);
            }
        }

        for (int day = 1; day <= monthDaySum; day++) {
            CalendarDate calendarDate = new CalendarDate(year, month, day);
            calendarDays.add(calendarDate);
            currCalendar.setTime(simpleDateFormat.parse(year + "-" + month + "-" + day));
        }

        // 用下月的日期补齐最后一周
        for (int day = 1; day <= 7 - (firstDayIsWeek - 1 + monthDaySum) % 7; day++) {
            int postYear = year;
            int postMonth = month;
            int postDay = day;
            // The loop bound fills up to the next multiple of seven: a Wednesday start with 31
            // days gives 2+31=33 and 33%7=5, so days 1 and 2 of the next month are added; when the
            // remainder is 0 the bound is 7 and this check adds nothing.
            if (7 - (firstDayIsWeek - 1 + monthDaySum) % 7 != 7) {
                // December rolls over into January of the next year.
                if (postMonth + 1 == 13) {
                    postMonth = 1;
                    postYear = year + 1;
                } else {
                    postMonth = postMonth + 1;
                }
                CalendarDate calendarDate = new CalendarDate(postYear, postMonth, postDay);
                calendarDays.add(calendarDate);
            }
        }

        return calendarDays;
    }


    public static int getPrevMonth(Calendar currCalendar) {
        currCalendar.set(Calendar.DATE, 1);
        currCalendar.add(Calendar.DATE, -1);
        int month = currCalendar.get(Calendar.MONTH);
        currCalendar.add(Calendar.DATE, 1);
        return month + 1;
    }


    public static int getPrevYear(Calendar currCalendar) {
        currCalendar.set(Calendar.DATE, 1);
        currCalendar.add(Calendar.DATE, -1);
        int year = currCalendar.get(Calendar.YEAR);
        currCalendar.add(Calendar.DATE, 1);
        return year;
    }


    /**
     * month is 1-based. Setting DATE to 1 first keeps the day from overflowing: on the 31st,
     * asking for a 30-day month would otherwise resolve into the following month and report that
     * month's length.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    public static class CalendarDate {

        public int day;
        public int month;
        public int year;

        public CalendarDate(int year, int month, int day) {
            this.day = day;
            this.month = month;
            this.year = year;
        }

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
