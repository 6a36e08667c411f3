/*
 * Holds one tag as a Parcelable tree node; children are TagInfo too, so a whole hierarchy parcels
 * together.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagInfo(val id: String? = null,
                   val name: String?="",
                   val isSys: Int = -1,
                   var children: MutableList<TagInfo>? = null,
                   var number: String? = null,
                   var choice: Boolean? = false) : Parcelable
