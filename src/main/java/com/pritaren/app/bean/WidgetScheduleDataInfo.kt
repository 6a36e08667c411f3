package com.pritaren.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 桌面日程小组件中的一条日程
 */
@Parcelize
data class WidgetScheduleDataInfo(
    var taskId: String? = null,
    var title: String? = null,
    var scheduleTypeName: String? = null,
    /** ONLY_BEGIN 只显示开始，ONLY_END 只显示结束 */
    var dayType: String? = null,
    var dayExplain: String? = null,
    var channelType: String? = null,
    var channelName: String? = null,
    var channelBizId: String? = null,
    /** 2 为已完成 */
    var scheduleStatus: Int? = null
) : Parcelable
