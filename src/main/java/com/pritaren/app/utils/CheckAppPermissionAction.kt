/*
 * Runs a single-permission request for the page. When the host Activity is not finishing, it
 * builds a tip dialog titled with the permission name and shows it only if the permission is not
 * yet granted. It then asks XXPermissions for the permission and passes the dialog to
 * PermissionRequestCallback, which dismisses it and reports back to the page.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import com.hjq.permissions.XXPermissions
import com.pritaren.app.dialog.PermissionTipDialog

internal class CheckAppPermissionAction(private val name: String,
                                        private val javaScriptObject: JavaScriptObject,
                                        private val tipContext: String,
                                        private val permission: String,
                                        private val dialogText: String?) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        val permissionTip = "${name}权限"
        // Requires mContxt to be an Activity. If that Activity is finishing, no dialog is shown
        // and no request is made.
        if (!(javaScriptObject.mContxt as Activity).isFinishing) {
            val dialog = PermissionTipDialog(javaScriptObject.mContxt, permissionTip, tipContext)
            if (!XXPermissions.isGranted(javaScriptObject.mContxt, permission)) {
                dialog.show()
            }
            XXPermissions.with(javaScriptObject.mContxt).permission(permission).
            request(PermissionRequestCallback(dialog, javaScriptObject, permissionTip, dialogText))
        }
    }
}
