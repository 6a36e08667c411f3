/*
 * When invoked, requests camera and external storage read access through PermissionUtils for
 * scanning, and QrcodeCallback launches the scanner once access is granted.
 */
package com.pritaren.app.utils

import android.content.Context
import com.hjq.permissions.Permission

class QrcodeAction(val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(context: Context) {
        PermissionUtils.getPermissions(javaScriptObject.mContxt,"相机权限和存储权限","「扫一扫」功能将会申请获取您设备相机权限和外部存储权限，用于相机扫描二维码和选取相册图片扫码二维码",QrcodeCallback(this),Permission.CAMERA,Permission.READ_EXTERNAL_STORAGE)
    }
}
