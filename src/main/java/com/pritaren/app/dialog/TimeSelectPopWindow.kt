/*
 * A popup with two number wheels for hour and minute. setTime must be called to fill both wheels.
 * Each wheel's change listener updates its own part in hourString or minuteString. It then reports
 * the combined "HH:mm" string, so both parts are shared state between the two listeners.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.pritaren.app.R

class TimeSelectPopWindow(var context: Context, val timeCallBackListener: TimeCallBackListener?) : PopupWindow() {
    var view: View? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.time_select_pop_layout, null)
        // Measuring with UNSPECIFIED gives the layout's natural size, which then becomes the
        // popup's width and height.
        view!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = view!!.measuredWidth
        height = view!!.measuredHeight
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Focusable plus outside-touchable lets a tap outside close the popup.
        isFocusable = true
    }

    fun setTime(time: String, minHour: Int, maxHour: Int) {
        // Empty or colon-less input falls back to minHour and minute 0.
        if (time.isEmpty() || time.contains(":").not()) {
            this.setHourData(minHour, minHour, maxHour)
            this.setMinuteData(0)
        } else {
            val times = time.split(":")
            // Only the lower bound is raised. For example, "06:15" with minHour 8 gives hour 8 and
            // minute 15.
            this.setHourData(if (times[0].toInt() < minHour) minHour else times[0].toInt(), minHour, maxHour)
            this.setMinuteData(times[1].toInt())
        }
    }

    fun setHourData(value: Int, minValue: Int, maxValue: Int) {
        hourString = formatValue(value)
        // Holds one label per hour in the range. For 8..20, that is 13 entries, from "08" at index
        // 0 to "20" at index 12.
        val displayedValues = Array(maxValue - minValue + 1) { "" }
        for (i in minValue..maxValue) {
            displayedValues[i - minValue] = formatValue(i)
        }
        val pickerView = view?.findViewById<NumberPickerView>(R.id.picker_hour)
        pickerView?.displayedValues = displayedValues
        pickerView?.minValue = minValue
        pickerView?.maxValue = maxValue
        pickerView?.value = value
        pickerView?.setOnValueChangedListener { picker, _, _ ->
            hourString = picker.contentByCurrValue
            timeCallBackListener?.onTimeCallBack("$hourString:$minuteString")
        }
    }

    fun formatValue(value: Int): String {
        // Pads to two digits; 5 becomes "05".
        return String.format("%02d", value)
    }

    /**
     * Both parts start empty and are filled by setHourData and setMinuteData.
     */
    var hourString = ""
    var minuteString = ""

    fun setMinuteData(value: Int) {
        minuteString = formatValue(value)
        val displayedValues = Array(60) { "" }
        for (i in 0..59) {
            displayedValues[i] = formatValue(i)
        }
        val pickerView = view?.findViewById<NumberPickerView>(R.id.picker_minute)
        pickerView?.displayedValues = displayedValues
        pickerView?.minValue = 0
        pickerView?.maxValue = 59
        pickerView?.value = value
        pickerView?.setOnValueChangedListener { picker, _, _ ->
            minuteString = picker.contentByCurrValue
            timeCallBackListener?.onTimeCallBack("$hourString:$minuteString")
        }
    }

    interface TimeCallBackListener {
        fun onTimeCallBack(time: String)
    }
}
