/*
 * Handles the completion of one File upload to OSS within a batch started from CreateTaskActivity.
 * Every callback in the batch shares the same count and size refs, so each success or failure
 * advances one counter, and the callback that reaches size closes the loading view. A success also
 * appends a FileInfo describing the uploaded file to the activity's files adapter, while a failure
 * adds nothing. Both paths move onto the main dispatcher before touching the counter or the UI, so
 * increments never run concurrently.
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

class CreateTaskFileUploadCallback(
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val finalUrl: Ref.ObjectRef<*>,
    private val item: File,
    private val fileName: Ref.ObjectRef<*>,
    private val activity: CreateTaskActivity
) :
    OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Hide the loading view once every upload of the batch has finished
            if (++count.element == size.element) {
                activity.closeLoadingView()
            }

            // Name and URL are read from the refs when this coroutine runs, not when the callback
            // was built.
            activity.filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                        name = fileName.element as String?,
                        size = item.length(),
                        type = FileUtils.getLast(item),
                        url = finalUrl.element as String?
                    )
                )
            )
        }
    }

    override fun onFailure(
        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Failures advance the counter too, so with size 3 and one failed upload, the third
            // completion still raises count to 3 and closes the view.
            if (++count.element == size.element) {
                activity.closeLoadingView()
            }
        }
    }
}
