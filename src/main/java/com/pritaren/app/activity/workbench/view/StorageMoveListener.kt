/*
 * Handles the end of a file move: after a successful move it appends the moved file to the list
 * held in storageList and passes its absolute path to the activity's isLarge check.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.utils.FileUtils

import java.io.File

import kotlin.jvm.internal.Ref

class StorageMoveListener(
    private val storageList: Ref.ObjectRef<MutableList<File>>,
    private val destFile: Ref.ObjectRef<File>,
    private val activity: CreateTaskActivity
) : FileUtils.OnMoveListener {
    override fun moveResult(result: Boolean) {
        // A failed move adds nothing to the list and skips the size check.
        if (result) {
            storageList.element.add(destFile.element)

            activity.isLarge(destFile.element.absolutePath)
        }
    }
}
