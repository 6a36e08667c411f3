package com.pritaren.app.utils

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * 上传成功时的请求与结果
 */
class AliCallBack(val request: PutObjectRequest?, val result: PutObjectResult?)
