/*
 * OSS completion callback that lets several uploads coordinate through shared count and size
 * holders and a shared result list. Each success appends a FileInfo for the file at path to the
 * list. Every completion, success or failure, raises count. Only the completion that brings count
 * up to size ends the batch: it submits the list through fragment.doUpload, or, if nothing
 * succeeded, closes the loading view and refreshes the host activity.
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

// 适配多文件上传的计数回调
class OssCountingCallback(
    private val fileList: Ref.ObjectRef<MutableList<FileInfo>>,
    private val finalUrl: Ref.ObjectRef<String>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String>,
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val fragment: TaskAnnexFragment
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * This method will be called if oss uploading succeeded.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        fileList.element.add(
            FileInfo(
                null,
                DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                fileName.element,
                File(path).length(),
                FileUtils.getLast(File(path)),
                finalUrl.element
            )
        )
        // Incrementing and comparing under the lock on count makes them one step, so when
        // callbacks finish at once only one sees count equal to size. For example, with size 3 the
        // completions raise count to 1, 2 and 3, and only the third submits.
        if (synchronized(count) { ++count.element == size.element }) {
            fragment.doUpload(fileList.element)
        }
    }

    /**
     * This method will be called if oss uploading failed.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (synchronized(count) { ++count.element == size.element }) {
                // Even when this last upload failed, earlier successes are still submitted; if 2
                // of 3 succeeded, 2 records are sent.
                if (fileList.element.isNotEmpty()) {
                    fragment.doUpload(fileList.element)
                } else {
                    // No upload succeeded, and the refresh only happens when the host is a
                    // WorkDetailActivity.
                    fragment.closeLoadingView()
                    (fragment.activity as? WorkDetailActivity)?.let {
                        it.refresh()
                    }
                }
            }
        }
    }
}
