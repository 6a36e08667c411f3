/*
 * OSS completion callback for one upload whose details sit in shared Ref holders, which are read
 * when the callback fires rather than when it is built. Success appends one FileInfo record to the
 * shared list and submits the whole list through fragment.doUpload. Failure records nothing and
 * only closes the loading view.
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
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 适配回调写入记录与网络请求逻辑
class MoveResultCallback(
    private val fileList: Ref.ObjectRef<MutableList<FileInfo>>,
    private val finalUrl: Ref.ObjectRef<String>,
    private val destFile: Ref.ObjectRef<File>,
    private val fileName: Ref.ObjectRef<String>,
    private val fragment: TaskAnnexFragment
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * This method will be called if oss uploading succeeded.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // The record holds the current time as "yyyy-MM-dd HH:mm:ss", the name, destFile's length
        // in bytes, FileUtils.getLast of it and the uploaded URL.
        fileList.element.add(
            FileInfo(
                null,
                DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                fileName.element,
                destFile.element.length(),
                FileUtils.getLast(destFile.element),
                finalUrl.element
            )
        )
        fragment.doUpload(fileList.element)
    }

    /**
     * This method will be called if oss uploading failed.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // Failure switches to the main dispatcher for the UI call, while success calls doUpload on
        // the callback's own thread.
        CoroutineScope(Dispatchers.Main).launch {
            fragment.closeLoadingView()
        }
    }
}
