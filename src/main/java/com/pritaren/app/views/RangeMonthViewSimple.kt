/*
 * Draws each day cell of a month calendar that selects a date range. Each cell gets a background
 * shape on the first and last selected days, a centered day number, and a lunar label or fixed
 * "today" label near the bottom; a band is drawn between the two ends. The init block must build
 * the paints and drawables before any drawing happens. onDrawDay calls setPaintColor to pick
 * colors, which changes shared paints, so colors are set again for every cell. The single fm
 * object is refilled for each paint before it is measured.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.pritaren.app.R
import com.pritaren.app.utils.LunarCalendar
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.utils.Util
import com.sy007.calendar.widget.RangeMonthView

import java.util.Calendar
import java.util.Locale

class RangeMonthViewSimple @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RangeMonthView(context, attrs, defStyleAttr) {

    private lateinit var selectedFirstBgDrawable: Drawable
    private lateinit var selectedLastBgDrawable: Drawable
    private lateinit var selectedRangeDrawable: Drawable

    private lateinit var topTextPaint: Paint
    private lateinit var dayTextPaint: Paint
    private lateinit var bottomTextPaint: Paint

    /**
     * Reused scratch metrics: each getFontMetrics call overwrites it, so its values belong only to
     * the paint measured last.
     */
    private lateinit var fm: Paint.FontMetrics

    //选中文字颜色
    private val selectTextColor = Color.parseColor("#FFFFFF")

    //不可点击的文字颜色
    private val disClickTextColor = Color.parseColor("#66333333")

    //不可点击的农历文字颜色
    private val disLunarTextColor = Color.parseColor("#66999999")

    //默认天字体颜色
    private val defaultTextColor = Color.parseColor("#000000")

    //假期的颜色
    private val weekendTextColor = Color.parseColor("#FF6E00")

    //今天的字体颜色
    private val todayColor = Color.parseColor("#FF8C00")

    /**
     * Both calls fill lateinit fields; drawing before they run would throw.
     */
    init {
        initPaint()
        initDrawable()
    }

    override fun onInterceptSelect(calendarDay: CalendarDay): Boolean {
        return super.onInterceptSelect(calendarDay)
    }


    override fun onDrawDay(
        canvas: Canvas,
        calendarDay: CalendarDay,
        rect: Rect,
        isSelected: Boolean
    ) {
        // The first and last checks are independent, so if both are true for one day, both shapes
        // paint the same rect.
        if (isFirstSelected(calendarDay)) {
            selectedFirstBgDrawable.bounds = rect
            selectedFirstBgDrawable.draw(canvas)
        }
        if (isLastSelected(calendarDay)) {
            selectedLastBgDrawable.bounds = rect
            selectedLastBgDrawable.draw(canvas)
        }
        // A fixed locale keeps the number format the same on any device locale.
        val centerText = String.format(Locale.CANADA, "%d", calendarDay.day)
        // Precedence: selected beats out-of-range or other-month days, which beat today. The first
        // color goes to the top and day paints, the second to the bottom label.
        if (isSelected) {
            setPaintColor(selectTextColor, selectTextColor)
        } else {
            if (isOutOfRange(calendarDay) || calendarDay.dayOwner != CalendarDay.DayOwner.THIS_MONTH) {
                setPaintColor(disClickTextColor, disLunarTextColor)

            } else {
                if (CalendarDayUtil.isToday(calendarDay)) {
                    setPaintColor(todayColor, todayColor)
                } else {
                    setPaintColor(defaultTextColor, defaultTextColor)
                }

            }
        }
        //中间文字居中，左右长度计算
        val paddingSize = Util.dip2px(context, 15f)
        topTextPaint.getFontMetrics(fm)
        val topTextHeight = fm.descent - fm.ascent
        // Despite its name this is a y offset: rect.top plus one top-text line height. Example:
        // ascent -9, descent 3, top 100 gives 112; a day-paint ascent of -15 puts the baseline at
        // 127, so the number's top sits at 112.
        val topTextX = 0 + topTextHeight + rect.top + 0
        dayTextPaint.getFontMetrics(fm)
        var centerTextY = topTextX + Math.abs(fm.ascent)
        canvas.drawText(centerText, rect.centerX().toFloat(), centerTextY, dayTextPaint)
        val text =
            if (CalendarDayUtil.isToday(calendarDay)) "今天" else LunarCalendar.getLunarText(
                calendarDay.year,
                calendarDay.month + 1,
                calendarDay.day
            )

        bottomTextPaint.getFontMetrics(fm)
        // The baseline is raised by the descent, so the label's lowest glyph ends 15dp above the
        // cell bottom.
        canvas.drawText(text, rect.centerX().toFloat(), rect.bottom - paddingSize - fm.descent,
            bottomTextPaint
        )
    }

    /**
     * The day after the first end and the day before the last end are widened by 10px toward their
     * end. This writes into the caller's rect in place, so the band reaches under the end shapes.
     */
    override fun onDrawSelectedRange(canvas: Canvas, calendarDay: CalendarDay, rect: Rect) {
        if (selected.getFirstSelected() != null && selected.getLastSelected() != null) {
            var firstSelectCalendar = selected.getFirstSelected()?.getCalendar();
            firstSelectCalendar?.add(Calendar.DATE, 1);
            val softFirstSelectedCalendarDay = CalendarDay(firstSelectCalendar!!)

            var secondSelectCalendar = selected.getLastSelected()?.getCalendar()
            secondSelectCalendar?.add(Calendar.DATE, -1)
            val softLastSelectedCalendarDay = CalendarDay(secondSelectCalendar!!)

            if (calendarDay == softFirstSelectedCalendarDay) {   //比实际第一个日期大1
                rect.left -= 10
                selectedRangeDrawable.bounds = rect
            } else if (calendarDay == softLastSelectedCalendarDay) {   //比实际最后一个日期小1
                rect.right += 10
                selectedRangeDrawable.bounds = rect
            } else {
                selectedRangeDrawable.bounds = rect
            }
        }
        selectedRangeDrawable.draw(canvas)
    }

    private fun initDrawable() {
        // Each end gets its own drawable instance, so setting bounds on one leaves the other's
        // alone; !! throws if a resource is missing.
        selectedFirstBgDrawable = ContextCompat.getDrawable(context, R.drawable.shape_all_ffa800_8_bg)!!
        selectedLastBgDrawable = ContextCompat.getDrawable(context, R.drawable.shape_all_ffa800_8_bg)!!
        selectedRangeDrawable =
            ContextCompat.getDrawable(context, R.drawable.drawable_calendar_selected_range_bg)!!
    }

    private fun initPaint() {
        topTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        topTextPaint.textSize = Util.sp2px(context, 10F).toFloat()
        topTextPaint.textAlign = Paint.Align.CENTER

        dayTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dayTextPaint.textSize = Util.sp2px(context, 16F).toFloat()
        dayTextPaint.textAlign = Paint.Align.CENTER

        bottomTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bottomTextPaint.textSize = Util.sp2px(context, 10F).toFloat()
        bottomTextPaint.textAlign = Paint.Align.CENTER


        fm = Paint.FontMetrics()
    }

    /**
     * Mutates shared paints; the top and day paints share one color, while the bottom label has
     * its own.
     */
    private fun setPaintColor(color: Int, lunarColor: Int) {
        topTextPaint.color = color
        dayTextPaint.color = color
        bottomTextPaint.color = lunarColor
    }
}
