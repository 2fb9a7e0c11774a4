/*
 * Represents one cell of a month grid: a solar date, its lunar date and flags for belonging to the
 * shown month, being selected, being today and being a holiday. MonthGridBuilder builds cells with
 * the four-argument constructor, and today and holiday start false and change only through their
 * setters.
 */
package app.calendar;

public class CalendarDay {
    public boolean currentMonth;
    public boolean selected;
    public boolean today;
    public boolean holiday;
    public SolarDate solarDate = new SolarDate();
    public LunarDate lunarDate = new LunarDate();


    /**
     * Stores only the two flags and the lunar date; year, month and day are not kept, so solarDate
     * stays the empty SolarDate from its initializer.
     */
    public CalendarDay(int year, int month, int day, boolean inMonth, boolean chosen, LunarDate lunar) {
        this.currentMonth = inMonth;
        this.selected = chosen;
        this.lunarDate = lunar;
    }

    public CalendarDay(boolean inMonth, boolean chosen, SolarDate solar, LunarDate lunar) {
        this.currentMonth = inMonth;
        this.selected = chosen;
        this.solarDate = solar;
        this.lunarDate = lunar;
    }

    public LunarDate getLunarDate() {
        return lunarDate;
    }


    public SolarDate getSolarDate() {
        return solarDate;
    }


    public boolean isCurrentMonth() {
        return currentMonth;
    }


    public boolean isSelected() {
        return selected;
    }

    public boolean isToday() {
        return today;
    }


    public boolean isHoliday() {
        return holiday;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Writes the same field as setCurrentMonth.
     */
    public void setInMonth(boolean currentMonth) {

        this.currentMonth = currentMonth;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLunarDate(LunarDate lunarDate) {
        this.lunarDate = lunarDate;
    }

    /**
     * Writes the same field as setSelected.
     */
    public void setChosen(boolean choosen) {

        this.selected = choosen;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public void setSolarDate(SolarDate sld) {
        this.solarDate = sld;
    }


}
