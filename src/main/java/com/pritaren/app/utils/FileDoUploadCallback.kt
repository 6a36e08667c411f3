/*
 * Receives the OSS upload result for one file of a batch and passes it to the top-level handlers
 * on the main thread. Every callback built with the same Ref.IntRef counter, size and failList
 * sees the others' progress. Each result, success or failure, bumps the counter, and the one that
 * brings it to size closes the activity's loading view. Failed files collect in failList, and a
 * dialog then offers to send just those back through UpLoadUtils.fileDoUpload with the same
 * callback. Each success also reports a FileInfo through callback.
 */
package com.pritaren.app.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import android.view.Gravity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.dialog.CommonCenterDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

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
            fileDoUploadOnSuccess(count, size, context, callback , item, fileName, finalUrl, failList)
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Added before the main-thread hop, so this file is already in the list when the counter
        // check runs.
        failList.add(item)
        CoroutineScope(Dispatchers.Main).launch {
            fileDoUploadOnFailure(count, size, context, failList , callback)
        }
    }
}

/**
 * 单个文件上传成功：计数，全部上报后关闭loading（有失败的文件时提示重试），并回调文件信息
 */
private fun fileDoUploadOnSuccess(
    count: Ref.IntRef,
    size: Int,
    context: Context,
    callback: (FileInfo) -> Unit,
    item: File,
    fileName: String,
    finalUrl: String,
    failList: MutableList<File>
) {
    ++count.element
    // Example: with size 3, only the third result to arrive, whatever its outcome, sees 3 here;
    // the first two skip the close and the dialog.
    if (count.element == size) {
        (context as BaseActivity).closeLoadingView()
        if (failList.isNotEmpty())
            CommonCenterDialog(context, "温馨提示",
                "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                    override fun callBack() {
                        UpLoadUtils.fileDoUpload(context, failList, callback)
                    }
                })
    }
    // Runs for every success, including the last one after the loading view closes; the date is
    // the time this handler runs.
    callback(
        FileInfo(
            null,
            DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
            fileName,
            item.length(),
            FileUtils.getLast(item),
            finalUrl
        )
    )
}

/**
 * 单个文件上传失败：计数，全部上报后关闭loading并提示重试，重试只上传失败的文件
 */
private fun fileDoUploadOnFailure(
    count: Ref.IntRef,
    size: Int,
    context: Context,
    failList: MutableList<File>,
    callback: (FileInfo) -> Unit
) {
    ++count.element
    if (count.element == size) {
        (context as BaseActivity).closeLoadingView()
        // The last result here is a failure, so failList holds at least this file and the dialog
        // needs no check.
        CommonCenterDialog(context, "温馨提示",
            "附件上传未成功，请检查文件大小或网络后重试", Gravity.CENTER, "取消", "重试", object : CommonCenterDialog.CommitCallBack {
                override fun callBack() {
                    UpLoadUtils.fileDoUpload(context, failList, callback)
                }
            })
    }
}
