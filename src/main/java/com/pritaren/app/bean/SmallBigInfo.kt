/*
 * Pairs a nullable list of SmallBigPicsInfo entries with a show flag, defaulting to null and
 * false.
 */
package com.pritaren.app.bean

data class SmallBigInfo(
    var pics: MutableList<SmallBigPicsInfo>? = null,
    var show: Boolean = false
)
