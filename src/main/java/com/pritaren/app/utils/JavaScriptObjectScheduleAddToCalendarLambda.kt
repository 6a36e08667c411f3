/*
 * When invoked, it parses the page's schedule JSON into ScheduleDataInfo. It then requests
 * calendar read and write permission and passes the parsed value to the granted callback, which
 * adds it to the calendar. The Context argument is ignored.
 */
package com.pritaren.app.utils

import android.Manifest
import android.content.Context
import com.pritaren.app.bean.ScheduleDataInfo
import kotlin.jvm.internal.Ref

internal class JavaScriptObjectScheduleAddToCalendarLambda(
    private val data: String?,
    private val self: JavaScriptObject,
    private val title: String?
) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // Skips null, empty and the literal "undefined" from JavaScript, so no permission prompt
        // is shown.
        if (!data.isNullOrEmpty() && data != "undefined") {
            val info = Ref.ObjectRef<ScheduleDataInfo>()
            info.element = GsonUtils().myGson().fromJson(data, ScheduleDataInfo::class.java)
            // Stops without prompting when Gson yields null, such as for whitespace-only input.
            if (info.element == null) {
                return
            }
            PermissionUtils.getPermissions(
                self.mContxt,
                "日历权限",
                "「添加到日历」功能将会申请获取您设备日历权限，用于将日程提醒添加到系统日历",
                JavaScriptObjectScheduleAddToCalendarGranted(self, title, info),
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        }
    }

}
