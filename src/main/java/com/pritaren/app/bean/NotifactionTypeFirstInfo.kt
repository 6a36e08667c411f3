/*
 * A Parcelable titled node that holds child NotifactionTaskTypeInfo groups and a mutable, nullable
 * `open` flag.
 */
package com.pritaren.app.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotifactionTypeFirstInfo(
    val children: MutableList<NotifactionTaskTypeInfo>? = null,
    val title: String? = null,
    var open: Boolean? = null
) : Parcelable
