// Stand-in for the sy007 calendar view (com.sy007.calendar.CalendarConfig), which no registry serves:
// the months a CalendarView shows (startDate's month to endDate's month; days outside the two dates can't be
// picked) and how it lays them out.
package com.sy007.calendar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public class CalendarConfig {

    private final Calendar startDate;
    private final Calendar endDate;
    private int orientation = RecyclerView.VERTICAL;
    private ScrollMode scrollMode = ScrollMode.CONTINUOUS;
    private HeightMode heightMode = HeightMode.FIXED;
    private boolean displayExtraDay = true;

    public CalendarConfig(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public int getOrientation() {
        return orientation;
    }

    /** RecyclerView.HORIZONTAL or VERTICAL. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public HeightMode getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(HeightMode heightMode) {
        this.heightMode = heightMode;
    }

    public boolean isDisplayExtraDay() {
        return displayExtraDay;
    }

    /** Whether the days of the previous / next month that fill the first and last week are drawn. */
    public void setDisplayExtraDay(boolean displayExtraDay) {
        this.displayExtraDay = displayExtraDay;
    }
}
