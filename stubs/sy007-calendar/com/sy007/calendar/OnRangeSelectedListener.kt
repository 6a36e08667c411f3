// Stand-in for the sy007 calendar view (com.sy007.calendar.OnRangeSelectedListener), which no registry serves:
// told the range after each pick.
package com.sy007.calendar

import com.sy007.calendar.entity.CalendarRangeSelected

interface OnRangeSelectedListener {
    fun onSelected(selectedDate: CalendarRangeSelected)
}
