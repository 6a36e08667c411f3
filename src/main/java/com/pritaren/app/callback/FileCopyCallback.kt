/*
 * Single callback signalling that a file copy has finished.
 */
package com.pritaren.app.callback

/**
 * 文件拷贝到本地存储完成
 */
interface FileCopyCallback {
    fun copyFileFinish()
}
