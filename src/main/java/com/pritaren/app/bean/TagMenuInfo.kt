/*
 * A Parcelable tag tree node with a numeric Long id and a list of MenuInfo at each level.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagMenuInfo(val id: Long? = null,
                       val name: String? = "",
                       val isSys: Int = -1,
                       var children: MutableList<TagMenuInfo>? = null,
                       var menus: MutableList<MenuInfo>? = null,
                       var choice: Boolean? = false) : Parcelable
