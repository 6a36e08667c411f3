/*
 * One entry of SocketScheduleCommonInfo.dataList; @Parcelize builds the parceling from its five
 * nullable constructor properties, so it can travel in a Bundle or Intent.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class SocketScheduleRemindInfo(
    val name: String? = null,
    val channelType: String? = null,
    val channelTypeName: String? = null,
    val timeDuration: String? = null,
    val scheduleDetailPage: String? = null
) : Parcelable
