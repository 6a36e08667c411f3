/*
 * Decides whether a help dialog should appear in the current morning, afternoon or night window,
 * and records each showing. execute first links the dialog's dismiss to the strategy callback. It
 * then zeroes the three counters when updateTime is not today and asks showDialog. A show triggers
 * addNumber, which bumps the current window's counter, stamps the time and uploads the settings in
 * the background. Windows are "HH:mm-HH:mm" strings taken from info or from fixed defaults, and
 * isCurrentTimeInRange checks them against today's clock.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.bean.WorkbenchPopSettingInfo
import com.pritaren.app.dialog.HelpMeDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DismissCallBack
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HelpMeDialogStrategy : BaseDialogStrategy {
    /**
     * 弹窗
     */
    var helpMeDialog: HelpMeDialog? = null

    /**
     * Shared by showDialog and addNumber, so the counter resets made in execute land on the same
     * object that is later uploaded.
     */
    var info: WorkbenchPopSettingInfo? = null

    constructor(context: Activity, priority: Int) :
            super(priority) {
        helpMeDialog = HelpMeDialog(context)
    }


    override fun execute(context: Activity, callback: StrategyCallback) {
        // When the dialog is shown, completion is signalled here on dismiss; otherwise the else
        // branch below signals it at once.
        helpMeDialog?.initCallBack(object : DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        })

        if (info != null) {
            //如果弹窗时间不是今天
            if (!isToday(info?.updateTime)) {
                // Clearing the counts lets each window show again on a new day, since showDialog
                // only allows a count below 1; a missing or unparsable updateTime also counts as
                // not today.
                info?.morningNum = 0
                info?.afternoonNum = 0
                info?.nightNum = 0
            }
        }
        if (showDialog()) {
            if (helpMeDialog != null && !helpMeDialog!!.isShowing) {
                helpMeDialog!!.doShow()
                // Counting right after showing makes the next check in the same window return
                // false.
                addNumber()
            }
        } else {
            callback.onStrategyCompleted()
        }
    }

    fun setDialogSetInfo(info: WorkbenchPopSettingInfo?) {
        // A null argument becomes a default object, so later reads fall back to the built-in
        // window strings.
        this.info = info ?: WorkbenchPopSettingInfo()
    }


    /**
     * 判断当前时间是否满足条件弹窗
     */
    fun showDialog(): Boolean {
        val morningDuration = info?.morningDuration ?: "08:00-10:00"
        val afternoonDuration = info?.afternoonDuration ?: "12:00-14:00"
        val nightDuration = info?.nightDuration ?: "18:00-20:00"
        // Windows are tested in order, so an overlap goes to the earlier one: 09:30 inside both
        // "08:00-10:00" and an afternoon of "09:00-12:00" is judged as morning.
        if (isCurrentTimeInRange(morningDuration)) {
            //上午
            if (info?.morningNum != null) {
                // With a recorded count the switch must be "Y" and the count below 1; a null count
                // skips this check and shows. The afternoon and night branches follow the same
                // rule.
                if (info?.morningSwitch != "Y") return false

                if (info?.morningNum != null && info?.morningNum!! < 1) return true

                return false
            }
            return true

        } else if (isCurrentTimeInRange(afternoonDuration)) {
            //下午
            if (info?.afternoonNum != null) {
                if (info?.afternoonSwitch != "Y") return false

                if (info?.afternoonNum != null && info?.afternoonNum!! < 1) return true

                return false
            }
            return true

        } else if (isCurrentTimeInRange(nightDuration)) {
            //晚上

            if (info?.nightNum != null) {
                if (info?.nightSwitch != "Y") return false

                if (info?.nightNum != null && info?.nightNum!! < 1) return true

                return false
            }
            return true
        } else {
            //不满足条件
            return false
        }
    }

    /**
     * 更新服务器信息
     */
    fun addNumber() {
        if (info == null) {
            info = WorkbenchPopSettingInfo()
        }
        // The count raised is the one for the configured window open now, matching showDialog.
        // Outside every window no count changes, but the time is still stamped.
        val morningDuration = info?.morningDuration ?: "08:00-10:00"
        val afternoonDuration = info?.afternoonDuration ?: "12:00-14:00"
        val nightDuration = info?.nightDuration ?: "18:00-20:00"
        if (isCurrentTimeInRange(morningDuration)) {
            //上午
            info?.morningNum = (info?.morningNum ?: 0) + 1
        } else if (isCurrentTimeInRange(afternoonDuration)) {
            //下午
            info?.afternoonNum = (info?.afternoonNum ?: 0) + 1
        } else if (isCurrentTimeInRange(nightDuration)) {
            //晚上
            info?.nightNum = (info?.nightNum ?: 0) + 1
        }
        // Stamped with the pattern isToday parses, so a later execute on the same day keeps the
        // counts.
        info?.updateTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss")
        // Upload runs in the background without being awaited; info cannot be null here because of
        // the check at the top.
        CoroutineScope(Dispatchers.IO).launch {
            Repository().updateWorkbenchPopSetting(info!!)
        }
    }

    // 解析时间范围的方法
    fun isCurrentTimeInRange(timeRange: String): Boolean {
        // Expects "HH:mm-HH:mm"; an empty string means the window never matches.
        if (timeRange.isEmpty()) {
            return false
        }
        val times = timeRange.split("-")
        val startTime = times[0]
        val endTime = times[1]

        // 将时间转换为Date对象
        val startDate = parseTime(startTime)
        // Both ends are today's date at the given time, so "22:00-06:00" has start after end and
        // takes the cross-day branch, where 23:30 and 05:00 both match. Bounds are exclusive:
        // exactly 08:00:00.000 is outside "08:00-10:00".
        val endDate = parseTime(endTime)

        // 获取当前时间
        val currentDate = Calendar.getInstance().time

        // 比较当前时间是否在时间范围内
        return if (startDate <= endDate) {
            // 正常时间范围
            currentDate.after(startDate) && currentDate.before(endDate)
        } else {
            // 跨日时间段
            currentDate.after(startDate) || currentDate.before(endDate)
        }
    }

    // 解析时间的方法
    fun parseTime(timeStr: String): Date {
        // Only hour and minute come from the parsed value and are copied onto a Calendar for now,
        // so "18:30" gives today at 18:30:00.000.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val date = format.parse(timeStr)!!
        calendar.set(Calendar.HOUR_OF_DAY, date.hours)
        calendar.set(Calendar.MINUTE, date.minutes)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    fun isToday(dateString: String?): Boolean {
        if (dateString.isNullOrEmpty()) {
            return false
        }
        // Any parse failure is treated as not today, which makes execute reset the counters.
        try {
            val date = DateUtils.getDateFormat(dateString, "yyyy-MM-dd HH:mm:ss")
            val cal = Calendar.getInstance()
            cal.time = date
            val today = Calendar.getInstance()

            // Matching both day-of-year and year stops the same date in another year from counting
            // as today.
            return cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                    cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        } catch (e: Exception) {
            return false
        }
    }
}
