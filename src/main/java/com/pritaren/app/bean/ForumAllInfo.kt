/*
 * Mutable holder for an integer type and last_page, both defaulting to zero, plus a nullable
 * mutable list of ForumDataInfo entries.
 */
package com.pritaren.app.bean

data class ForumAllInfo(
    var type: Int = 0,
    var last_page: Int = 0,
    var data: MutableList<ForumDataInfo>? = null
)
