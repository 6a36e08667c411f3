/*
 * Copies the content at uri into destFile through FileUtils with a MultipleFileUploadMoveListener
 * that shares the batch counter, storage list and size, so the last copy to finish starts the
 * upload.
 */
package com.pritaren.app.utils

import android.content.Context
import android.net.Uri
import com.pritaren.app.bean.FileInfo
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun multipleFileUploadCopy(
    context: Context,
    uri: Uri,
    destFile: File,
    count: Ref.IntRef,
    storageList: MutableList<File>,
    size: Int,
    callback: (FileInfo) -> Unit
) {

    FileUtils.copyFieUriToInnerStorage(
        context,
        uri,
        destFile,
        MultipleFileUploadMoveListener(
            count,
            storageList,
            destFile,
            context,
            size,
            callback
        )
    )
}
