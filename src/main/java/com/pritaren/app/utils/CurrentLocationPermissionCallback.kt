/*
 * Fetches the current location for the page's named callback only when all requested permissions
 * were granted. After a partial grant the page gets no reply.
 */
package com.pritaren.app.utils

public class CurrentLocationPermissionCallback(private val javaScriptObject: JavaScriptObject,
                                               private val callBackFun: String) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            // 获取当前位置信息
            javaScriptObject.doGetCurentLocation(callBackFun)
        }
    }
}
