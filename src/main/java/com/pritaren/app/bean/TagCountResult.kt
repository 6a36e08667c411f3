/*
 * A page of TagCountInfo records together with the total count.
 */
package com.pritaren.app.bean

data class TagCountResult(
    var records: MutableList<TagCountInfo>? = null,
    var total: Int? = null,
)
