/*
 * Chooses how location is reported after a permission request: on a full grant it fetches the
 * current position, otherwise it uploads without location permission for saleCode.
 */
package com.pritaren.app.utils

import android.app.Activity

class JavaScriptObjectRecordPositionGranted(
    private val self: JavaScriptObject,
    private val saleCode: String
) : PermissionUtils.OnGrantedPermissionCallback {

    override fun onGranted(all: Boolean) {
        if (all) {
            self.doGetCurentLocation(null)
        } else {
            BaiDuLocation(self.mContxt as Activity, self.webView, null).doUpLoactionWithNoPermission(
                saleCode
            )
        }
    }

}
