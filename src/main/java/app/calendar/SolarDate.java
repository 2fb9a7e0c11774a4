/*
 * Holds a Gregorian date with festival and solar-term fields, and returns the day and month as
 * two-digit strings.
 */
package app.calendar;

public class SolarDate {    // 公历

    public int solarDay;
    public int solarMonth;
    public int solarYear;

    public boolean isSFestival;
    public String solarFestivalName;
    public String solar24Term;

    public SolarDate() {
    }

    public String getPaddedDay() {
        String day;
        // Only a one-digit value gets a leading zero: 5 becomes "05", while 12 stays "12".
        if (String.valueOf(solarDay).length() == 1) day = "0" + solarDay;
        else day = String.valueOf(solarDay);
        return day;
    }

    public String getPaddedMonth() {
        String month;
        if (String.valueOf(solarMonth).length() == 1) month = "0" + solarMonth;
        else month = String.valueOf(solarMonth);
        return month;
    }

    @Override
    public String toString() {
        return "Solar [solarDay=" + solarDay + ", solarMonth=" + solarMonth
                + ", solarYear=" + solarYear + ", isSFestival=" + isSFestival
                + ", solarFestivalName=" + solarFestivalName + ", solar24Term="
                + solar24Term + "]";
    }
}
