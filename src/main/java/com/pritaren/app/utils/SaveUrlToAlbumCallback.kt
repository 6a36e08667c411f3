/*
 * Saves the image at action.imgUrl to the album once storage access is decided. On a full grant
 * GlideUtils downloads it, and the callback copies the downloaded file as a timestamped PNG into
 * Global.documentUrl, records the result in saveSuccess and updates the gallery. The latch cd is
 * counted down inside that download callback on a full grant, and directly on a partial grant or
 * denial.
 */
package com.pritaren.app.utils

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pritaren.app.utils.FileUtils.Companion.saveFileToLocal
import com.pritaren.app.utils.FileUtils.Companion.updateImageGallery
import java.io.File
import java.io.FileInputStream

class SaveUrlToAlbumCallback(private val action: SaveUrlToAlbumAction) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        //全部都同意时执行
        if (all) {
            GlideUtils.downLoad(action.javaScriptObject.mContxt, action.imgUrl, object : GlideUtils.Companion.PreLoadCallBack {
                override fun callBack(resourceFile: File?) {
                    // A null file means the download gave nothing back, so saveSuccess keeps its
                    // previous value and only the latch is released.
                    if (resourceFile != null) {
                        val fileName = "PritaRen" + System.currentTimeMillis() + ".png"
                        action.saveSuccess.element = saveFileToLocal(
                            FileInputStream(resourceFile), null,
                            Global.documentUrl, fileName, null
                        )
                        // Points the gallery at the copy in Global.documentUrl, not at the file
                        // GlideUtils returned.
                        updateImageGallery(
                            action.javaScriptObject.mContxt,
                            File(Global.documentUrl, fileName)
                        )
                    }
                    // The countDown sits inside the callback rather than after downLoad, so the
                    // caller is released only after the copy attempt ends.
                    action.cd.countDown()
                }
            })
        } else {
            action.javaScriptObject.showToast("本功能需要存储权限，才能正常使用")
            action.cd.countDown()
        }
    }
    override fun onDenied(permissions: List<String>, never: Boolean) {
        // Only a permanent denial opens the settings page; any other denial just shows the storage
        // toast.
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
