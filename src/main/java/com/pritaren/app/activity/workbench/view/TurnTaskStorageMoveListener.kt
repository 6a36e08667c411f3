/*
 * Adds the destination file to the shared storage list when a move succeeds, then runs the
 * activity's isLarge check on its path and ignores the result.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

class TurnTaskStorageMoveListener(
    private val storageList: Ref.ObjectRef<MutableList<File>>,
    private val destFile: Ref.ObjectRef<File>,
    private val activity: TurnTaskActivity
) : FileUtils.OnMoveListener {
    override fun moveResult(result: Boolean) {
        if (result) {
            storageList.element.add(destFile.element)
            activity.isLarge(destFile.element.absolutePath)
        }
    }
}
