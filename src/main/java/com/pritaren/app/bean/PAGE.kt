/*
 * Holds a required String BEGIN and Int TOTAL, neither nullable nor defaulted.
 */
package com.pritaren.app.bean

data class PAGE(
    var BEGIN: String,
    var TOTAL: Int
)
