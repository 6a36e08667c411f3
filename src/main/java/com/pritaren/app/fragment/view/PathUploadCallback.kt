/*
 * Counts the results of a batch of OSS uploads of local files. It guards the shared counter with a
 * lock on count rather than running every update on the main thread. Each success appends a
 * FileInfo for the file at path to the shared list, and each result increments count. The result
 * that makes count equal size decides what follows: doUpload with the collected list, or, if
 * nothing succeeded, closing the loading view and refreshing WorkDetailActivity.
 */
package com.pritaren.app.fragment.view

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PathUploadCallback(
    private val fragment: TaskAnnexFragment,
    private val fileList: Ref.ObjectRef<*>,
    private val finalUrl: Ref.ObjectRef<*>,
    private val path: String,
    private val fileName: Ref.ObjectRef<*>,
    private val count: Ref.IntRef,
    private val size: Ref.IntRef
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // The add and the increment share one lock, so only one callback sees count reach size.
        // The comparison is captured inside the lock so a later increment can't change it.
        val done = synchronized(count) {
            (fileList.element as MutableList<FileInfo>).add(
                FileInfo(
                    null,
                    DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                    (fileName.element as String),
                    File(path).length(),
                    FileUtils.getLast(File(path)),
                    (finalUrl.element as String)
                )
            )
            count.element++
            count.element == size.element
        }
        if (done)
            // This doUpload runs on the callback's own thread, while the failure path calls it
            // from the main dispatcher.
            fragment.doUpload((fileList.element as List<FileInfo>))
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            // If every upload fails, doUpload is skipped. A detached fragment has no activity
            // to refresh.
            val done = synchronized(count) {
                count.element++
                count.element == size.element
            }
            if (done) {
                if ((fileList.element as List<FileInfo>).isNotEmpty()) {
                    fragment.doUpload((fileList.element as List<FileInfo>))
                } else {
                    fragment.closeLoadingView()
                    (fragment.activity as? WorkDetailActivity)?.refresh()
                }
            }
        }
    }
}
