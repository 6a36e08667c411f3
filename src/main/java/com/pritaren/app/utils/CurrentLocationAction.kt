/*
 * When invoked, asks PermissionUtils for coarse and fine location with a title and explanation,
 * and passes a CurrentLocationCallback that carries callBackFun on to the location lookup.
 */
package com.pritaren.app.utils

import android.content.Context
import com.hjq.permissions.Permission

class CurrentLocationAction(val javaScriptObject: JavaScriptObject, val callBackFun: String) : (Context) -> Unit {
    override fun invoke(context: Context) {
        PermissionUtils.getPermissions(
            javaScriptObject.mContxt, "位置权限", "「定位」功能将会申请获取您设备位置权限，用于获取您当前位置", CurrentLocationCallback(this),
            Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION
        )
    }
}
