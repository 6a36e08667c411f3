/*
 * Pairs a letter with a size; both stay null until assigned.
 */
package com.pritaren.app.bean

data class LetterInfo(
    var letter: String? = null,
    var size: Int? = null
)
