/*
 * When invoked, asks PermissionUtils for external storage read and write access, explaining that
 * it is for picking album images, and defers the result to ImagesUploadCallback.
 */
package com.pritaren.app.utils

import android.content.Context
import com.hjq.permissions.Permission

class ImagesUploadAction(val javaScriptObject: JavaScriptObject) : (Context) -> Unit {
    override fun invoke(context: Context) {
        PermissionUtils.getPermissions(javaScriptObject.mContxt,"存储权限","「上传图片」功能将会申请获取您设备外部存储权限，用于选取相册图片",ImagesUploadCallback(this),Permission.WRITE_EXTERNAL_STORAGE,Permission.READ_EXTERNAL_STORAGE)
    }
}
