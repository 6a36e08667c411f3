/*
 * Converts a Gregorian date to a lunar date by counting days from 1900-01-31 and walking
 * LUNAR_INFO. Whole lunar years are subtracted via yearDays, then months are subtracted, with a
 * leap month placed after its regular twin, until the remainder fits inside a month. leapMonth,
 * leapMonthDays and monthDays each read one field of a year's entry, and yearDays sums them. All
 * of them index LUNAR_INFO by lunarYear - 1900, so they accept only years 1900 to 2100.
 */
package com.pritaren.app.utils

import java.util.Calendar
import java.util.TimeZone

/**
 * 公历转农历，支持 1900-01-31（农历1900年正月初一）到 2100 年底
 */
object LunarUtil {

    private const val MIN_YEAR = 1900
    private const val MAX_YEAR = 2100

    /**
     * 每个农历年一项：低 4 位为闰月月份（0 表示无闰月）；第 16 位为闰月大小（1 为 30 天）；
     * 第 4-15 位从高到低依次为正月到十二月的大小（1 为 30 天，0 为 29 天）
     */
    private val LUNAR_INFO = intArrayOf(
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
        0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
        0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
        0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
        0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
        0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
        0x0d520 // 2100
    )

    /** 闰月月份，0 为无闰月 */
    fun leapMonth(lunarYear: Int): Int = LUNAR_INFO[lunarYear - MIN_YEAR] and 0xf

    /** 闰月天数，无闰月为 0 */
    fun leapMonthDays(lunarYear: Int): Int {
        if (leapMonth(lunarYear) == 0) return 0
        // Bit 16 (0x10000) holds the leap month's length, and it is read only when the low four
        // bits name a leap month.
        return if (LUNAR_INFO[lunarYear - MIN_YEAR] and 0x10000 != 0) 30 else 29
    }

    /** 农历某月（非闰月）的天数 */
    fun monthDays(lunarYear: Int, month: Int): Int {
        // 0x10000 shr month picks bit 15 (0x8000) for month 1, down to bit 4 (0x10) for month 12.
        return if (LUNAR_INFO[lunarYear - MIN_YEAR] and (0x10000 shr month) != 0) 30 else 29
    }

    /** 农历一年的总天数 */
    fun yearDays(lunarYear: Int): Int {
        // Twelve regular months plus any leap month, so a year has between 348 and 390 days.
        var sum = 0
        for (month in 1..12) {
            sum += monthDays(lunarYear, month)
        }
        return sum + leapMonthDays(lunarYear)
    }

    private fun utcDayNumber(year: Int, month: Int, day: Int): Long {
        // A UTC calendar has no daylight-saving jumps, so every day is exactly 86,400,000 ms.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // clear zeroes the time fields, putting the instant at midnight so the division below is
        // exact even for dates before 1970.
        calendar.clear()
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, day)
        return calendar.timeInMillis / (24L * 60 * 60 * 1000)
    }

    /**
     * 公历转农历
     * @param month 公历月份 1-12
     * @return [农历年, 农历月, 农历日, 是否闰月(1 是 0 否)]；超出范围时返回空数组
     */
    @JvmStatic
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray {
        // This is the number of days since lunar new year 1900; for example, 1900-02-01 gives
        // offset 1.
        var offset = (utcDayNumber(year, month, day) - utcDayNumber(MIN_YEAR, 1, 31)).toInt()
        // Dates before 1900-01-31 are out of range.
        if (offset < 0) return IntArray(0)
        var lunarYear = MIN_YEAR
        // Whole lunar years are removed until the remainder is shorter than the current year.
        // Running past 2100 means the date is beyond the table.
        while (lunarYear <= MAX_YEAR && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear)
            lunarYear++
        }
        if (lunarYear > MAX_YEAR) return IntArray(0)
        val leap = leapMonth(lunarYear)
        var lunarMonth = 1
        var isLeap = false
        while (true) {
            // With leap month 4, the sequence is month 4, then leap month 4, then month 5; isLeap
            // selects which length applies.
            val days = if (isLeap) leapMonthDays(lunarYear) else monthDays(lunarYear, lunarMonth)
            if (offset < days) break
            offset -= days
            if (leap == lunarMonth && !isLeap) {
                // 本月之后是闰月
                isLeap = true
            } else {
                isLeap = false
                lunarMonth++
            }
        }
        // offset is zero-based within the month, so 1900-01-31 returns [1900, 1, 1, 0] and
        // 1900-02-01 returns day 2.
        return intArrayOf(lunarYear, lunarMonth, offset + 1, if (isLeap) 1 else 0)
    }
}
