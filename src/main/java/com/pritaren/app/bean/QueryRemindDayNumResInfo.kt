/*
 * Wraps a single day count, held as a String rather than a number.
 */
package com.pritaren.app.bean

data class QueryRemindDayNumResInfo(
        var num: String
)
