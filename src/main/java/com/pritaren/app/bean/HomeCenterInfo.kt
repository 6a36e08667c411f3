/*
 * Mutable record where id has no default and must be supplied; the other fields default to empty
 * strings or zero.
 */
package com.pritaren.app.bean

data class HomeCenterInfo(
    var id: Long?,
    var pic: String? = "",
    var number: Int? = 0,
    var newFlag: String? = "",
    var numberColor: String? = ""
)
