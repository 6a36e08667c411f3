/*
 * Turns schedule JSON sent from the web page into a ScheduleDataInfo and, once calendar read and
 * write permission is granted, replaces the old calendar reminder with a new one. The permission
 * prompt and calendar calls use javaScriptObject.mContxt, and the entry's title comes from the
 * constructor.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.ScheduleDataInfo
import kotlin.jvm.internal.Ref

internal class ScheduleUpdateToCalendarAction (
    private val data: String?,
    private val javaScriptObject: JavaScriptObject,
    private val title: String
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The web side can pass the literal text "undefined", so it is skipped in the same way as
        // null or empty input.
        if (!data.isNullOrEmpty() && data != "undefined") {
            // The Ref lets the permission callback reach the parsed object after this method
            // returns.
            val scheduleData = Ref.ObjectRef<ScheduleDataInfo>()
            scheduleData.element = GsonUtils().myGson().fromJson(data, ScheduleDataInfo::class.java)
            if (scheduleData.element != null) {
                PermissionUtils.getPermissions(
                    javaScriptObject.mContxt,
                    "日历权限",
                    "「添加到日历」功能将会申请获取您设备日历权限，用于将日程提醒添加到系统日历",
                    object : PermissionUtils.OnGrantedPermissionCallback {
                        override fun onGranted(isGranted: Boolean) {
                            if (isGranted) {
                                // The reminder stored under oldTaskId is deleted before the new
                                // one is added, so an edited schedule does not leave its previous
                                // reminder behind.
                                CalendarUtils.deleteCalendarEventRemindByEventId(
                                    javaScriptObject.mContxt,
                                    scheduleData.element!!.oldTaskId,
                                    null
                                )
                                javaScriptObject.addToCalendar(title, scheduleData.element!!)
                            }
                        }
                    },
                    "android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR"
                )
            }
        }
    }
}
