/*
 * Handles the result of one file's OSS upload within a batch. The file list, the finished count
 * and the expected total are Ref holders, so several callbacks can update the same values. Success
 * and failure both move to the main thread and raise the count there, so each check against the
 * total runs on that one thread. When the count reaches the total, the non-null FileInfo entries
 * are handed to doUpload.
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

//上传结果回调，全部完成后提交文件列表
internal class UploadCompletionCallback(
    private val fileList: Ref.ObjectRef<MutableList<FileInfo?>?>,
    private val finalUrl: Ref.ObjectRef<String?>,
    private val item: File,
    private val fileName: Ref.ObjectRef<String?>,
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val fragment: TaskAnnexFragment
) :
    OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
    /**
     * Records the uploaded file with the current timestamp, its name, its byte length,
     * FileUtils.getLast(item) and the public URL; the id and the last two fields stay null.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(
            Dispatchers.Main
        ).launch {
            //当OSS 上传文件成功后， 获取文件大小长度
            fileList.element!!.add(
                FileInfo(
                    null,
                    DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                    fileName.element,
                    item.length(),
                    FileUtils.getLast(item),
                    finalUrl.element, null,null
                )
            )
            // The pre-increment counts this result before comparing: with size 3, the third
            // finished callback sees 3 == 3 and submits.
            if (++count.element == size.element) {
                fragment.doUpload(fileList.element!!.filterNotNull())
            }
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        CoroutineScope(
            Dispatchers.Main
        ).launch {
            // A failure adds no entry but still counts, so the batch can still finish.
            ++count.element
            // If the final callback is a failure, the successful files are submitted; with none,
            // only the loading view closes.
            if (count.element == size.element) {
                val uploaded = fileList.element!!.filterNotNull()
                if (uploaded.isEmpty()) {
                    fragment.closeLoadingView()
                } else {
                    fragment.doUpload(uploaded)
                }
            }
        }
    }

}
