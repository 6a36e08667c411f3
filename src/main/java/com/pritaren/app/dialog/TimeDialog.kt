/*
 * Wraps a picker that shows only hour and minute wheels, seeded from an "HH:mm" string. Each
 * selection is formatted back to "HH:mm" and passed to the listener. After build, the picker's
 * dialog is pinned full width to the bottom of the screen with a slide animation and light
 * dimming. show only forwards to the picker.
 */
package com.pritaren.app.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.pritaren.app.R
import com.pritaren.app.utils.DateUtils
import java.util.Calendar

class TimeDialog(mContext: Context, time: String?, timeCallBackListener: TimeCallBackListener?) {
    var pvTime: TimePickerView? = null

    init {
        val selectDate = Calendar.getInstance()
        // Input without a colon leaves the current time selected; parts that are not numbers make
        // toInt throw.
        if (!time.isNullOrEmpty() && time.contains(":")) {
            val times = time.split(":")
            // The date part is a fixed placeholder because only hour and minute are shown. For
            // example, "07:30" selects 7 and 30.
            selectDate.set(2018, 8, 8, times[0].toInt(), times[1].toInt())
        }
        // The type flags below run year, month, day, hour, minute, second, so only hour and minute
        // wheels are visible.
        pvTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
            timeCallBackListener?.onTimeCallBack(DateUtils.getStandTimeFromDate(date, "HH:mm"))
        })
            .setTimeSelectChangeListener {
                Log.i("pvTime", "onTimeSelectChanged")
            }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }.setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .setDate(selectDate)
            .build()
        // The layout changes apply only when the picker exposes a dialog.
        val dialog: Dialog? = pvTime?.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            // Zero side margins and MATCH_PARENT make the picker span the full width.
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val window = dialog.window
            window?.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            window?.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            window?.setDimAmount(0.3f)
        }
    }

    fun show() {
        pvTime?.show()
    }


    interface TimeCallBackListener {
        fun onTimeCallBack(time: String)
    }
}
