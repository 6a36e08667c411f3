/*
 * Pairs a content string with an optional mutable list of NotifyChildInfo entries.
 */
package com.pritaren.app.bean

data class NotifyItemInfo(
    var content: String? = null,
    var users: MutableList<NotifyChildInfo>? = null
)
