/*
 * A gap type's tip: its own title and value, plus a list of title-value entries.
 */
package com.pritaren.app.bean

data class CustomMadeGapTypeTipInfo(
    val title: String,
    val value: String,
    val content: List<CustomMadeGapTypeTipContentInfo>
)
