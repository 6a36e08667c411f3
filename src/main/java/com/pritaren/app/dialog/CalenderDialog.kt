/*
 * Shows a bottom-sheet dialog with a horizontally paged month calendar for picking one day or a
 * date range, plus optional start and end time rows. The caller passes a CalendarRangeSelected,
 * often built by getCalendarRangeSelected from a "y-m-d/y-m-d" string. init makes its months
 * zero-based and gives that same object to every month page, so the page selection and the confirm
 * check share one state. setTime, called after construction, stores the mode in type, and the mode
 * decides the labels, which time rows are visible and what confirm checks. Confirm dismisses the
 * dialog and reports the shared selection and the trimmed time texts through OnCalenderResult, and
 * doShow shows the dialog only for a live Activity.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.LunarCalendar
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.RangeMonthViewSimple
import com.sy007.calendar.CalendarConfig
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.HeightMode
import com.sy007.calendar.MonthViewBinder
import com.sy007.calendar.OnMonthScrollListener
import com.sy007.calendar.OnRangeSelectedListener
import com.sy007.calendar.ScrollMode
import com.sy007.calendar.entity.CalendarDay
import com.sy007.calendar.entity.CalendarRangeSelected
import com.sy007.calendar.utils.Util
import com.sy007.calendar.widget.CalendarView

import java.util.Calendar

/**
 * The selected object is changed in place: init lowers its months by one, and confirm may copy
 * firstSelected into lastSelected. A caller that reuses one object for a second dialog therefore
 * gets its months shifted a second time.
 */
