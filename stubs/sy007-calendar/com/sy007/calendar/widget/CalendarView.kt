// Stand-in for the sy007 calendar view (com.sy007.calendar.widget.CalendarView), which no registry serves:
// a RecyclerView with one page a month, from the config's start month to its end month; the MonthViewBinder
// makes each page (a RangeMonthView) and is told its month; PAGE scroll mode snaps to one month at a time.
// The scroll listener is told each month that comes to the start of the view.
package com.sy007.calendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.OnMonthScrollListener
import com.sy007.calendar.ScrollMode
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.widget.help.CalenderPageSnapHelper
import java.util.Calendar

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var config: CalendarConfig? = null
    private var binder: MonthViewBinder<View>? = null
    private var monthScrollListener: OnMonthScrollListener? = null
    private var months: List<CalendarDay> = emptyList()
    private var snapHelper: CalenderPageSnapHelper? = null
    private var lastReported = NO_POSITION

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                reportMonth()
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    fun <V : View> setMonthViewBinder(binder: MonthViewBinder<V>) {
        this.binder = binder as MonthViewBinder<View>
        adapter?.notifyDataSetChanged()
    }

    fun setMonthScrollListener(listener: OnMonthScrollListener) {
        monthScrollListener = listener
    }

    fun setUp(config: CalendarConfig) {
        this.config = config
        val month = config.startDate.clone() as Calendar
        month.set(Calendar.DAY_OF_MONTH, 1)
        val end = config.endDate
        val list = ArrayList<CalendarDay>()
        while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH)) {
            list.add(CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1))
            month.add(Calendar.MONTH, 1)
        }
        months = list
        layoutManager = LinearLayoutManager(context, config.orientation, false)
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        if (config.scrollMode == ScrollMode.PAGE) {
            snapHelper = CalenderPageSnapHelper().also { it.attachToRecyclerView(this) }
        }
        lastReported = NO_POSITION
        adapter = MonthAdapter()
    }

    /** Brings the page of calendarDay's month to the start of the view. */
    fun scrollToMonth(calendarDay: CalendarDay) {
        val index = months.indexOfFirst { it.year == calendarDay.year && it.month == calendarDay.month }
        if (index >= 0) {
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0) ?: scrollToPosition(index)
        }
    }

    private fun reportMonth() {
        val lm = layoutManager as? LinearLayoutManager ?: return
        var position = lm.findFirstCompletelyVisibleItemPosition()
        if (position == NO_POSITION) position = lm.findFirstVisibleItemPosition()
        if (position == NO_POSITION || position == lastReported || position >= months.size) return
        lastReported = position
        val month = months[position]
        monthScrollListener?.onScroll(CalendarDay(month.year, month.month, month.day))
    }

    private class MonthHolder(view: View) : ViewHolder(view)

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val view = binder?.create(parent) ?: RangeMonthView(parent.context)
            // a page is as wide as the calendar
            view.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return MonthHolder(view)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val view = holder.itemView
            config?.let { (view as? RangeMonthView)?.setUp(month, it) }
            binder?.onBind(view, CalendarDay(month.year, month.month, month.day))
        }

        override fun getItemCount(): Int = months.size
    }
}
