/*
 * A picture entry with an id and two picture strings; every field must be supplied.
 */
package com.pritaren.app.bean

data class SmallBigPicsInfo(
    var id: Long,
    var picOff: String,
    var picOn: String
)
