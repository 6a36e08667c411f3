package com.pritaren.app.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.bean.FileInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * One instance per file in a batch; count and size are shared by all instances so the handlers can
 * tell when every upload has reported.
 */
class FileDoUploadCallback(
    val count: Ref.IntRef,
    val size: Int,
    val context: Context,
    val callback: (FileInfo) -> Unit,
    val item: File,
    val fileName: String,
    val finalUrl: String,
    val failList: MutableList<File>
): OSSCompletedCallback<PutObjectRequest, PutObjectResult> {


    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {
            fileDoUploadOnSuccess(count, size, context, callback , item, fileName, finalUrl)
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Added before the main-thread hop, so item is already in failList when the failure
        // handler runs.
        failList.add(item)
        CoroutineScope(Dispatchers.Main).launch {
            fileDoUploadOnFailure(count, size, context, failList , callback)
        }
    }
}
