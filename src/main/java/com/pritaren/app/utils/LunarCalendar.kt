/*
 * Turns a Gregorian date into the short lunar label used in calendar cells. LunarUtil.solarToLunar
 * gives [year, month, day, leap], and numToChinese uses the month name on day 1 and the day name
 * otherwise.
 */
package com.pritaren.app.utils

import android.content.Context

/**
 * 日历格子里的农历文字：初一显示月份（如 "正月"、"闰二月"），其余日子显示日（如 "初五"、"廿三"）
 */
object LunarCalendar {

    /**
     * Indexed by lunar month minus one.
     */
    private val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    /**
     * Indexed by day / 10: 初 for 1–9, 十 for 11–19 and 廿 for 21–29.
     */
    private val DAY_PREFIX = arrayOf("初", "十", "廿", "三")
    private val NUMBERS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /**
     * 农历数据内置在 LunarUtil 中，无需加载资源；保留给调用方在使用前调用
     */
    @JvmStatic
    fun init(context: Context?) {
    }

    /**
     * 农历月日转文字
     * @param leap 1 为闰月
     */
    @JvmStatic
    fun numToChinese(month: Int, day: Int, leap: Int): String {
        // Out-of-range input yields "" instead of an array index failure.
        if (month !in 1..12 || day !in 1..30) return ""
        if (day == 1) {
            // Month 2 with leap 1 gives "闰二月", and month 1 with leap 0 gives "正月".
            return (if (leap == 1) "闰" else "") + MONTH_NAMES[month - 1] + "月"
        }
        return dayName(day)
    }

    /**
     * 农历日的名称：初一…初十、十一…二十、廿一…三十
     */
    @JvmStatic
    fun dayName(day: Int): String {
        // Multiples of ten are listed separately because day % 10 - 1 would be -1 for them. For
        // example, 5 gives 初五, 15 gives 十五 and 23 gives 廿三; callers must pass 1–30.
        return when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> DAY_PREFIX[day / 10] + NUMBERS[day % 10 - 1]
        }
    }

    /**
     * 公历日期的农历文字
     * @param month 公历月份 1-12
     */
    @JvmStatic
    fun getLunarText(year: Int, month: Int, day: Int): String {
        val lunar = LunarUtil.solarToLunar(year, month, day)
        // solarToLunar returns an empty array for a date outside 1900-01-31 to 2100, and that
        // becomes "".
        if (lunar.size < 4) return ""
        return numToChinese(lunar[1], lunar[2], lunar[3])
    }
}
