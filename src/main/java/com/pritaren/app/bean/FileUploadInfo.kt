/*
 * Groups a list of FileInfo entries under an optional task id; both fields default to null.
 */
package com.pritaren.app.bean

data class FileUploadInfo(
    var taskId: String? = null,
    var fileInfo: List<FileInfo>? = null
)
