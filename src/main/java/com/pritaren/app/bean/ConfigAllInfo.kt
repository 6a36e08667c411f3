/*
 * Pairs an optional id with an optional integer type, both defaulting to null.
 */
package com.pritaren.app.bean

data class ConfigAllInfo(
    var id: String? = null,
    var type: Int? = null,
)
