/*
 * Callbacks for an upload result; both methods receive a URL string, the failure callback
 * included.
 */
package com.pritaren.app.utils

/**
 * 阿里云上传结果，url 为文件的访问地址
 */
interface UploadComplete {
    fun onSuccess(url: String?)
    fun onFailure(url: String?)
}
