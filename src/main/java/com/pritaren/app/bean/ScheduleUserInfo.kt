/*
 * Groups the nullable customers, executors and knows user lists of a schedule.
 */
package com.pritaren.app.bean

data class ScheduleUserInfo(
    var customers: List<ScheduleUserItemInfo>? = null,
    var executors: List<ScheduleUserItemInfo>? = null,
    var knows: List<ScheduleUserItemInfo>? = null
)
