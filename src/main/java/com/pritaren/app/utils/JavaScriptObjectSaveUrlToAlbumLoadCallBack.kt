/*
 * Takes the file that Glide downloaded, copies it into Global.documentUrl under a timestamped
 * name, and registers the copy with the gallery. Whether the copy succeeded is stored in the
 * shared saveSuccess. A null file saves nothing and leaves saveSuccess at its previous value.
 */
package com.pritaren.app.utils

import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class JavaScriptObjectSaveUrlToAlbumLoadCallBack(
    private val cd: CountDownLatch,
    private val imgUrl: String,
    private val saveSuccess: Ref.ObjectRef<Boolean>,
    private val self: JavaScriptObject
) : GlideUtils.Companion.PreLoadCallBack {
    override fun callBack(file: File?) {
        if (file != null) {
            // Keeps the URL's extension when one is found and falls back to png, giving
            // PritaRen<millis>.<suffix>.
            var suffix = FileUtils.getSuffix(imgUrl)
            if (suffix == null || suffix.isEmpty()) {
                suffix = "png"
            }
            val url = "PritaRen" + System.currentTimeMillis() + "." + suffix
            val stream = file.inputStream()
            saveSuccess.element =
                FileUtils.saveFileToLocal(
                    stream,
                    null,
                    Global.documentUrl,
                    url,
                    null
                )
            // Indexes the file by rebuilding its path from the same directory and name that were
            // passed to saveFileToLocal.
            FileUtils.updateImageGallery(self.mContxt, File(Global.documentUrl, url))
        }
        // Also reached for a null file, so a waiter on the latch is released after a failed
        // download too.
        cd.countDown()
    }
}
