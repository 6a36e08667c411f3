package com.pritaren.app.bean

/***
 *title:节日祝福总开关开放响应
 *
 */
data class HolidayResponseInfo(
    var holidaySwitch: Int? = 1
)
