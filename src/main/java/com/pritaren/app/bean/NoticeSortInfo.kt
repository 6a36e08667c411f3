/*
 * Describes a notice category with its sort position and two optional boolean flags.
 */
package com.pritaren.app.bean

data class NoticeSortInfo(
    var id: String? = "",
    var name: String? = "",
    var sort: Int ?= null,
    var choice: Boolean ?= null,
    var isSelect: Boolean? = null
)
