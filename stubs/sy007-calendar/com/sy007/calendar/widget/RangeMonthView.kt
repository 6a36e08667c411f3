// Stand-in for the sy007 calendar view (com.sy007.calendar.widget.RangeMonthView), which no registry serves:
// one month page, a grid of seven columns (Sunday first) with a row a week and dividerHeight between rows.
// A tap on a day of this month inside the allowed dates picks it: the first tap starts a range, the next one
// on or after it ends the range (an earlier day starts it anew); with isSingleSelect the range is one day.
// Subclasses draw the days through the open hooks; the shared `selected` range is redrawn on every page.
package com.sy007.calendar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.HeightMode
import com.sy007.calendar.OnRangeSelectedListener
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.entity.CalendarRangeSelected
import com.sy007.calendar.utils.Util
import java.util.Calendar

open class RangeMonthView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The picked range, shared by all month pages of one calendar. */
    var selected: CalendarRangeSelected = CalendarRangeSelected()
        set(value) {
            field = value
            invalidate()
        }

    /** Most days a range may span. */
    var maximumDay: Int = Int.MAX_VALUE

    /** Space between two week rows, in pixels. */
    var dividerHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var isSingleSelect: Boolean? = false

    private var onSelectedListener: OnRangeSelectedListener? = null
    private var config: CalendarConfig? = null
    private var month: CalendarDay? = null
    private var days: List<CalendarDay> = emptyList()
    private val dayHeight = Util.dip2px(context, 64f)
    private val defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = Util.sp2px(context, 16f).toFloat()
    }

    fun setOnSelectedListener(listener: OnRangeSelectedListener) {
        onSelectedListener = listener
    }

    /** Called by CalendarView: the month this page shows (its first day). */
    internal fun setUp(month: CalendarDay, config: CalendarConfig) {
        this.month = month
        this.config = config
        val first = month.calendar
        val lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val length = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        val weeks = if (config.heightMode == HeightMode.FIXED) 6 else (lead + length + 6) / 7
        val cell = first.clone() as Calendar
        cell.add(Calendar.DATE, -lead)
        days = List(weeks * 7) {
            val owner = when {
                it < lead -> CalendarDay.DayOwner.PREVIOUS_MONTH
                it < lead + length -> CalendarDay.DayOwner.THIS_MONTH
                else -> CalendarDay.DayOwner.NEXT_MONTH
            }
            val day = CalendarDay(cell.get(Calendar.YEAR), cell.get(Calendar.MONTH), cell.get(Calendar.DAY_OF_MONTH), owner)
            cell.add(Calendar.DATE, 1)
            day
        }
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val weeks = days.size / 7
        val height = if (weeks == 0) 0 else weeks * dayHeight + (weeks - 1) * dividerHeight
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private fun cellRect(index: Int): Rect {
        val cellWidth = (width - paddingLeft - paddingRight) / 7
        val left = paddingLeft + (index % 7) * cellWidth
        val top = paddingTop + (index / 7) * (dayHeight + dividerHeight)
        return Rect(left, top, left + cellWidth, top + dayHeight)
    }

    private fun shown(day: CalendarDay): Boolean =
        day.dayOwner == CalendarDay.DayOwner.THIS_MONTH || config?.isDisplayExtraDay == true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        days.forEachIndexed { index, day ->
            if (!shown(day)) return@forEachIndexed
            val inRange = isInRange(day)
            if (inRange && !isFirstSelected(day) && !isLastSelected(day)) {
                onDrawSelectedRange(canvas, day, cellRect(index))
            }
            onDrawDay(canvas, day, cellRect(index), inRange)
        }
    }

    /** Draws one day; isSelected: the day is in the picked range (ends included). */
    protected open fun onDrawDay(canvas: Canvas, calendarDay: CalendarDay, rect: Rect, isSelected: Boolean) {
        defaultPaint.color = when {
            isSelected -> Color.WHITE
            isOutOfRange(calendarDay) || calendarDay.dayOwner != CalendarDay.DayOwner.THIS_MONTH -> Color.LTGRAY
            else -> Color.BLACK
        }
        if (isFirstSelected(calendarDay) || isLastSelected(calendarDay)) {
            val text = defaultPaint.color
            defaultPaint.color = Color.parseColor("#FFA800")
            canvas.drawRect(rect, defaultPaint)
            defaultPaint.color = text
        }
        val fm = defaultPaint.fontMetrics
        canvas.drawText(calendarDay.day.toString(), rect.exactCenterX(), rect.exactCenterY() - (fm.ascent + fm.descent) / 2, defaultPaint)
    }

    /** Draws the background of a day strictly inside the picked range. */
    protected open fun onDrawSelectedRange(canvas: Canvas, calendarDay: CalendarDay, rect: Rect) {
        val color = defaultPaint.color
        defaultPaint.color = Color.parseColor("#FFD280")
        canvas.drawRect(rect, defaultPaint)
        defaultPaint.color = color
    }

    /** Return true to refuse the pick of this day. */
    protected open fun onInterceptSelect(calendarDay: CalendarDay): Boolean = false

    fun isFirstSelected(calendarDay: CalendarDay): Boolean = calendarDay == selected.firstSelected

    fun isLastSelected(calendarDay: CalendarDay): Boolean = calendarDay == selected.lastSelected

    private fun isInRange(day: CalendarDay): Boolean {
        val first = selected.firstSelected ?: return false
        val last = selected.lastSelected ?: return day == first
        val time = day.calendar.timeInMillis
        return time >= first.calendar.timeInMillis && time <= last.calendar.timeInMillis
    }

    /**
     * Outside the calendar's dates, or, while a range is open, more than maximumDay days from its first day.
     */
    open fun isOutOfRange(calendarDay: CalendarDay): Boolean {
        val time = calendarDay.calendar.timeInMillis
        config?.let {
            if (time < startOfDay(it.startDate) || time > startOfDay(it.endDate)) return true
        }
        val first = selected.firstSelected
        if (first != null && selected.lastSelected == null && isSingleSelect != true) {
            val span = daysBetween(first.calendar, calendarDay.calendar)
            if (span >= 0 && span + 1 > maximumDay.toLong()) return true
        }
        return false
    }

    private fun startOfDay(calendar: Calendar): Long = CalendarDay(calendar).calendar.timeInMillis

    private fun daysBetween(from: Calendar, to: Calendar): Long {
        val offset = to.get(Calendar.ZONE_OFFSET) + to.get(Calendar.DST_OFFSET) -
            from.get(Calendar.ZONE_OFFSET) - from.get(Calendar.DST_OFFSET)
        return (to.timeInMillis - from.timeInMillis + offset) / (24L * 60 * 60 * 1000)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                val index = days.indices.firstOrNull { cellRect(it).contains(event.x.toInt(), event.y.toInt()) }
                if (index != null) select(days[index])
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun select(day: CalendarDay) {
        if (day.dayOwner != CalendarDay.DayOwner.THIS_MONTH || isOutOfRange(day) || onInterceptSelect(day)) return
        val first = selected.firstSelected
        val picked = CalendarDay(day.year, day.month, day.day)
        when {
            isSingleSelect == true -> {
                selected.firstSelected = picked
                selected.lastSelected = null
            }
            first == null || selected.lastSelected != null ||
                picked.calendar.timeInMillis < first.calendar.timeInMillis -> {
                selected.firstSelected = picked
                selected.lastSelected = null
            }
            else -> selected.lastSelected = picked
        }
        onSelectedListener?.onSelected(selected)
        // the range may run over other month pages
        val pages = parent as? ViewGroup
        if (pages != null) {
            for (i in 0 until pages.childCount) pages.getChildAt(i).invalidate()
        } else {
            invalidate()
        }
    }
}
