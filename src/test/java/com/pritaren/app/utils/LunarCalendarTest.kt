/*
 * Checks the solar-to-lunar conversion in LunarUtil and the text LunarCalendar builds on it, with
 * direct calls and no device. solarToLunar answers an array of lunar year, month, day and a leap
 * flag that is 1 for a leap month, or an empty array for a date it does not cover.
 */
package com.pritaren.app.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The lunar dates that the schedule widgets and the calendar dialog show.
 */
class LunarCalendarTest {

    @Test
    fun solarToLunar_springFestivals() {
        // Each lunar new year's day maps to month 1, day 1, with the leap flag 0.
        assertArrayEquals(intArrayOf(2024, 1, 1, 0), LunarUtil.solarToLunar(2024, 2, 10))
        assertArrayEquals(intArrayOf(2025, 1, 1, 0), LunarUtil.solarToLunar(2025, 1, 29))
        assertArrayEquals(intArrayOf(2000, 1, 1, 0), LunarUtil.solarToLunar(2000, 2, 5))
    }

    @Test
    fun solarToLunar_leapMonths() {
        // 2023 has a leap second month, 2025 a leap sixth month.
        assertArrayEquals(intArrayOf(2023, 2, 1, 1), LunarUtil.solarToLunar(2023, 3, 22))
        // The month after the leap month carries the following number with the flag back at 0.
        assertArrayEquals(intArrayOf(2023, 3, 1, 0), LunarUtil.solarToLunar(2023, 4, 20))
        assertArrayEquals(intArrayOf(2025, 6, 1, 1), LunarUtil.solarToLunar(2025, 7, 25))
    }

    @Test
    fun solarToLunar_outOfRange() {
        // 1900-01-01 lies outside the converter's range, which shows as an empty array and not as
        // an exception.
        assertEquals(0, LunarUtil.solarToLunar(1900, 1, 1).size)
    }

    @Test
    fun lunarText() {
        // Mid-autumn 2024
        assertEquals("十五", LunarCalendar.getLunarText(2024, 9, 17))
        // On the first day of a month, the text is the month's name instead of the day's.
        assertEquals("正月", LunarCalendar.getLunarText(2024, 2, 10))
        assertEquals("闰二月", LunarCalendar.getLunarText(2023, 3, 22))
        // numToChinese names the day. Days 21 to 29 use the 廿 form, while day 30 is written in
        // full.
        assertEquals("初十", LunarCalendar.numToChinese(8, 10, 0))
        assertEquals("廿三", LunarCalendar.numToChinese(12, 23, 0))
        assertEquals("三十", LunarCalendar.numToChinese(12, 30, 0))
    }
}
