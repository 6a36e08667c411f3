// Stand-in for the sy007 calendar view (com.sy007.calendar.formatDate), which no registry serves:
// the same formatting as CalendarDayUtil.formatDate, called on the day.
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarDay

fun CalendarDay.formatDate(pattern: String): String = CalendarDayUtil.formatDate(this, pattern)
