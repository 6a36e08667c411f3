/*
 * Holds a single optional url that defaults to null when omitted.
 */
package com.pritaren.app.bean

data class AsrCreateReqInfo(
    var url: String? = null
)
