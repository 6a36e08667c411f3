/*
 * Holds a status name and code, plus a selection flag defaulting to false.
 */
package com.pritaren.app.bean

data class StatusInfo(
    var name: String? = "",//状态名
    var code: Int? = null,//状态码
    var choice: Boolean = false
)
