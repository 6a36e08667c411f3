package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.FileInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Counts every move, success or failure, so the batch upload starts once count reaches size.
 */
class MultipleFileUploadMoveListener(
    val count: Ref.IntRef,
    val storageList: MutableList<File>,
    val destFile: File,
    val context: Context,
    val size: Int,
    val callback: (FileInfo) -> Unit
): FileUtils.OnMoveListener {

    override fun moveResult(result: Boolean) {
        ++count.element
        if (result) {
            // A successful move that isLarge reports is kept out of the upload list; the completion
            // check still runs, even on the last move.
            if (!UpLoadUtils.isLarge(context, destFile.absolutePath)) {
                storageList.add(destFile)
            }
        }
        if (count.element == size) {
            CoroutineScope(Dispatchers.Main).launch {
                UpLoadUtils.fileDoUpload(context, storageList, callback)
            }
        }
    }

}
