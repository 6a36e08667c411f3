/*
 * Shows a bottom-sheet date picker limited to 1900-01-01 through today, and reports the chosen day
 * as a yyyy-MM-dd string. Callers set listeners first, then call setData to preselect a date and
 * show the dialog. Scrolling the picker rewrites selDate, confirm reports selDate, and cancel
 * reports an empty string.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.utils.DateUtils
import top.leefeng.datepicker.DatePickerView

class DateSelectorDialog(context: Context) :
    BaseBottomDialog(context, R.layout.dialog_date_selector, false) {
    var onResultListener: OnResultListener? = null
    /**
     * Holds the value that confirm reports; setData seeds it, so confirming without scrolling
     * returns the preset date or today's date.
     */
    var selDate = ""
    var mDismissCallBack : DateSelectorDialog.DismissCallBack ? = null

    init {
        val window = getWindow()
        window?.setWindowAnimations(R.style.bottom_dialog)
        setCanceledOnTouchOutside(true)


        findViewById<DatePickerView>(R.id.date_picker).setListener {
            // Zero-pads the month and day, so a pick of 2024, 3, 7 becomes "2024-03-07".
            selDate = formatValue(it[0]) + "-" + formatValue(it[1]) + "-" + formatValue(it[2])
        }
        findViewById<TextView>(R.id.sort_confirm).setOnClickListener {
            onResultListener?.onResult(selDate)
            dismiss()
        }
        findViewById<TextView>(R.id.sort_cancel).setOnClickListener {
            onResultListener?.onResult("")
            dismiss()
        }
    }

    fun setListener(onResultListener: OnResultListener, dismissCallBack: DateSelectorDialog.DismissCallBack) {
        this.onResultListener = onResultListener
        mDismissCallBack = dismissCallBack
    }

    /**
     * A null or empty dateStr falls back to today, which is also the latest date the picker
     * allows.
     */
    fun setData(dateStr: String?) {
        val currentDate = DateUtils.getCurrentDate("yyyy-MM-dd")
        selDate = if (dateStr.isNullOrEmpty()) currentDate else dateStr
        findViewById<DatePickerView>(R.id.date_picker).setDate(
            "1900-01-01", currentDate
            , selDate
        )
        doShow()
    }

    fun doShow() {
        if (!isShowing) {
            show()
        }
    }

    fun formatValue(value: Int): String {
        return String.format("%02d", value)
    }

    /**
     * Overridden so the dismiss callback fires however the dialog closes, including confirm,
     * cancel and touches outside the dialog.
     */
    override fun dismiss() {
        super.dismiss()
        mDismissCallBack?.callBack()
    }

    interface OnResultListener {
        fun onResult(date: String)
    }

    interface DismissCallBack {
        fun callBack()
    }
}
