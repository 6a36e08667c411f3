/*
 * Holds a gap type's id, name and type string together with its tip details.
 */
package com.pritaren.app.bean

import java.io.Serializable

data class CustomMadeGapTypeInfo(
    val id: String,
    val name: String,
    val tip: CustomMadeGapTypeTipInfo,
    val type: String
) : Serializable
