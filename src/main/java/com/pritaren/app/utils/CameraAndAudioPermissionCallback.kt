/*
 * Reports the camera and microphone request back to the page: a full grant calls
 * setPermissionResult('Y') in the WebView and a partial grant calls it with 'N'. A permanent
 * denial shows a toast and opens the app's permission settings.
 */
package com.pritaren.app.utils

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class CameraAndAudioPermissionCallback(private val action: CameraAndAudioPermissionAction) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        //全部都同意时执行
        if (all)
            action.javaScriptObject.webView?.evaluateJavascript("javascript:setPermissionResult('Y')", null)
        else
            action.javaScriptObject.webView?.evaluateJavascript("javascript:setPermissionResult('N')", null)
    }
    /**
     * A denial that is not permanent does nothing here, so the page gets no setPermissionResult
     * call from this method.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        //权限被拒绝
        if (never) {
            action.javaScriptObject.showToast("录音权限或相机权限被拒绝授权，请手动授予")
            //跳转到应用权限设置页
            XXPermissions.startPermissionActivity(action.javaScriptObject.mContxt, permissions)
        }
    }
}
