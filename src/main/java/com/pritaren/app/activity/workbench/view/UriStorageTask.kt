/*
 * Copies a file from a content Uri into destFile and, once the copy succeeds, adds that file to
 * the shared storageList. Nothing is uploaded and no loading dialog is involved.
 */
package com.pritaren.app.activity.workbench.view

import android.net.Uri
import com.pritaren.app.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

class UriStorageTask(
    private val uri: Ref.ObjectRef<Uri?>,
    private val destFile: Ref.ObjectRef<File>,
    private val storageList: Ref.ObjectRef<MutableList<File>>,
    private val activity: CreateTaskActivity
) {
    fun start() {
        // uri.element is force-unwrapped, so a null Uri throws before any copy starts.
        FileUtils.copyFieUriToInnerStorage(activity, uri.element!!, destFile.element, object : FileUtils.OnMoveListener {
            override fun moveResult(result: Boolean) {
                if (result) {
                    // The file is added before the size check, so a large file still ends up in
                    // storageList.
                    storageList.element.add(destFile.element)
                    // 检查文件是否过大
                    if (activity.isLarge(destFile.element.absolutePath)) {
                        return
                    }
                }
            }
        })
    }
}
