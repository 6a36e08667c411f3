/*
 * One tag with its task count, MenuCountInfo list and open or choice flags.
 */
package com.pritaren.app.bean

data class TagCountInfo(
    var tagId: String? = null,
    var tagName: String? = null,
    var taskNum: Int? = null,
    var open: Boolean? = false,
    var tempList: MutableList<MenuCountInfo>? = null,
    var showChoice: Boolean? = false
)
