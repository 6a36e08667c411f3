/*
 * Holds one holiday calendar entry; Parcelize generates the Parcelable code for passing it between
 * Android components.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleHolidayInfo(
    /**
     * 日期标记
     */
    val calmark: String? = null,
    /**
     * 日期
     */
    val date: String?=null,
    /**
     * 节假日名称
     */
    val holidayname: String? = null
):Parcelable
