/*
 * Once storage permission is granted, it decodes a base64 image into Global.documentUrl and asks
 * the gallery to index the new file. The save outcome goes into the shared saveSuccess reference,
 * which the caller reads after the latch is released.
 */
package com.pritaren.app.utils

import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class JavaScriptObjectSaveToPhotosAlbumGranted(
    private val base64: String?,
    private val saveSuccess: Ref.ObjectRef<Boolean>,
    private val self: JavaScriptObject,
    private val cd: CountDownLatch
) : PermissionUtils.OnGrantedPermissionCallback {
    override fun onGranted(all: Boolean) {
        if (all) {
            val inputStream = FileUtils.base64ToInputStream(base64)
            // The timestamp gives each save its own file, for example PritaRen<millis>.png.
            val fileName = "PritaRen" + System.currentTimeMillis() + ".png"
            // Holds the result of saveFileToLocal; it stays unchanged when permission is refused.
            saveSuccess.element = FileUtils.saveFileToLocal(
                inputStream,
                null,
                Global.documentUrl,
                fileName,
                null
            )
            val imgPath = Global.documentUrl
            val newFile = File(imgPath, fileName)
            FileUtils.updateImageGallery(self.mContxt, newFile)
        } else {
            self.showToast("本功能需要存储权限，才能正常使用")
        }
        // Runs on both branches, so a waiter on the latch is released whether or not the image was
        // saved.
        cd.countDown()
    }

}
