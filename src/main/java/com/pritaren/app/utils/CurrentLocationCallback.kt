/*
 * Starts the location lookup with the action's callBackFun only once every requested location
 * permission is granted; a partial grant does nothing.
 */
package com.pritaren.app.utils

class CurrentLocationCallback(val action: CurrentLocationAction) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            //权限已授予-可以做自己的逻辑
            action.javaScriptObject.doGetCurentLocation(action.callBackFun)
        }
    }
}