class CalenderDialog(
        var mContext: Context,
        selected: CalendarRangeSelected,
        onCalenderResult: OnCalenderResult? = null,
        showChoiceTime: Boolean? = false,
        single: Boolean? = false
) : BaseBottomDialog(mContext, R.layout.item_canlender_layout, false) {

    // 0: push time, 1: reminder time, 2 and 3: start and end time
    var type: Int? = null
    /**
     * Sets the mode and fills the time row for it. Modes 0 and 1 show one time and hide the end
     * row, and modes 2 and 3 show both. The start_date placeholder is written only when that view
     * is empty, so a date already set by init is kept. Any other type, null included, only stores
     * the value.
     */
    fun setTime(type: Int?, time1: String?, time2: String?) {
        this.type = type
        when (type) {
            0 -> {
                if (findViewById<TextView>(R.id.start_date)?.text.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.start_date)?.text = "推送时间"
                }
                findViewById<TextView>(R.id.start_time)?.run {
                    text = getTime(time1)
                    hint = "添加推送时间"
                }
                findViewById<RelativeLayout>(R.id.time_end_layout)?.visibility = View.GONE
            }
            1 -> {
                if (findViewById<TextView>(R.id.start_date)?.text.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.start_date)?.text = "提醒时间"
                }
                findViewById<TextView>(R.id.start_time)?.run {
                    text = getTime(time1)
                    hint = "添加提醒时间"
                }
                findViewById<RelativeLayout>(R.id.time_end_layout)?.visibility = View.GONE
            }
            2, 3 -> {
                if (findViewById<TextView>(R.id.start_date)?.text.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.start_date)?.text = "开始日期"
                }
                findViewById<TextView>(R.id.start_time)?.run {
                    text = getTime(time1)
                    hint = "添加开始时间"
                }
                findViewById<TextView>(R.id.end_time).text = getTime(time2)
                findViewById<RelativeLayout>(R.id.time_end_layout)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cuts a time string to hours and minutes. "09:30:15" and "09:30" both give "09:30". A string
     * that does not have exactly one or two colons, such as "0930", comes back unchanged, and null
     * or empty gives an empty string.
     */
    fun getTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        val split = time.split(":")
        return if (split.size == 2 || split.size == 3) {
            "${split[0]}:${split[1]}"
        } else time
    }

    companion object {
        /**
         * Parses "year-month-day/year-month-day" into a range, or a single "year-month-day" into a
         * one-day range whose start and end are equal but separate objects. Months are stored as
         * written, and init later lowers them by one. A part that does not split into three pieces
         * stays null, more than one slash gives an empty selection, and a non-numeric piece makes
         * toInt throw NumberFormatException.
         */
        fun getCalendarRangeSelected(range: String?): CalendarRangeSelected {
            val selected = CalendarRangeSelected()
            if (range.isNullOrEmpty()) return selected
            val dataArray = range.split("/")
            if (dataArray.size == 2) {
                val startDateArray = dataArray[0].split("-")
                if (startDateArray.size == 3)
                    selected.firstSelected = CalendarDay(startDateArray[0].toInt(), startDateArray[1].toInt(), startDateArray[2].toInt())
                val endDateArray = dataArray[1].split("-")
                if (endDateArray.size == 3)
                    selected.lastSelected = CalendarDay(endDateArray[0].toInt(), endDateArray[1].toInt(), endDateArray[2].toInt())
            } else if (dataArray.size == 1) {
                val startDateArray = dataArray[0].split("-")
                if (startDateArray.size == 3) {
                    selected.firstSelected = CalendarDay(startDateArray[0].toInt(), startDateArray[1].toInt(), startDateArray[2].toInt())
                    selected.lastSelected = CalendarDay(startDateArray[0].toInt(), startDateArray[1].toInt(), startDateArray[2].toInt())
                }
            }
            return selected
        }
    }

    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        LunarCalendar.init(mContext)
        // showChoiceTime is force-unwrapped here, so passing null throws. After this line the
        // compiler treats it as non-null in the if below.
        findViewById<ConstraintLayout>(R.id.time_layout).visibility = if (showChoiceTime!!) View.VISIBLE else View.GONE
        if (showChoiceTime) {
            if (selected.firstSelected != null) {
                // These labels are filled before the month decrement further down, so the
                // one-month shift is applied to the calendar taken from the day as it was passed
                // in.
                val mCalendar = selected.firstSelected?.calendar
                mCalendar?.add(Calendar.MONTH, -1)
                findViewById<TextView>(R.id.start_date)?.let { startDate ->
                    val mDate = mCalendar!!.time
                    startDate.text = DateUtils.getStandTimeFromDate(mDate, "yyyy-MM-dd")
                }
            }
            if (selected.lastSelected != null) {
                val mCalendar = selected.lastSelected?.calendar
                mCalendar?.add(Calendar.MONTH, -1)
                findViewById<TextView>(R.id.end_date)?.let { endDate ->
                    val mDate = mCalendar!!.time
                    endDate.text = DateUtils.getStandTimeFromDate(mDate, "yyyy-MM-dd")
                }
            }
        }

        // Lowers both stored months by one, giving the zero-based months that Calendar.set and the
        // month + 1 titles below expect. It then copies the first day into a separate cursor for
        // the header and arrows. With no selection, the cursor starts at today.
        val calendar = if (selected.firstSelected != null) {
            selected.firstSelected?.month = (selected.firstSelected?.month!! - 1)
            if (selected.lastSelected != null) {
                selected.lastSelected?.month = (selected.lastSelected?.month!! + -1)
            }
            CalendarDay(selected.firstSelected?.year!!, selected.firstSelected?.month!!, selected.firstSelected?.day!!)
        } else Calendar.getInstance().let { CalendarDay(it) }
        findViewById<TextView>(R.id.sort_title)?.text = "${calendar.year}年${calendar.month + 1}月"
        // Steps the cursor back one month with wrap-around, so month 0 of a year becomes month 11
        // of the year before. Swiping does not update the cursor, so after a swipe the arrows step
        // from the last arrow position, not from the page shown.
        findViewById<ImageView>(R.id.calendar_pre)?.setOnClickListener {
            calendar.month = calendar.month - 1
            if (calendar.month < 0) {
                calendar.year = calendar.year - 1
                calendar.month = 11
            }
            findViewById<CalendarView>(R.id.cv_range_calendar_view).scrollToMonth(calendar)
        }
        // Forward step, mirrored: month 11 becomes month 0 of the next year.
        findViewById<ImageView>(R.id.calendar_next)?.setOnClickListener {
            calendar.month = calendar.month + 1
            if (calendar.month > 11) {
                calendar.year = calendar.year + 1
                calendar.month = 0
            }
            findViewById<CalendarView>(R.id.cv_range_calendar_view).scrollToMonth(calendar)
        }

        findViewById<CalendarView>(R.id.cv_range_calendar_view).apply {
            setMonthViewBinder(object : MonthViewBinder<RangeMonthViewSimple> {
                override fun create(parent: ViewGroup): RangeMonthViewSimple {
                    return RangeMonthViewSimple(parent.context).apply {
                        dividerHeight = Util.dip2px(parent.context, 10F).toInt()
                        isSingleSelect = single
                    }
                }

                override fun onBind(monthView: RangeMonthViewSimple, calendarDay: CalendarDay) {
                    // Every page gets a reference to the same selection object that the confirm
                    // handler checks.
                    monthView.selected = selected
                    monthView.maximumDay = 1000000
                    monthView.setOnSelectedListener(object : OnRangeSelectedListener {
                        override fun onSelected(selectedDate: CalendarRangeSelected) {
                            LogUtils.e("开始时间：${selectedDate.firstSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }}")
                            LogUtils.e("结束时间：${selectedDate.lastSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }}")
                            // Date labels change only in modes 0 and 2. The first day is written
                            // to both labels, so a one-day pick shows the same date twice, and a
                            // last day, if there is one, then overwrites the end label.
                            if (selectedDate.firstSelected != null) {
                                if (type == 2 || type == 0) {
                                    this@CalenderDialog.findViewById<TextView>(R.id.start_date)?.text = selectedDate.firstSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }
                                    this@CalenderDialog.findViewById<TextView>(R.id.end_date)?.text = selectedDate.firstSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }
                                }
                            }
                            if (selectedDate.lastSelected != null) {
                                if (type == 2 || type == 0) {
                                    this@CalenderDialog.findViewById<TextView>(R.id.end_date)?.text = selectedDate.lastSelected?.let { CalendarDayUtil.formatDate(it, "yyyy-MM-dd") }
                                }
                            }
                        }
                    })
                }
            })
            setMonthScrollListener(object : OnMonthScrollListener {
                override fun onScroll(date: CalendarDay) {
                    // Months are zero-based, hence the + 1 in the title.
                    this@CalenderDialog.findViewById<TextView>(R.id.sort_title)?.text = "${date.year}年${date.month + 1}月"
                    LogUtils.e((date.month + 1).toString())
                }
            })
            // The scrollable range runs from day 1 of the month 24 months back to the last day of
            // the month 24 months ahead. Opening mid-month therefore allows 49 whole months, the
            // current one included.
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            startDate.add(Calendar.MONTH, -24)
            startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH))
            endDate.add(Calendar.MONTH, 24)
            endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            val config = CalendarConfig(startDate, endDate)
            config.setOrientation(RecyclerView.HORIZONTAL)
            config.setScrollMode(ScrollMode.PAGE)//设置滚动模式
            config.setHeightMode(HeightMode.DYNAMIC)
            config.setDisplayExtraDay(false)//设置是否显示额外的日期
            setUp(config)
            // Opens on the month of the first selected day, which is already zero-based after the
            // decrement above.
            if (selected.firstSelected != null) {
                scrollToMonth(selected.firstSelected!!)
            } else scrollToMonth(CalendarDay(Calendar.getInstance()))
        }

        findViewById<TextView>(R.id.sort_cancel)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.sort_confirm)?.setOnClickListener {
            val startTime = findViewById<TextView>(R.id.start_time).text.toString().trim()
            val endTime = findViewById<TextView>(R.id.end_time).text.toString().trim()
            // With no day picked, the dialog stays open. A start without an end becomes a one-day
            // range, with the same object used for both ends.
            if (selected.firstSelected == null && selected.lastSelected == null) {
                ToastUtils.showToast(mContext, "请选择日期")
                return@setOnClickListener
            }
            if (selected.firstSelected != null && selected.lastSelected == null) {
                selected.lastSelected = selected.firstSelected
            }
            val firstSelected = selected.firstSelected
            val currentTime = Calendar.getInstance()
            // A null type skips every time check, and modes 0 and 1 need only the start time, so
            // endTime may be reported empty.
            when (type) {
                3, 2 -> {
                    if (startTime.isNullOrEmpty()) {
                        ToastUtils.showToast(mContext, "请选择开始时间")
                        return@setOnClickListener
                    }
                    if (endTime.isNullOrEmpty()) {
                        ToastUtils.showToast(mContext, "请选择结束时间")
                        return@setOnClickListener
                    }
                    // The chosen start is built from the zero-based month and the "HH:mm" text.
                    // Its seconds and milliseconds come from this getInstance call, which runs
                    // after currentTime was taken. So a start on today's date in the current
                    // minute is not before currentTime and passes.
                    val startTimeP = startTime.split(":")
                    if (firstSelected != null) {
                        val firstTime = Calendar.getInstance()
                        firstTime.set(firstSelected.year, firstSelected.month, firstSelected.day, startTimeP[0].toInt(), startTimeP[1].toInt())
                        if (firstTime.before(currentTime)) {
                            ToastUtils.showToast(mContext, "开始时间不能早于当前时间")
                            return@setOnClickListener
                        }
                    }
                }
                0 -> {
                    if (startTime.isNullOrEmpty()) {
                        ToastUtils.showToast(mContext, "请选择推送时间")
                        return@setOnClickListener
                    }
                }
                1 -> {
                    if (startTime.isNullOrEmpty()) {
                        ToastUtils.showToast(mContext, "请选择提醒时间")
                        return@setOnClickListener
                    }
                }
            }
            // Dismisses before reporting, and passes the shared selection and the trimmed texts as
            // they appear in the views.
            dismiss()
            onCalenderResult?.calenderResult(selected, startTime, endTime)
        }

        // Each time row opens a TimeDialog seeded with the row's current text. The picked time is
        // written back into the same view, which confirm later reads.
        findViewById<RelativeLayout>(R.id.time_start_layout)?.let { startLayout ->
            startLayout.setOnClickListener {
                val oldTime = findViewById<TextView>(R.id.start_time).text?.toString()
                val timeDialog = TimeDialog(mContext, oldTime, object : TimeDialog.TimeCallBackListener {
                    override fun onTimeCallBack(time: String) {
                        findViewById<TextView>(R.id.start_time).text = time
                    }
                })
                timeDialog.show()
            }
        }
        findViewById<RelativeLayout>(R.id.time_end_layout)?.let { endLayout ->
            endLayout.setOnClickListener {
                val oldTime = findViewById<TextView>(R.id.end_time).text?.toString()
                val timeDialog = TimeDialog(mContext, oldTime, object : TimeDialog.TimeCallBackListener {
                    override fun onTimeCallBack(time: String) {
                        findViewById<TextView>(R.id.end_time).text = time
                    }
                })
                timeDialog.show()
            }
        }
    }

    /**
     * Receives the selection object given to the constructor, with its months lowered by init, and
     * the start and end time texts.
     */
    interface OnCalenderResult {
        fun calenderResult(
                selected: CalendarRangeSelected,
                startTime: String?,
                endTime: String?
        )
    }

    /**
     * Shows the dialog only when the context is an Activity that is not destroyed and the dialog
     * is not already showing. With any other context the call does nothing.
     */
    fun doShow() {
        val context = mContext
        if (context is Activity) {
            if (!context.isDestroyed && !isShowing) show()
        }
    }
}
