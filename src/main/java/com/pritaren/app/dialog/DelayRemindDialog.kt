/*
 * Shows a centered dialog for choosing a delay in days and an add-to-schedule flag, then hands
 * both to CommitCallBack. The day options come from a drop-down window, and the picked value is
 * written into the day view with a 天 suffix. That view's text is the only place the choice is
 * stored; it is read back with the suffix stripped when the popup opens and again on confirm. The
 * dialog shows itself at the end of construction when its context is an Activity that is not
 * destroyed.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.DelayDayPopWindowInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.DelayDayPopWindow
import com.pritaren.app.views.DrawableTextView2

class DelayRemindDialog(
    context: Context,
    endTime: String?,
    day: Long,
    commitCallBack: CommitCallBack? = null) :
    BaseCenterDialog(context, R.layout.dialog_delay_remind_layout) {


    interface CommitCallBack {
        // syncSchedule is 1 when the schedule should be synced, otherwise 0
        fun callBack(delay: Int?, syncSchedule: Int ? )
    }

    init {
        val window = DelayDayPopWindow(context, object :
            DelayDayPopWindow.OnRowItemClickListener {
            override fun onItemClick(remindTimeInfo: DelayDayPopWindowInfo?, position: Int) {
                findViewById<DrawableTextView2>(R.id.dialog_delay_day)
                    ?.setText(remindTimeInfo?.day.toString()+"天")
                // The warning appears only when an end time was given and position is 0 to 3; the
                // message uses position as its day count.
                findViewById<TextView>(R.id.dialog_delay_tip)?.visibility =
                    if(endTime.isNullOrEmpty()|| position>3 ) (View.GONE) else (View.VISIBLE)
                findViewById<TextView>(R.id.dialog_delay_tip)
                    ?.setText("注意：您设置的提醒时间距离截止时间还有 $position 天，确认是否设置为该时间，请确保按期完成，避免事项遗误。")
            }
        })

        findViewById<DrawableTextView2>(R.id.dialog_delay_day)?.setOnClickListener{
            window.setData(day, findViewById<DrawableTextView2>(R.id.dialog_delay_day)?.text?.toString()?.trim()?.replace("天",""), findViewById<DrawableTextView2>(R.id.dialog_delay_day)?.width)
            window.showAsDropDown(it, DensityUtils.dip2px(context, -5f), 0)
        }

        // A local toggle captured by the click listeners below; it starts unchecked, and each tap
        // on the row flips it and swaps the check icon.
        var isAddSchedule = false
        findViewById<LinearLayout>(R.id.dialog_add_schedule)?.setOnClickListener{
            isAddSchedule = !isAddSchedule
            findViewById<ImageView>(R.id.dialog_add_schedule_icon)?.setImageResource(if (isAddSchedule) R.mipmap.login_check else R.mipmap.login_un_check)
        }

        findViewById<TextView>(R.id.delay_cancel)?.setOnClickListener{
            dismiss()
        }
        findViewById<TextView>(R.id.delay_confirm)?.setOnClickListener{
            dismiss()
            // Empty text reports 0 days; the schedule flag is sent as 1 or 0 to match the
            // callback's contract.
            val day = findViewById<DrawableTextView2>(R.id.dialog_delay_day)?.text?.toString()?.trim()?.replace("天","")
            commitCallBack?.callBack(if (day.isNullOrEmpty()) 0 else day.toInt(), if (isAddSchedule) 1 else 0)
        }

        if (context is Activity && !(context as Activity?)!!.isDestroyed) {
            show()
        }
    }


}
