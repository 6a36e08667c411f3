/*
 * A parcelable row model used by both notification adapters: flag drives the settings toggle,
 * while configs and open drive the type list's expansion.
 */
package com.pritaren.app.adapter

import android.os.Parcelable
import com.pritaren.app.bean.NotifactionTaskTypeInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationSettingButtonInfo(
    val configs: List<NotifactionTaskTypeInfo>? = null,
    var flag: Int? = null,
    val name: String? = null,
    val notice: String? = null,
    val type: String? = null,
    var open: Boolean? = null
) : Parcelable
