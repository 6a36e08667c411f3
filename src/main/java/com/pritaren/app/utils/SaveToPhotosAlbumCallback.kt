/*
 * Finishes the album save once storage access is decided. On a full grant it decodes the base64
 * into a stream, writes it as a timestamped PNG under Global.documentUrl, stores the write result
 * in saveSuccess and has the gallery pick up the file. Each callback method counts down the
 * action's latch once at its end, so a waiting caller resumes whichever way the request went.
 */
package com.pritaren.app.utils

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pritaren.app.utils.FileUtils.Companion.base64ToInputStream
import com.pritaren.app.utils.FileUtils.Companion.saveFileToLocal
import com.pritaren.app.utils.FileUtils.Companion.updateImageGallery
import java.io.File

class SaveToPhotosAlbumCallback(private val action: SaveToPhotosAlbumAction) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        //全部都同意时执行
        if (all) {
            val inputStream = base64ToInputStream(action.base64)
            // A millisecond timestamp keeps names distinct, e.g. "PritaRen" + 1700000000000 +
            // ".png".
            val fileName = "PritaRen" + System.currentTimeMillis() + ".png"
            action.saveSuccess.element = saveFileToLocal(
                inputStream, null,
                Global.documentUrl, fileName, null
            )
            // The gallery update runs even when saveFileToLocal reports that the write did not
            // succeed.
            updateImageGallery(action.javaScriptObject.mContxt, File(Global.documentUrl, fileName))
        } else {
            action.javaScriptObject.showToast("本功能需要存储权限，才能正常使用")
        }
        // Sits after both branches so the waiting thread resumes whether or not the save happened.
        action.cd.countDown()
    }
    override fun onDenied(permissions: List<String>, never: Boolean) {
        // Only a permanent denial sends the user to the settings page; any other denial just shows
        // a toast.
        if (never) { //权限被拒绝
            action.javaScriptObject.showToast("存储权限被拒绝授权，请手动授予")
            //跳转到应用权限设置页
            XXPermissions.startPermissionActivity(action.javaScriptObject.mContxt, permissions)
        } else {
            action.javaScriptObject.showToast("本功能需要存储权限，才能正常使用")
        }
        action.cd.countDown()
    }
}
