/*
 * Parcelable holder of bizType, popType, popDesc and an optional list of SocketScheduleRemindInfo
 * entries; @Parcelize generates the parceling code.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class SocketScheduleCommonInfo(
    val bizType: String? = null,
    val popType: String? = null,
    val popDesc: String? = null,
    val dataList: ArrayList<SocketScheduleRemindInfo>? = null
) : Parcelable
