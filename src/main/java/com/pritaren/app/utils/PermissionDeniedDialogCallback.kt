/*
 * Commit callback for a CommonCenterDialog that opens the XXPermissions settings screen for the
 * stored permission list, using the page's context.
 */
package com.pritaren.app.utils

import com.hjq.permissions.XXPermissions
import com.pritaren.app.dialog.CommonCenterDialog

class PermissionDeniedDialogCallback(
    private val javaScriptObject: JavaScriptObject,
    private val permissions: List<String>
) : CommonCenterDialog.CommitCallBack {

    override fun callBack() {
        XXPermissions.startPermissionActivity(javaScriptObject.mContxt, permissions)
    }
}
