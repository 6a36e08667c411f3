/*
 * Holds a day string plus a nullable choice flag that starts false, so new entries are unselected.
 */
package com.pritaren.app.bean

data class DelayDayPopWindowInfo(
    var day: String? = "",
    var choice: Boolean? = false
)
