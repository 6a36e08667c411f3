/*
 * A static entry point for Java callers that passes the Uri straight to FileUtils.getPath and
 * returns its result unchanged.
 */
package com.pritaren.app.utils

import android.content.Context
import android.net.Uri

/**
 * Uri 转文件绝对路径
 */
object GetFilePathFromUri {

    @JvmStatic
    fun getFileAbsolutePath(context: Context?, uri: Uri?): String? {
        return FileUtils.getPath(context, uri)
    }
}
