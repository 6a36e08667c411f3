/*
 * Tracks a batch of OSS uploads that share one counter: each success or failure increments the
 * shared count on the main thread, and the loading view closes once the count reaches the shared
 * size. A successful upload also appends a FileInfo row for its own file to the activity's file
 * adapter. Each instance carries one file and name but shares the count and size references with
 * the other callbacks in the batch.
 */
package com.pritaren.app.activity.workbench.view

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadCountCallback(
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val activity: CreateTaskActivity,
    private val finalUrl: Ref.ObjectRef<String>,
    private val item: File,
    private val fileName: Ref.ObjectRef<String>
) : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {
            // All updates run on the main dispatcher, so they happen one at a time. For example,
            // with size 3, the third completion closes the loader, whichever of the three
            // callbacks it comes from.
            count.element++
            if (count.element == size.element) activity.closeLoadingView()

            // The row is added after the count check, so the last file's row can appear after the
            // loader has closed. The size and type are read from the local file.
            activity.filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        null,
                        DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),//创建时间
                        fileName.element,//文件名称
                        item.length(),//文件大小
                        FileUtils.getLast(item),//文件类型
                        finalUrl.element//文件源地址
                    )
                )
            )
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // A failure still counts toward the total, so the loader closes even when some uploads
            // fail. No row is added for the failed file.
            count.element++
            if (count.element == size.element) activity.closeLoadingView()
        }
    }
}
