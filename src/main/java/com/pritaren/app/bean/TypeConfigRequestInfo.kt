/*
 * Mutable request record pairing a type with lists of checked and unchecked ids.
 */
package com.pritaren.app.bean

data class TypeConfigRequestInfo(
    var type: String? = null,
    var checkedIds: List<String>? = null,
    var uncheckedIds: List<String>? = null
)
