/*
 * When both calendar permissions are granted, adds the parsed schedule to the device calendar. A
 * null title is passed as an empty string, and a partial grant does nothing.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.ScheduleDataInfo
import kotlin.jvm.internal.Ref

class JavaScriptObjectScheduleAddToCalendarGranted(
    private val self: JavaScriptObject,
    private val title: String?,
    private val info: Ref.ObjectRef<ScheduleDataInfo>
) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            self.addToCalendar(title ?: "", info.element)
        }
    }

}
