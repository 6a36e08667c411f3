/*
 * Holds a single optional taskId that defaults to null when omitted.
 */
package com.pritaren.app.bean

data class AsrQueryReqInfo(
    var taskId: String?=null
)
