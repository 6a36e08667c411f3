/*
 * Converts between date strings, Date objects, epoch milliseconds and second counts, mostly for
 * display. Parsing and formatting go through getSimpleDateFormatZone, which builds a fresh
 * formatter pinned to GMT+8. The week and day-boundary helpers use Calendar in the device's
 * default zone instead, as do the few formatters created directly. Parse failures are caught and
 * turned into an empty string or null rather than thrown. The only shared state is the two
 * constant fields nd and nh.
 */
package com.pritaren.app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateUtils {

    companion object {
        /**
         * Formats the current instant in GMT+8, so the pattern "HH" gives the GMT+8 hour whatever
         * the device zone is; getCurrentTimeToTip relies on this.
         */
        @JvmStatic
        fun getCurrentDate(format: String): String {
            val formatter = getSimpleDateFormatZone(format)
            val currentTime = System.currentTimeMillis()
            val date = Date(currentTime)
            return formatter.format(date)
        }

        fun getCurrentStandardDate(format: String): String {
            val formatter = getSimpleDateFormatZone(format)
            val currentTime = System.currentTimeMillis()
            val date = Date(currentTime)
            return formatter.format(date)
        }

        /**
         * Parses and re-formats with the same pattern, so the result is the input normalized
         * through that pattern, or an empty string when parsing fails.
         */
        @JvmStatic
        fun getFormattedTime(
            time: String,
            type: String,
        ): String {
            val formatter = getSimpleDateFormatZone(type)
            var date: Date? = null
            try {
                date = formatter.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return if (date == null) "" else formatter.format(date)
        }

        /**
         * The input must hold seconds (yyyy-MM-dd HH:mm:ss); a shorter value fails to parse and
         * yields an empty string, while getStandTime2 accepts shorter forms.
         */
        fun getStandTime(
            time:
            String,
            type: String,
        ): String {
            try {
                val date = getSimpleDateFormatZone("yyyy-MM-dd HH:mm:ss")
                    .parse(time)
                return getStandTimeFromDate(date, type)
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
        }

        /**
         * Formats epoch milliseconds in GMT+8: 0 with pattern HH:mm gives 08:00, because the epoch
         * is midnight UTC.
         */
        fun getStandTimeMillise(
            milliseconds: Long,
            type: String,
        ): String {
            val formatter = getSimpleDateFormatZone(type)
            return formatter.format(Date(milliseconds))
        }

        fun getStandTime2(
            time: String,
            type: String,
        ): String {
            var patten = "yyyy-MM-dd"
            // Picks the input pattern by colon count: a value ending in 10:30 splits into two
            // parts and uses HH:mm, one ending in 10:30:15 splits into three and uses HH:mm:ss,
            // and a value with no colon is read as a plain date.
            val list = time.split(":")
            if (list.size == 3) {
                patten = "yyyy-MM-dd HH:mm:ss"
            } else if (list.size == 2) {
                patten = "yyyy-MM-dd HH:mm"
            }
            try {
                val date = getSimpleDateFormatZone(patten).parse(time)
                return getStandTimeFromDate(date, type)
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
        }

        fun getStandTimeFromDate(date: Date, type: String): String {
            // Catches any Exception, so an illegal pattern letter, which makes the
            // SimpleDateFormat constructor throw, also returns an empty string.
            return try {
                return getSimpleDateFormatZone(type).format(date)
            } catch (e: Exception) {
                ""
            }
        }

        fun getDate(Time: String): Date? {
            // An empty string returns null before any formatter is built; a string not matching
            // yyyy-MM-dd HH:mm:ss also ends in null.
            if (Time.isEmpty()) {
                return null
            }
            val patten = "yyyy-MM-dd HH:mm:ss"
            var string = Time
            try {
                val format = getSimpleDateFormatZone(patten)
                return format.parse(string)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Uses the same colon-count choice as getStandTime2 but returns the parsed GMT+8 Date, or
         * null.
         */
        fun getDate2(time: String): Date? {

            val list = time.split(":")
            var patten =
                if (list.size == 3) "yyyy-MM-dd HH:mm:ss" else {
                    if (list.size == 2) "yyyy-MM-dd HH:mm"
                    else "yyyy-MM-dd"
                }

            try {
                val format = getSimpleDateFormatZone(patten)
                return format.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return null
        }

        fun getDateFormat(Time: String, fromat: String): Date? {
            try {
                val format = getSimpleDateFormatZone(fromat)
                return format.parse(Time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return null
        }


        /**
         * Reads a yyyy-MM-dd string and rewrites it with a fixed pattern that puts literal
         * characters after the year and month; the overload below takes the output pattern from
         * the caller.
         */
        @JvmStatic
        fun getDateFormatStr(time: String): String {
            return try {
                val date = getSimpleDateFormatZone("yyyy-MM-dd")
                    .parse(time)
                return getStandTimeFromDate(date, "yyyy年MM月dd")
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun getDateFormatStr(time: String, type: String): String {
            return try {
                val date = getSimpleDateFormatZone("yyyy-MM-dd")
                    .parse(time)
                return getStandTimeFromDate(date, type)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Returns whole hours truncated toward zero: 90 minutes apart gives 1, and an end before
         * the start gives a negative count. A null end returns 0 before startDate is read.
         */
        fun getGapCount(startDate: Date?, endDate: Date?): Int {
            endDate ?: return 0
            var days = endDate.time - startDate!!.time
            var hour = days / (60 * 60 * 1000)
            return hour.toInt()
        }


        /**
         * timeStr holds epoch milliseconds as decimal text; a value that is not a Long throws
         * inside the try and comes back as an empty string.
         */
        fun dateFormatMethod(timeStr:String):String{
            if (timeStr.isEmpty()){
                return  ""
            }
            return  try {
                val formatter = getSimpleDateFormatZone("yyyy-MM-dd HH:mm")
            val date = Date(timeStr.toLong())
            // Takes the year from the GMT+8 text and compares it with the current year from a
            // default-zone Calendar; on a match the year is dropped (MM-dd HH:mm).
            val day = formatter.format(date).split(" ")[0].split("-")[0]
            val now = Calendar.getInstance()[Calendar.YEAR]
            when {
                now == day.toInt() -> {
                    return getSimpleDateFormatZone("MM-dd HH:mm").format(date)
                }
                else -> return formatter.format(date)
            }
        }catch (e:Exception){
                ""
        }
        }


        @JvmStatic
        fun getCurrentTimeToTip(): String {
            // The four ranges together cover hours 0 through 23, so every parsed hour maps to one
            // of the greetings.
            val hour = getCurrentDate("HH").toInt()
            return when (hour) {
                in 2..7 -> "早上好！"
                in 8..11 -> "上午好！"
                in 12..18 -> "下午好！"
                in 19..23, in 0..1 -> "晚上好！"
                else -> ""
            }
        }

        /**
         * 获取那一天是星期几
         *
         * @return
         */
        fun getWeek(date: Date?): String? {
            val sdf = getSimpleDateFormatZone("EEE")
            return sdf.format(date)
        }

        /**
         *
         * dateToWeek:根据时间 获得星期几.
         *
         * @param datetime 时间 eg:2019-07-22 13:50:30
         * @return 星期几 eg: "周一"
         */
        fun dateToWeek(datetime: String?): String? {
            // This formatter uses the default zone; parse reads only the leading yyyy-MM-dd, so a
            // trailing time is ignored.
            val f = SimpleDateFormat("yyyy-MM-dd")
            val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            val cal = Calendar.getInstance()
            try {
                // On a ParseException the Calendar keeps the current time, so today's weekday is
                // returned.
                val date = f.parse(datetime)
                cal.time = date
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
            // weekDays directly: Monday is 2 and maps to index 1.
            var w = cal[Calendar.DAY_OF_WEEK] - 1
            if (w < 0) w = 0
            return weekDays[w]
        }

        /**
         * 获取当前周的第一天时间（周一为第一天）
         *
         * @return
         */
        val currentWeekStartDate: Date
            /**
             * Without the JvmName this getter would compile to getCurrentWeekStartDate(), the same
             * JVM signature as the function below.
             */
            @JvmName("currentWeekStartDateOf") get() = getCurrentWeekStartDate()

        val currentWeekEndDate: Date
            @JvmName("currentWeekEndDateOf") get() = getCurrentWeekEndDate()

        fun getCurrentWeekStartDate(): Date {
            val calendar = Calendar.getInstance()
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            // Monday counts as the first day: Sunday (1) steps back six days, and any other day
            // steps by 2 - dayOfWeek, so Wednesday (4) moves back two.
            if (dayOfWeek == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_WEEK, -6)
            } else {
                calendar.add(Calendar.DAY_OF_WEEK, 2 - dayOfWeek)
            }
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time
        }

        /**
         * 获取当前周的最后一天时间（周一为第一天）
         *
         * @return
         */
        fun getCurrentWeekEndDate(): Date {
            val calendar = Calendar.getInstance()
            // Starts from that Monday and adds six days to reach Sunday, then sets its last
            // millisecond, so start and end together span the whole week.
            calendar.time = getCurrentWeekStartDate()
            calendar.add(Calendar.DAY_OF_WEEK, 6)

            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return calendar.time
        }

        /**
         * 设置开始的日期
         *
         * @param instance
         * @return
         */
        fun setStartDate(instance: Calendar): Date {
            // Mutates the caller's Calendar as well as returning its Date; setEndDate below does
            // the same for the day's last millisecond.
            instance[Calendar.HOUR_OF_DAY] = 0
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            instance[Calendar.MILLISECOND] = 0
            return instance.time
        }

        /**
         * 设置结束的日期
         *
         * @param instance
         * @return
         */
        fun setEndDate(instance: Calendar): Date {
            instance[Calendar.HOUR_OF_DAY] = 23
            instance[Calendar.MINUTE] = 59
            instance[Calendar.SECOND] = 59
            instance[Calendar.MILLISECOND] = 999
            return instance.time
        }

        /**
         * 获取周一的日期
         *
         * @return Date
         */
        fun getTimesWeekMoning(): Date {
            val cal = Calendar.getInstance()
            cal.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], 0, 0, 0)
            // Setting DAY_OF_WEEK moves to Monday within the week as the Calendar's locale defines
            // it.
            cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            return cal.time
        }

        /**
         * 获取周一的日期加 7 天后的日期
         *
         * @return Date
         */
        fun getTimesWeeknight(): Date {
            val cal = Calendar.getInstance()
            cal.time = getTimesWeekMoning()
            // Adding seven days to that Monday gives the following Monday at the same time, not
            // Sunday night.
            cal.add(Calendar.DAY_OF_WEEK, 7)
            return cal.time
        }

        /**
         * 时间比较
         *
         * @param date1
         * @param date2
         */
        fun before(date1: Date?, date2: Date?): Boolean {

            // A null on either side yields false.
            return if (date1 != null && date2 != null) {
                date1.before(date2)
            } else {
                false
            }
        }

        /**
         *
         * getDatePoor: 根据时间差计算相差天数和小时数.
         *
         * @param endStr 结束时间
         * @param startStr 开始时间
         * @return
         */
        fun getDatePoor(endStr: String?, startStr: String?): String {
            if (endStr.isNullOrEmpty() || startStr.isNullOrEmpty()) {
                return ""
            }
            val nowDate = getDate(endStr)
            val startDate = getDate(startStr)
            if (startDate == null || nowDate == null) {
                return ""
            }
            // 获得两个时间的毫秒时间差异
            val diff = nowDate.time - startDate.time
            // Whole days take precedence: a 26-hour gap gives 1 with the day suffix, 5 hours gives
            // 5 with the hour suffix, and under an hour or a negative gap gives an empty string.
            val day = diff / nd
            val hour = diff % nd / nh
            return if (day > 0) {
                "$day" + "天"
            } else if (hour > 0) {
                "$hour" + "小时"
            } else ""

        }


        /**
         * 获取 addDay 天后当日的结束时间点（23:59:59）
         *
         * @return String
         */
        fun getEndTimeOfDaysLater(date: Date, addDay: Int): String {
            val calendar = Calendar.getInstance()
            calendar.time = date

            // Calendar.add rolls over months and years, and a negative addDay moves backwards.
            calendar.add(Calendar.DAY_OF_MONTH, addDay) // 当前日期增加 addDay 天

            // 设置为当日的 23:59:59
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 0

            // No zone is set, so the text is in the device's default zone, unlike results from
            // getSimpleDateFormatZone.
            val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // 根据需求自己定义显示时间格式

            return sdf.format(calendar.time)
        }


        /**
         * Returns midnight at the start of the day addDay days after date; addDay 0 gives the
         * start of date's own day.
         */
        fun getZeroTime(date: Date, addDay: Int): String {
            val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // 根据需求自己定义显示时间格式

            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, addDay)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            return sdf.format(calendar.time)
        }

        /**
         *
         * getTimeFromSecond: 秒数转换成时间(格式 02:55:08)
         *
         * @param secend
         * @return
         */
        fun getTimeFromSecond(secend: Long?): String {
            if (secend == null) {
                return "00:00:00"
            }
            // The modulo by 86400 drops whole days: 90061 seconds gives hour 1, minute 1 and
            // second 1, shown as 01:01:01.
            val hour = secend % (60 * 60 * 24) / 3600
            val minute = secend % 3600 / 60
            val second = secend % 60
            return (getStr(hour)
                    + ":" + getStr(minute) + ":" + getStr(second))

        }

        /**
         * Pads to two digits: 3 becomes 03, 12 stays 12, and zero or any negative count becomes
         * 00.
         */
        fun getStr(count: Long): String =
            if (count in 1..9) {
                "0$count"
            } else if (count >= 10) {
                "" + count
            } else {
                "00"
            }

        /**
         * 差距时长
         */
        private val nd = (1000 * 24 * 60 * 60).toLong()// 一天的毫秒数
        private val nh = 1000 * 60 * 60// 一小时的毫秒数
        fun getSimpleDateFormatZone(
            format: String,
        ): SimpleDateFormat {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between callers.
            val formatter = SimpleDateFormat(format)
            formatter.timeZone = TimeZone.getTimeZone("GMT+8")
            return formatter
        }

        /**
         * 判断所输入时间（格式 yyyy-MM-dd HH:mm）是否为周末
         *
         * @param dateStr 时间
         * @return 是否为周末
         */
        fun isWeekend(dateStr: String): Boolean {
            // 是否为周末
            var result = false

            // 分段时间
            val datePoint = dateStr.split(" ")

            // 防止传入时间有误
            if (datePoint.size == 1 || datePoint.size == 2) {
                // yyyy-MM-dd
                val dateYMR = datePoint[0]
                // The date part must split into exactly three dash-separated pieces; otherwise the
                // result stays false.
                val split = dateYMR.split("-")
                if (split.size == 3) {
                    val sYear = split[0] // 年
                    val sMonth = split[1] // 月
                    val sDay = split[2] // 日
                    // 日期工具类按默认时区、语言环境获取日历
                    val cal: Calendar = Calendar.getInstance()
                    // Calendar months are zero-based, hence the minus one; any time part of the
                    // input is ignored.
                    cal.set(sYear.toInt(), sMonth.toInt() - 1, sDay.toInt())
                    // 判断是否为周末
                    if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(
                            Calendar.DAY_OF_WEEK
                        ) == 1
                    ) {
                        // DAY_OF_WEEK 7 is Saturday and 1 is Sunday.
                        result = true
                    }
                }
            }
            return result
        }

    }
}
