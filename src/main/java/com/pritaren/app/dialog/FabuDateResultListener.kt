/*
 * Receives the range chosen in the CalenderDialog that FabuDateClickListener opens, and writes it
 * into fabu_select_tv, where that listener reads it again to preselect the next calendar.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pritaren.app.R
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected

class FabuDateResultListener(val clickListener: FabuDateClickListener) :
    CalenderDialog.OnCalenderResult {
    override fun calenderResult(
        calendarRangeSelected: CalendarRangeSelected,
        s: String?,
        e: String?
    ) {
        clickListener.dialog.findViewById<TextView>(R.id.fabu_select_tv)?.apply {
            // The text takes the form start/end, with both ends formatted as yyyy-MM-dd, which is
            // the string the click listener trims and parses.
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
        // Shows the clear button once a range is set.
        clickListener.dialog.findViewById<ImageView>(R.id.fabu_del)?.visibility = View.VISIBLE
        // Picking a publish range also shows the evaluation group.
        clickListener.dialog.findViewById<View>(R.id.pingjia_group)?.visibility = View.VISIBLE
    }
}
