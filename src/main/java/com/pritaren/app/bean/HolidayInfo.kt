package com.pritaren.app.bean

/*
 *@desciption: 节日信息
 */
data class HolidayInfo(
    var buttonNameColor: String? = "",
    var buttonColor: String? = "",
    var cardAreaColor: String? = "",
    var cardImage: String? = "",
    var cardSalesColor: String? = "",
    var remindLanguage: String? = "",
    var startTime: String? = "",
    var tabBarHolidayVibeList: List<TabBarHolidayVibe>? = null,
    var mybarHolidayVibeList: List<TabBarHolidayVibe>? = null,
    var topicName: String? = "",
    var sadDayFlag: String? = "",
    var holidaySwitch: Int? = -1
)
