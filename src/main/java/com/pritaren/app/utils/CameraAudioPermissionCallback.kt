/*
 * Reports a permission result to the page with evaluateJavascript: setPermissionResult('Y') only
 * when every requested permission was granted, and 'N' for any partial grant.
 */
package com.pritaren.app.utils

public class CameraAudioPermissionCallback(private val javaScriptObject: JavaScriptObject) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            // 允许对应权限
            javaScriptObject.webView?.evaluateJavascript("javascript:setPermissionResult('Y')", null)
        } else {
            // 拒绝对应权限
            javaScriptObject.webView?.evaluateJavascript("javascript:setPermissionResult('N')", null)
        }
    }
}
