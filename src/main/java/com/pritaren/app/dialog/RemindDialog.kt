/*
 * Bottom dialog for choosing a reminder date and time from two tappable labels. Tapping the date
 * label opens CalenderDialog, seeded from the label's current text, and writes the first selected
 * day back as yyyy-MM-dd. Tapping the time label opens TimeDialog with the current text and writes
 * the chosen time back. Confirm reads both labels, trims them and shows a toast for the first
 * value that is missing, checking the date before the time. Each callback looks its views up again
 * by id rather than holding earlier references.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.adapter.TaskMoveAdapter
import com.pritaren.app.bean.TagInfo
import com.sy007.calendar.CalendarDayUtil
import com.sy007.calendar.entity.CalendarRangeSelected

/**
 * cancel = false is passed to the base dialog, and the dialog closes through the two cancel
 * controls wired in init.
 */
class RemindDialog(
    var mContext: Context,
    var onCreateCallBackListener: OnCreateCallBackListener? = null,
    type: Int? = null
) :
    BaseBottomDialog(mContext, R.layout.remind_layout, cancel = false) {

    /**
     * Nullable adapter reference; setData writes through it only when it is set.
     */
    var mAdapter: TaskMoveAdapter? = null

    init {
        // The bottom_dialog animation style is applied to the window once, at construction.
        window?.setWindowAnimations(R.style.bottom_dialog)

        val cancel: TextView? = findViewById(R.id.dialog_cancel)
        cancel?.setOnClickListener {
            dismiss()
        }

        val img: ImageView? = findViewById(R.id.dialog_cancel_img)
        img?.setOnClickListener {
            dismiss()
        }
        val dateHint: TextView? = findViewById(R.id.date_hint)
        dateHint?.setOnClickListener {
            val date: TextView? = findViewById(R.id.date_hint)
            // Null when the view or its text is missing; otherwise the trimmed label text, which
            // is handed to getCalendarRangeSelected to seed the calendar.
            var targetStr = date?.text?.toString()
            if (date != null && date.text != null && targetStr != null) {
                targetStr = date.text.toString().trim()
            } else {
                targetStr = null
            }
            CalenderDialog(
                mContext, CalenderDialog.getCalendarRangeSelected(targetStr),
                object : CalenderDialog.OnCalenderResult {
                    override fun calenderResult(
                        selected: CalendarRangeSelected,
                        startTime: String?,
                        endTime: String?
                    ) {
                        val date: TextView? = findViewById(R.id.date_hint)
                        // Only the first day of the selected range is written back, formatted with
                        // the pattern yyyy-MM-dd.
                        date?.text =
                            selected.firstSelected?.let { day ->
                                CalendarDayUtil.formatDate(
                                    day,
                                    "yyyy-MM-dd"
                                )
                            }.toString()
                    }
                },
                showChoiceTime = false
            )
        }

        val timeHint: TextView? = findViewById(R.id.time_hint)
        timeHint?.setOnClickListener {
            val time: TextView? = findViewById(R.id.time_hint)
            // The current label text, possibly null, seeds the time picker; unlike the calendar,
            // this text is not trimmed first.
            TimeDialog(mContext, time?.text?.toString(), object : TimeDialog.TimeCallBackListener {
                override fun onTimeCallBack(time: String) {
                    val timeHint: TextView? = findViewById(R.id.time_hint)
                    timeHint?.text = time
                }

            }).show()
        }
        val button: TextView? = findViewById(R.id.dialog_confirm)
        button?.setOnClickListener {
            val date: TextView? = findViewById(R.id.date_hint)
            var dateStr = date?.text?.toString()
            // Trimmed so that a label of only spaces becomes empty and is treated as missing
            // below; for example, "  " trims to "" and triggers the date toast.
            if (date != null && date.text != null && dateStr != null) {
                dateStr = date.text.toString().trim()
            } else {
                dateStr = null
            }
            val time: TextView? = findViewById(R.id.time_hint)
            var timeStr = time?.text?.toString()
            if (time != null && time.text != null && timeStr != null) {
                timeStr = time.text.toString().trim()
            }
            // Date is checked before time, so when both are empty only the date toast appears.
            if (dateStr.isNullOrEmpty()) {
                if (mContext != null) {
                    val toast = Toast.makeText(mContext, "请选择日期", Toast.LENGTH_SHORT)
                    toast.show()
                }
            } else if (timeStr.isNullOrEmpty()) {
                if (mContext != null) {
                    val toast = Toast.makeText(mContext, "请选择时间", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
        }

    }

    /**
     * Replaces the adapter's list, or does nothing while mAdapter is null.
     */
    fun setData(data: MutableList<TagInfo>?) {
        mAdapter?.list = data
    }

    /**
     * Shows only for a live Activity context and never shows a second time while already showing.
     */
    fun doShow() {
        if (mContext is Activity) {
            if ((mContext as Activity).isDestroyed) {
                return
            } else {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    interface OnCreateCallBackListener {
        fun onCreate(id: Long?)
    }
}
