// Stand-in for DatePickerView (top.leefeng.datepicker.DatePickerView), which no registry serves: three wheels
// (year, month, day; the platform's NumberPicker) limited to the range given by setDate("yyyy-MM-dd" start, end,
// selected). Each change made on the wheels is reported as [year, month 1..12, day].
package top.leefeng.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

class DatePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)
    private var start = intArrayOf(1900, 1, 1)
    private var end = intArrayOf(2100, 12, 31)
    private var listener: ((List<Int>) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (picker in listOf(yearPicker, monthPicker, dayPicker)) {
            picker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            picker.wrapSelectorWheel = false
            picker.setOnValueChangedListener { _, _, _ ->
                updateRanges()
                listener?.invoke(listOf(yearPicker.value, monthPicker.value, dayPicker.value))
            }
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setDate("1900-01-01", "2100-12-31", "2000-01-01")
    }

    fun setListener(listener: (List<Int>) -> Unit) {
        this.listener = listener
    }

    /** All three as "yyyy-MM-dd"; the selected date is kept within start..end. */
    fun setDate(startDate: String, endDate: String, selectedDate: String) {
        start = parse(startDate)
        end = parse(endDate)
        val sel = parse(selectedDate)
        yearPicker.minValue = start[0]
        yearPicker.maxValue = end[0]
        yearPicker.value = sel[0].coerceIn(start[0], end[0])
        updateRanges()
        monthPicker.value = sel[1].coerceIn(monthPicker.minValue, monthPicker.maxValue)
        updateRanges()
        dayPicker.value = sel[2].coerceIn(dayPicker.minValue, dayPicker.maxValue)
    }

    private fun updateRanges() {
        val year = yearPicker.value
        monthPicker.minValue = if (year == start[0]) start[1] else 1
        monthPicker.maxValue = if (year == end[0]) end[1] else 12
        val month = monthPicker.value
        val cal = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        dayPicker.minValue = if (year == start[0] && month == start[1]) start[2] else 1
        dayPicker.maxValue = if (year == end[0] && month == end[1]) end[2] else cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun parse(date: String): IntArray {
        val parts = date.trim().split("-").map { it.trim().toInt() }
        return intArrayOf(parts[0], parts[1], parts[2])
    }
}
