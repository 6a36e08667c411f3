// Stand-in for the sy007 calendar view (com.sy007.calendar.MonthViewBinder), which no registry serves:
// makes the month page views of a CalendarView and is told which month (its first day) each one shows.
package com.sy007.calendar

import android.view.View
import android.view.ViewGroup
import com.sy007.calendar.entity.CalendarDay

interface MonthViewBinder<V : View> {
    fun create(parent: ViewGroup): V

    fun onBind(monthView: V, calendarDay: CalendarDay)
}
