/*
 * Parcelable holder of a name, defaulting to empty, and a nullable integer code.
 */
package com.pritaren.app.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ButtonInfo(
    var name: String? = "",
    var code: Int? = null
) : Parcelable
