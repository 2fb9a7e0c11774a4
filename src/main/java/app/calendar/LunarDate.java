/*
 * Holds a lunar date with leap-month and festival fields, and names a lunar day by a tens prefix
 * plus a numeral.
 */
package app.calendar;

public class LunarDate {     // 农历

    public boolean isLeap;//是否闰月
    public int lunarDay;//农历
    public int lunarMonth;
    public int lunarYear;


    public String lunarFestivalName;
    public boolean isLFestival;

    public final static String chineseNumber[] = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};


    public static String getChineseDay(int day) {
        String dateStr = "";
        String[] date1={"初", "十", "廿", "卅",};
        // n is the last digit minus one, or 9 (the numeral 十) when the last digit is 0; day 23
        // gives prefix index 2 and numeral 三, so 廿三.
        int n = day% 10 == 0 ? 9 : day % 10 - 1;
        if (day > 30)
            return "";
        if (day == 10)
            return "初十";
        else
            dateStr = date1[day / 10] + chineseNumber[n] ;
        return dateStr;
    }


    @Override
    public String toString() {
        return "Lunar [isleap=" + isLeap + ", lunarDay=" + lunarDay + ", lunarMonth=" + lunarMonth
                + ", lunarYear=" + lunarYear + ", isLFestival=" + isLFestival + ", lunarFestivalName="
                + lunarFestivalName + "]";
    }

}
