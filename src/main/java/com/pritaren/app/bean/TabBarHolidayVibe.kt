/*
 * Holds one tab bar holiday vibe entry, and every field is required and non-null.
 */
package com.pritaren.app.bean

data class TabBarHolidayVibe(
    var busType: Int,
    var holidayVibeId: String,
    var masterIconUrl: String,
    var masterNameColor: String,
    var slaveIconUrl: String,
    var slaveNameColor: String,
    var sort: String
)
