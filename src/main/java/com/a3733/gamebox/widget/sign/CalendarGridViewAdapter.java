/*
 * Adapts a list of CalendarDay entries to a grid of day cells. getView reuses cells through
 * DayViewHolder and writes the day number, the 补签 label, the backgrounds and the text colours for
 * each cell. Text colour is chosen by checking, in order, whether the day is in the current month,
 * whether its month equals DateUtil's month, and whether it is DateUtil's date, the isToday flag,
 * or a later day. Because cells are recycled, every branch resets what an earlier day may have
 * set.
 */
package com.a3733.gamebox.widget.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.calendar.CalendarDay;
import app.calendar.DateUtil;

import com.a3733.gamebox.R;

import java.util.List;

/**
 * 日历格点适配器
 */

public class CalendarGridViewAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, not a copy. getListData returns the same instance, so
     * changes to it show in the grid.
     */
    public final List<CalendarDay> listData;

    public CalendarGridViewAdapter(List<CalendarDay> dayList) {
        listData = dayList;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the CalendarDay. Callers needing the day read it through
        // getListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CalendarDay> getListData() {
        return listData;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarDay calendarDay = listData.get(position);
        DayViewHolder dayViewHolder;
        // A null convertView means a new cell. Otherwise the holder stored in the view's tag is
        // reused and skips the findViewById lookups.
        if (null == convertView) {
            //解析 R.layout.item_calendar
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_calendar, parent, false);
            dayViewHolder = new DayViewHolder(convertView);
            convertView.setTag(dayViewHolder);
        } else {
            dayViewHolder = (DayViewHolder) convertView.getTag();
        }
        //阳历日期
        DayViewHolder.getDayView(dayViewHolder).setText(calendarDay.getSolarDate().solarDay + "");
        //补签标识
        DayViewHolder.getLunarDayView(dayViewHolder).setText(calendarDay.isHoliday() ? "补签" : "");
        //是补签的话，修改外层LinearLayout布局样式
        if (calendarDay.isHoliday()) {
            DayViewHolder.getContentLayout(dayViewHolder).setBackgroundResource(R.drawable.shape_white_r8);
        } else {
            // Resource 0 clears the background, so a recycled cell does not keep the white 补签
            // shape.
            DayViewHolder.getContentLayout(dayViewHolder).setBackgroundResource(0);
        }
        //修改今天日期样式
        if (calendarDay.isToday()) {
            DayViewHolder.getDayView(dayViewHolder).setBackgroundResource(R.drawable.bg_signed);
        } else {
            // This clears the today background that a recycled cell may still carry.
            DayViewHolder.getDayView(dayViewHolder).setBackgroundResource(0);
        }
        //本月日期
        if (listData.get(position).isCurrentMonth()) {
            //判断当前view是否代表当前月
            if (calendarDay.getSolarDate().solarMonth == DateUtil.getMonth()) {
                // Past days this month keep these colours, because none of the branches below
                // match them.
                DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#181621"));
                DayViewHolder.getLunarDayView(dayViewHolder).setTextColor(Color.parseColor("#FE6600"));
                //当前天显示处理
                if (calendarDay.getSolarDate().solarDay == DateUtil.getDayOfMonth() &&
                        calendarDay.getSolarDate().solarMonth == DateUtil.getMonth() &&
                        calendarDay.getSolarDate().solarYear == DateUtil.getYear()) {
                    // Example: if DateUtil gives June 15 of the same year, the June 15 cell turns
                    // orange, a later day such as June 20 turns grey, and June 10 stays dark.
                    DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#FE6600"));
                } else if (calendarDay.isToday()) {
                    // Covers a cell flagged isToday whose date differs from DateUtil's, giving it
                    // partly transparent dark text.
                    DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#4d181621"));
                } else if (calendarDay.getSolarDate().solarMonth == DateUtil.getMonth() && calendarDay.getSolarDate().solarDay > DateUtil.getDayOfMonth()) {
                    DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#857F9E"));
                }
            } else {
                // Applies to current-month cells whose month differs from DateUtil's month.
                if (!calendarDay.isToday()) {
                    if (calendarDay.isHoliday()) {
                        DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#181621"));
                        DayViewHolder.getLunarDayView(dayViewHolder).setTextColor(Color.parseColor("#FE6600"));
                    } else {
                        DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#857F9E"));
                        DayViewHolder.getLunarDayView(dayViewHolder).setTextColor(Color.parseColor("#857F9E"));
                    }
                } else {
                    DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#4d181621"));
                }
            }
        } else {
            // Days outside the current month are drawn in light grey.
            DayViewHolder.getDayView(dayViewHolder).setTextColor(Color.parseColor("#CFCAE2"));
            DayViewHolder.getLunarDayView(dayViewHolder).setTextColor(Color.parseColor("#CFCAE2"));
            if (calendarDay.isHoliday()) {//补签
                // Removes the 补签 label and background set above, so only current-month days show
                // them.
                DayViewHolder.getContentLayout(dayViewHolder).setBackgroundResource(0);
                DayViewHolder.getLunarDayView(dayViewHolder).setText("");
            } else if (calendarDay.isToday()) {
                // Only the today background is cleared here. The colour set above still applies.
                DayViewHolder.getDayView(dayViewHolder).setBackgroundResource(0);
            }
        }
        return convertView;
    }

    public static class DayViewHolder {

        public final TextView dayView;

        public final TextView lunarDayView;

        public final View circleView;

        public final View contentLayout;

        public DayViewHolder(View view) {
            // Ids are looked up once per inflated cell. circleView is stored but no shown method
            // uses it.
            dayView = (TextView) view.findViewById(R.id.tv_day);
            lunarDayView = (TextView) view.findViewById(R.id.tv_lunar_day);
            circleView = view.findViewById(R.id.bg_circle_view);
            contentLayout = view.findViewById(R.id.ll_content);
        }

        public static TextView getDayView(DayViewHolder holder) {
            return holder.dayView;
        }

        public static TextView getLunarDayView(DayViewHolder holder) {
            return holder.lunarDayView;
        }

        public static View getContentLayout(DayViewHolder holder) {
            return holder.contentLayout;
        }

    }
}
