/*
 * Carries one date's schedule entries, holidays, top color and choice flag as a Parcelable value.
 */
package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleInfo(
    var date: String? = null,
    var topColor: String? = null,
    var dataList: List<WidgetScheduleDataInfo>? = null,
    var holidays: List<ScheduleHolidayInfo>? = null,
    var choice: Boolean = false
) : Parcelable
