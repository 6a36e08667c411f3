package com.pritaren.app.callback

import com.pritaren.app.utils.FileUtils

/**
 * The end of a copy into the app's own storage (FileUtils.copyFieUriToInnerStorage): called once
 * the copied file is there. A failed copy calls nothing.
 */
interface FileCopyCallback : FileUtils.OnCopyFileCallBack {
    fun copyFileFinish()

    override fun copySuccess() = copyFileFinish()

    override fun copyFail() {}
}
