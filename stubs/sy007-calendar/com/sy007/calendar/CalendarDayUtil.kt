// Stand-in for the sy007 calendar view (com.sy007.calendar.CalendarDayUtil), which no registry serves:
// formatting a CalendarDay and telling whether it is today.
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CalendarDayUtil {

    /** pattern as in SimpleDateFormat, e.g. "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(calendarDay: CalendarDay, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(calendarDay.calendar.time)

    @JvmStatic
    fun isToday(calendarDay: CalendarDay): Boolean = calendarDay == CalendarDay(Calendar.getInstance())
}
