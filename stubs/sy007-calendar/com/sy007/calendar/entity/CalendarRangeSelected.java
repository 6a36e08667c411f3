// Stand-in for the sy007 calendar view (com.sy007.calendar.entity.CalendarRangeSelected), which no registry
// serves: the picked range, its first and last day (either may be null).
package com.sy007.calendar.entity;

import java.io.Serializable;

public class CalendarRangeSelected implements Serializable {

    private CalendarDay firstSelected;
    private CalendarDay lastSelected;

    public CalendarDay getFirstSelected() {
        return firstSelected;
    }

    public void setFirstSelected(CalendarDay firstSelected) {
        this.firstSelected = firstSelected;
    }

    public CalendarDay getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(CalendarDay lastSelected) {
        this.lastSelected = lastSelected;
    }
}
