/*
 * Recursive entry: children holds nested DictInfo values and stays null for a leaf, so callers
 * must null-check before walking.
 */
package com.pritaren.app.bean

data class DictInfo(
    var dictCode: String? = "",
    var dictName: String? = "",
    var dictType: String? = "",
    var children: List<DictInfo>? = null,
)
