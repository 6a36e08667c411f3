/*
 * Handles completion of one OSS PutObject upload in a batch and moves each outcome onto the main
 * thread in a new coroutine. count and size are Ref holders shared by every callback of a batch.
 * Each success or failure increments count, and the outcome that makes it equal to size closes the
 * loading view. Only a success appends a FileInfo for the file at path to the activity's files
 * adapter, using the url and name held in the shared refs.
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

class UploadCallback(
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val activity: CreateTaskActivity,
    private val finalUrl: Ref.ObjectRef<String>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Running on Dispatchers.Main serializes the increments across callbacks; e.g. with size 3
        // the third finished upload closes the view.
        CoroutineScope(Dispatchers.Main).launch {
            // 所有文件都处理完后关闭加载框
            count.element++
            if (count.element == size.element) {
                activity.closeLoadingView()

            }
            activity.filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        url = finalUrl.element,
                        size = File(path).length(),
                        name = fileName.element,
                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                        type = FileUtils.getLast(File(path))
                    )
                )
            )
            activity.filesAdapter?.list
        }
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A failure still counts toward size so the loading view closes, but it adds no list
            // entry.
            count.element++
            if (count.element == size.element) {
                activity.closeLoadingView()

            }
        }
    }
}
