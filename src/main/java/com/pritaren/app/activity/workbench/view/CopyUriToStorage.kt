/*
 * Copies a picked Uri into destFile and, once FileUtils reports success, adds destFile to the
 * caller's selectFileList. A failed copy adds nothing, and the isLarge check that follows has an
 * empty body.
 */
package com.pritaren.app.activity.workbench.view

import android.net.Uri
import com.pritaren.app.utils.FileUtils
import java.io.File

internal suspend fun TurnTaskActivity.copyUriToStorage(
    uri: Uri,
    destFile: File,
    selectFileList: MutableList<File>
) {
    FileUtils.copyFieUriToInnerStorage(
        this,
        uri,
        destFile,
        object : FileUtils.OnMoveListener {
            override fun moveResult(result: Boolean) {
                when (result) {
                    true -> {
                        selectFileList.add(destFile)
                        if (!isLarge(destFile.absolutePath)) {
                        }
                    }
                    else -> {
                    }
                }
            }

        })
}
