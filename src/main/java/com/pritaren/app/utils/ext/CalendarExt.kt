package com.pritaren.app.utils.ext

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.sign

/**
 * Calendar 扩展属性和函数
 * 提供方便的日期判断方法
 */

/**
 * 获取距离今天的天数（绝对值）
 *
 * 例如：
 * - 明天 -> 1
 * - 后天 -> 2
 * - 昨天 -> 1
 */
fun Calendar.daysFromToday(): Long {
    val today = Calendar.getInstance()
    // clearTime() changes the caller's Calendar in place, so after this call the receiver's time
    // of day is reset to midnight.
    val targetDate = this.clearTime()

    val diffInMillis = abs(targetDate.timeInMillis - today.clearTime().timeInMillis)
    // Half a day is added before toDays truncates, so a 23- or 25-hour gap between midnights
    // across a clock change still counts as one day.
    return TimeUnit.MILLISECONDS.toDays(diffInMillis + TimeUnit.DAYS.toMillis(1) / 2)
}

/**
 * 获取距离今天的有符号天数
 *
 * 正数表示未来，负数表示过去
 * 例如：
 * - 明天 -> 1
 * - 后天 -> 2
 * - 昨天 -> -1
 * - 今天 -> 0
 */
fun Calendar.signedDaysFromToday(): Long {
    val today = Calendar.getInstance()
    val targetDate = this.clearTime()

    val diffInMillis = targetDate.timeInMillis - today.clearTime().timeInMillis
    // Half a day, signed like the gap, is added before toDays truncates toward zero, so a 23- or
    // 25-hour gap between midnights across a clock change still counts as one day.
    return TimeUnit.MILLISECONDS.toDays(diffInMillis + diffInMillis.sign * TimeUnit.DAYS.toMillis(1) / 2)
}

/**
 * 判断是否是过去的日期
 */
val Calendar.isPast: Boolean
    get() = clearTime().before(Calendar.getInstance().clearTime())

/**
 * 判断是否是未来的日期
 */
val Calendar.isFuture: Boolean
    get() = clearTime().after(Calendar.getInstance().clearTime())

/**
 * 判断是否是今天
 */
val Calendar.isToday: Boolean
    get() {
        // Compares only YEAR and DAY_OF_YEAR, so unlike the other helpers this one leaves the
        // receiver's time untouched.
        val today = Calendar.getInstance()
        return get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    }

/**
 * 清除时分秒毫秒，只保留年月日（直接修改当前对象并返回）
 */
fun Calendar.clearTime(): Calendar {
    return this.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * 获取两个日期之间的天数
 *
 * @param other 另一个日期
 * @return 相差的天数（绝对值）
 */
fun Calendar.daysUntil(other: Calendar): Long {
    // Both this and other are reset to midnight in place.
    val date1 = this.clearTime()
    val date2 = other.clearTime()

    val diffInMillis = abs(date1.timeInMillis - date2.timeInMillis)
    return TimeUnit.MILLISECONDS.toDays(diffInMillis + TimeUnit.DAYS.toMillis(1) / 2)
}

/**
 * 获取两个日期之间的有符号天数
 *
 * @param other 另一个日期
 * @return 相差的天数（正数表示other在this的未来，负数表示在过去）
 */
fun Calendar.signedDaysUntil(other: Calendar): Long {
    val date2 = other.clearTime()
    val date1 = this.clearTime()

    val diffInMillis = date2.timeInMillis - date1.timeInMillis
    return TimeUnit.MILLISECONDS.toDays(diffInMillis + diffInMillis.sign * TimeUnit.DAYS.toMillis(1) / 2)
}
