/*
 * Receives a range from the calendar dialog and writes its first and last days into the filter
 * dialog's jiezhi_select_tv. Each day is formatted yyyy-MM-dd and the two are joined by a slash.
 * It then makes the jiezhi_del image visible.
 */
package com.pritaren.app.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pritaren.app.R
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected

class JiezhiCalenderResultListener(private val dialog:FunctionFilterDialog) :CalenderDialog.OnCalenderResult{
    override fun calenderResult(
        selected: CalendarRangeSelected,
        jiezhiTimeStart: String?,
        jiezhiTimeEnd: String?,
    ) {
        dialog.findViewById<TextView>(R.id.jiezhi_select_tv)
            ?.text = "${selected.firstSelected?.let { day -> CalendarDayUtil.formatDate(day,"yyyy-MM-dd") }}/" +
                    "${selected.lastSelected?.let { day ->
                        CalendarDayUtil.formatDate(day, "yyyy-MM-dd")
                    }}"

        dialog.findViewById<ImageView>(R.id.jiezhi_del)?.visibility = View.VISIBLE
    }




}
