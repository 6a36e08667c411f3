/*
 * Mutable pair of a name and a date string, both null by default.
 */
package com.pritaren.app.bean

data class HomeHotInfo(
    var name: String? = null,
    var date: String? = null
)
