/*
 * Groups `configs` and `menus` of Config entries under a `tagName`, with mutable `open`, `total`
 * and `openTag` values. `@Parcelize` generates the Parcel writing and reading.
 */
package com.pritaren.app.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotifactionTaskTypeInfo(
    val configs: MutableList<Config>? = null,
    val menus: MutableList<Config>? = null,
    val tagName: String? = null,
    var open: Int? = null,
    var total: Int? = null,
    var openTag:Boolean? = null,//分组小标签
) : Parcelable
