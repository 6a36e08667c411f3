/*
 * Sends the scan parameters to the page callback, then requests camera and storage permissions
 * with a title and explanation; ScanQrPermissionCallback handles the answer.
 */
package com.pritaren.app.utils

import android.content.Context
import com.hjq.permissions.Permission

//扫码权限回调
class ScanQrAction(val javaScriptObject: JavaScriptObject,val paramJSON:String) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // With no callback set, the forward is skipped.
        javaScriptObject.javaScriptCallBack?.scanQRCodeParam(paramJSON)

        PermissionUtils.getPermissions(
            javaScriptObject.mContxt,
            "相机权限和存储权限",
            "「扫一扫」功能将会申请获取您设备相机权限和外部存储权限，用于相机扫描二维码和选取相册图片扫码二维码",
            ScanQrPermissionCallback(this),
            Permission.CAMERA,Permission.READ_EXTERNAL_STORAGE
        )
    }
}
