/*
 * Mutable record of a button's id, type, name and two colors, each null by default.
 */
package com.pritaren.app.bean

data class FunctionButtonInfo(
    var id: Long? = null,
    var buttonType: String? = null,
    var buttonName: String? = null,
    var buttonColor: String? = null,
    var backgroundColor: String? = null
)
