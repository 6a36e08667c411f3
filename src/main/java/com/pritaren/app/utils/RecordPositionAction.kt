/*
 * When invoked with a live Activity, requests the permissions in BaiDuLocation.permissions and
 * hands the result to RecordPositionCallback, which keeps saleCode for later use. A non-Activity
 * context, or an activity that is finishing or destroyed, ends the call before any request is
 * made.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import com.hjq.permissions.XXPermissions

class RecordPositionAction(val javaScriptObject: JavaScriptObject, val saleCode: String) : (Context) -> Unit {
    override fun invoke(context: Context) {
        if (context is Activity) {
            val activity = context
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
        } else {
            return
        }
        XXPermissions.with(javaScriptObject.mContxt)
            .permission(BaiDuLocation.permissions)//获取定位权限
            .request(RecordPositionCallback(this))
    }
}
