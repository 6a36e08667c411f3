/*
 * Reports the result of one upload, given as a local path, from a batch started in
 * CreateTaskActivity. The count and size refs are shared across all of the batch's callbacks. Each
 * completion increments count on the main dispatcher, so the increments are serialized, and the
 * completion that reaches size closes the loading view. A success appends a FileInfo built from
 * the file at path to the files adapter. A failure shows a short toast and adds no entry.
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
import android.widget.Toast

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PathUploadCallback(
    private val activity: CreateTaskActivity,
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val finalUrl: Ref.ObjectRef<*>,
    private val path: String,
    private val fileName: Ref.ObjectRef<*>
) :
    OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Hide the loading view once every upload of the batch has finished
            if (++count.element == size.element) {
                activity.closeLoadingView()
            }
            // Size and type come from the file at path as it is now, and File.length returns 0 if
            // the file no longer exists.
            activity.filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                        name = fileName.element as String?,
                        size = File(path).length(),
                        type = FileUtils.getLast(File(path)),
                        url = finalUrl.element as String?
                    )
                )
            )
            activity.filesAdapter?.list
        }
    }

    override fun onFailure(
        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // A failure is counted like a success, so two successes and one failure in a batch of
            // three still close the view.
            if (++count.element == size.element) {
                activity.closeLoadingView()
            }
            Toast.makeText(activity, "文件上传失败", Toast.LENGTH_SHORT).show()
        }
    }
}
