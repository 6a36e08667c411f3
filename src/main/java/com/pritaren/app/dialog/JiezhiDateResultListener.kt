/*
 * Writes the range chosen in the CalenderDialog that JiezhiDateClickListener opens into
 * jiezhi_select_tv and reveals jiezhi_del, but unlike the publish-date handler it changes no other
 * group.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pritaren.app.R
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected

class JiezhiDateResultListener(val clickListener: JiezhiDateClickListener) :
    CalenderDialog.OnCalenderResult {
    override fun calenderResult(
        calendarRangeSelected: CalendarRangeSelected,
        s: String?,
        e: String?
    ) {
        clickListener.dialog.findViewById<TextView>(R.id.jiezhi_select_tv)?.apply {
            // The text takes the form start/end, with both ends formatted as yyyy-MM-dd, which
            // matches what the click listener reads back to preselect the calendar.
            text =
                "${calendarRangeSelected.firstSelected?.let { startDate ->
                    CalendarDayUtil.formatDate(
                        startDate,
                        "yyyy-MM-dd"
                    )
                }}/${calendarRangeSelected.lastSelected?.let { endDate ->
                    CalendarDayUtil.formatDate(
                        endDate,
                        "yyyy-MM-dd"
                    )
                }}"
        }
        // Shows the clear button for this range.
        clickListener.dialog.findViewById<ImageView>(R.id.jiezhi_del)?.visibility = View.VISIBLE
    }
}
