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

// 适配 OSS 上传成功/失败回调环境
class OssUploadCallback(
    private val fileList: Ref.ObjectRef<MutableList<FileInfo>>,
    private val finalUrl: Ref.ObjectRef<String>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String>,
    private val fragment: TaskAnnexFragment
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * This method will be called if oss uploading succeeded.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Records the uploaded file with the current time, the local file's size and extension,
        // and finalUrl as its address.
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
        // Each success submits the whole accumulated list, not just the new entry.
        fragment.doUpload(fileList.element)
    }

    /**
     * This method will be called if oss uploading failed.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // On failure nothing is recorded or submitted. The loading view is closed and the error
        // is shown, on the main thread.
        val message = clientException?.message ?: serviceException?.message ?: "文件上传失败"
        CoroutineScope(Dispatchers.Main).launch {
            fragment.closeLoadingView()
            fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
