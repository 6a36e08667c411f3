/*
 * Records a position once the location request is decided. A full grant runs the normal location
 * lookup with no JavaScript callback name, while a partial grant has BaiDuLocation upload a
 * position for saleCode without location permission.
 */
package com.pritaren.app.utils

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback

class RecordPositionCallback(private val action : RecordPositionAction) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            //权限已授予-可以做自己的逻辑
            action.javaScriptObject.doGetCurentLocation(null)
        } else {
            //权限没全部授予-可以做自己的逻辑
            BaiDuLocation(
                action.javaScriptObject.mContxt as Activity,
                action.javaScriptObject.webView,
                null
            ).doUpLoactionWithNoPermission(action.saleCode)
        }
    }
    /**
     * A denial has no handling, so nothing is reported to the page from this path.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        //权限没全部授予-可以做自己的逻辑
    }
}
