/*
 * One title-and-value entry in the content list of a gap type's tip.
 */
package com.pritaren.app.bean

data class CustomMadeGapTypeTipContentInfo(
    val title: String,
    val value: String
)
