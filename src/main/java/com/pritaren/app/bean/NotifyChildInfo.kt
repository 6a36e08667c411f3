/*
 * Holds a user number, name and content, each nullable and defaulting to null.
 */
package com.pritaren.app.bean

data class NotifyChildInfo(
    var userNo: String? = null,
    var userName: String? = null,
    var content: String? = null
)
