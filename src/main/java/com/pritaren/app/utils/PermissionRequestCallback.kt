/*
 * Handles the XXPermissions result for a request started by CheckAppPermissionAction. Both
 * outcomes dismiss the tip dialog first and then may report to the page through
 * webviewCallbackFn('permission', ...). A full grant reports '1'; a partial grant only shows a
 * toast; any denial shows a toast and reports '0'. A permanent denial also leads to the app's
 * system permission settings, either directly or, when dialogText is given, after a confirm
 * dialog.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.PermissionTipDialog
import com.tencent.smtt.sdk.WebView

internal class PermissionRequestCallback(private val dialog: PermissionTipDialog,
                                         private val javaScriptObject: JavaScriptObject,
                                         private val permissionTip: String,
                                         private val dialogText: String?) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        dialog.dismiss()
        // A partial grant only shows a toast, and this branch sends no callback to the page.
        if (!all) {
            javaScriptObject.mContxt?.let {
                Toast.makeText(it, "本功能需要$permissionTip，才能正常使用", Toast.LENGTH_SHORT).show()
            }
        } else {
            // 全部允许后 同意
            javaScriptObject.webView?.loadUrl("javascript:webviewCallbackFn('permission','1')")
        }
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        dialog.dismiss()
        // never marks a denial the system will no longer prompt for, so the settings page is the
        // remaining way to grant it.
        if (never) {
            javaScriptObject.mContxt?.let {
                Toast.makeText(it, "$permissionTip" + "被拒绝授权，请手动授予", Toast.LENGTH_SHORT).show()
            }
            if(dialogText.isNullOrEmpty()){
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(javaScriptObject.mContxt, permissions)
            }else{
                // The settings page opens only if the user confirms. Cancelling leaves the page
                // with just the '0' result sent below.
                CommonCenterDialog(javaScriptObject.mContxt, "温馨提示", dialogText ?: "", Gravity.CENTER, "取消", "确认", object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(javaScriptObject.mContxt, permissions)
                    }
                })
            }
        } else {
            javaScriptObject.mContxt?.let {
                Toast.makeText(it, "本功能需要$permissionTip，才能正常使用", Toast.LENGTH_SHORT).show()
            }
        }
        // 全部拒绝后 拒绝
        javaScriptObject.webView?.loadUrl("javascript:webviewCallbackFn('permission','0')")
    }
}
