/*
 * A mutable data class holding six string flags; the defaults let it be built with no arguments.
 */
package com.pritaren.app.bean

data class SmallBigFlagInfo(
    var newFlagA: String = "",
    var newFlagB: String = "",
    var newFlagC: String = "",
    var newFlagD: String = "",
    var newFlagE: String = "",
    var newFlagF: String = ""
)
