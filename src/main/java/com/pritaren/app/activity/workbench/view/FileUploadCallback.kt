/*
 * Reports back to TurnTaskActivity when one asynchronous OSS upload of a local File finishes.
 * Several instances can share the count and size references so that together they track a batch.
 * Each completion adds one to count, and the loading view closes when count reaches size. On
 * success the file is added to the activity's file list, with its name and URL read from the
 * shared references at that moment.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * 文件上传回调：成功时追加到文件列表，全部完成后关闭加载框
 */
class FileUploadCallback(private val count: Ref.IntRef,
                          private val size: Ref.IntRef,
                          private val finalUrl: Ref.ObjectRef<String?>,
                          private val item: File,
                          private val fileName: Ref.ObjectRef<String?>,
                          private val activity: TurnTaskActivity
) :
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // The work runs on the main dispatcher so that the shared counter, the loading view and
        // the adapter are all touched from one thread.
        CoroutineScope(Dispatchers.Main).launch {
            // With size 3, the third completion makes count 3 and closes the loading view, whether
            // it succeeded or failed. Only an exact match closes it.
            count.element++
            if (count.element == size.element) {
                activity.closeLoadingView()
            }
            val filesAdapter = activity.filesAdapter
            filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"), name = fileName.element, size = item.length(), type = FileUtils.getLast(
                            item
                        ), url = finalUrl.element
                    )
                )
            )
        }
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Failures still count, so a failed file cannot leave the loading view open. Nothing
            // is added to the list.
            count.element++
            if (count.element == size.element) {
                activity.closeLoadingView()
            }
        }
    }
}
