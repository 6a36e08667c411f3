/*
 * Holds a user's name and number, both defaulting to empty strings.
 */
package com.pritaren.app.bean

data class ScheduleUserItemInfo(
    var userName: String? = "",
    var userNo: String? = "",
)
