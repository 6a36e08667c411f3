/*
 * Closes the activity's loading view, then appends one FileInfo describing the file at path to the
 * activity's files adapter. The url and display name are read from the shared Ref holders at run
 * time, so values set after construction are used.
 */
package com.pritaren.app.activity.workbench.view

import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

internal class ActivityResultSuccessTask(
    private val activity: CreateTaskActivity,
    private val finalUrl: Ref.ObjectRef<String>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String>
) {
    suspend fun run() {
        activity.closeLoadingView()
        // Nothing is appended when filesAdapter is null; File.length() gives 0 if path does not
        // exist.
        activity.filesAdapter?.appendLists(
            mutableListOf(
                FileInfo(
                    url = finalUrl.element,
                    size = File(path).length(),
                    name = fileName.element,
                    createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                    type = FileUtils.getLast(File(path))
                )
            )
        )
    }
}
