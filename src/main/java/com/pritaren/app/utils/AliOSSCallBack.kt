/*
 * Upload callbacks; AliOSSUtils calls onFinally after either success or failure.
 */
package com.pritaren.app.utils

/**
 * 阿里云上传回调：成功或失败之后都会调用 onFinally
 */
interface AliOSSCallBack {
    fun onUploadSuccess(callback: AliCallBack?)
    fun onUploadFailure()
    fun onFinally()
}
