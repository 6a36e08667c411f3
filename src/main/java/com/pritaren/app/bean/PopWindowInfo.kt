/*
 * Describes one popup entry by name, icon and code; name defaults to empty.
 */
package com.pritaren.app.bean

data class PopWindowInfo(
    var name: String? = "",
    var icon: Int? = null,
    var code: Int? = null
)
