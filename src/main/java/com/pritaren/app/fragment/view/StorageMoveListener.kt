/*
 * Runs when a file move finishes: on success it adds the destination file to the shared storage
 * list and passes its path to the fragment's isLarge, ignoring the result.
 */
package com.pritaren.app.fragment.view

import com.pritaren.app.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

//文件移动完成后加入存储列表
internal class StorageMoveListener(
    private val storageList: Ref.ObjectRef<MutableList<File?>?>,
    private val destFile: Ref.ObjectRef<File?>,
    private val fragment: TaskAnnexFragment
) :
    FileUtils.OnMoveListener {
    override fun moveResult(result: Boolean) {
        if (result) {
            // The list ref must be set; a null destination is still added here, and then the !! on
            // the next line throws.
            storageList.element!!.add(destFile.element)
            fragment.isLarge(destFile.element!!.absolutePath)
        }
    }

}
