/*
 * Pairs a nullable list of MenuCountInfo records with a nullable total, both defaulting to null.
 */
package com.pritaren.app.bean

data class MenuCountResult(
    var records: MutableList<MenuCountInfo>? = null,
    var total: Int? = null
)
