/*
 * After calendar permission is granted, reads oldTaskId from the given JSON and deletes the
 * matching calendar reminder.
 */
package com.pritaren.app.utils

import org.json.JSONObject

class JavaScriptObjectScheduleRemoveToCalendarGranted(
    private val oldTaskIdJson: String,
    private val self: JavaScriptObject
) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            // optString returns "" for an absent key, so the empty check below also covers a
            // missing id.
            val oldTaskId = JSONObject(oldTaskIdJson).optString("oldTaskId")
            if (!oldTaskId.isNullOrEmpty()) {
                CalendarUtils.deleteCalendarEventRemindByEventId(
                    self.mContxt,
                    oldTaskId,
                    null
                )
            }
        }
    }

}
