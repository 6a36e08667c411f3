/*
 * Mutable record of six nullable fields, all defaulting to null when omitted.
 */
package com.pritaren.app.bean

data class ForumWidgetListInfo(
    var id: String? = null,
    var label: String? = null,
    var count: Int? = null,
    var group: String? = null,
    var icon: String? = null,
    var code: String? = null
)
