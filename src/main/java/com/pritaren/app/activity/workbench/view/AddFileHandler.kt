/*
 * A Runnable that hides the activity's loading view and then adds one FileInfo row for the file at
 * path to the activity's file adapter, if that adapter is set.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils

import java.io.File

import kotlin.jvm.internal.Ref

internal class AddFileHandler(private val activity: TurnTaskActivity, private val finalUrl: Ref.ObjectRef<String>, private val path: String, private val fileName: Ref.ObjectRef<String>):Runnable {
    @Override
    override fun run() {
        activity.closeLoadingView()
        // The name and URL are read from their Ref holders when run executes, not when the handler
        // is built, and the size is File.length in bytes.
        activity.filesAdapter?.appendLists(mutableListOf(FileInfo(null, DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"), fileName.element, File(path).length(), FileUtils.getLast(File(path)), finalUrl.element, null,null)))

    }
}
