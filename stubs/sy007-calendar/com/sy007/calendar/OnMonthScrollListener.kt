// Stand-in for the sy007 calendar view (com.sy007.calendar.OnMonthScrollListener), which no registry serves:
// told the month (its first day) that has come into view.
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarDay

interface OnMonthScrollListener {
    fun onScroll(date: CalendarDay)
}
