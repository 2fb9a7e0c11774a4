/*
 * Turns the dates from CalendarUtil.getCalendarDays into CalendarDay cells, each holding its solar
 * date and the lunar date that AppConfig2.solarToLunar returns for it.
 */
package app.calendar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MonthGridBuilder {
    // Build month grid.

    public static List<CalendarDay> buildMonthGrid(int year, int month) {

        List<CalendarDay> days = new ArrayList<>();

        List<CalendarUtil.CalendarDate> calendarDays = new ArrayList<>();

        try {
            calendarDays = CalendarUtil.getCalendarDays(year, month);

        } catch (ParseException e) {
            // On a parse failure the list stays empty, and an empty grid is returned.
            e.printStackTrace();
        }

        for(int i=0;i<calendarDays.size();i++){
            SolarDate solar = new SolarDate();
            solar.solarYear = calendarDays.get(i).getYear();
            solar.solarMonth = calendarDays.get(i).getMonth();
            solar.solarDay = calendarDays.get(i).getDay();
            LunarDate lunarDate = AppConfig2.solarToLunar(solar);
            // Padding days carry the adjacent month's number, so only the shown month's days are
            // marked in-month; no cell starts selected.
            CalendarDay calendarDay = new CalendarDay(month == calendarDays.get(i).getMonth(), false, solar,lunarDate);

            days.add(calendarDay);
        }
        return days;
    }
}
