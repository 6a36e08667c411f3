/*
 * Item with read-only id and name; only tipFlag can be reassigned after construction.
 */
package com.pritaren.app.bean

data class PopTypeItemInfo(
    val id: String? = null,
    val name: String? = null,
    var tipFlag: Int? = null
)
