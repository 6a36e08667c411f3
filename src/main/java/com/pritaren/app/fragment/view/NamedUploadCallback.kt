/*
 * Handles the result of a single OSS upload, with no counter. On success it appends a FileInfo for
 * the local file at path to the shared list, with the current time, fileName and finalUrl, and
 * passes the whole list to the fragment's doUpload at once. On failure it takes its message from
 * the client exception, then the service exception, then a fixed fallback text.
 */
package com.pritaren.app.fragment.view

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

class NamedUploadCallback(
    private val fragment: TaskAnnexFragment,
    private val fileList: Ref.ObjectRef<*>,
    private val finalUrl: Ref.ObjectRef<*>,
    private val path: String,
    private val fileName: Ref.ObjectRef<*>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * Unlike onFailure, this path does not switch to the main dispatcher. The list update and
     * doUpload run on the thread that delivers the callback.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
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
        fragment.doUpload((fileList.element as List<FileInfo>))
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // A failure adds nothing to fileList; it closes the loading view and shows the error, on
        // the main thread.
        val message = clientException?.message ?: serviceException?.message ?: "文件上传失败"
        CoroutineScope(Dispatchers.Main).launch {
            fragment.closeLoadingView()
            fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
