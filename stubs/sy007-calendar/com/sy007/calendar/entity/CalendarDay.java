// Stand-in for the sy007 calendar view (com.sy007.calendar.entity.CalendarDay), which no registry serves:
// one day, month 0-based as in java.util.Calendar, and whether it belongs to the month page showing it.
package com.sy007.calendar.entity;

import java.io.Serializable;
import java.util.Calendar;

public class CalendarDay implements Serializable {

    public enum DayOwner {
        PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
    }

    private int year;
    private int month;
    private int day;
    private DayOwner dayOwner = DayOwner.THIS_MONTH;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDay(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarDay(int year, int month, int day, DayOwner dayOwner) {
        this(year, month, day);
        this.dayOwner = dayOwner;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public DayOwner getDayOwner() {
        return dayOwner;
    }

    /** A new Calendar at the start of this day (month taken as 0-based). */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Days compare by date only. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 31 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "-" + (month + 1) + "-" + day;
    }
}
