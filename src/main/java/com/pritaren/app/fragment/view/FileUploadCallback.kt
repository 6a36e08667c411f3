/*
 * Handles the result of one OSS upload in a batch. Each success records a FileInfo for the item in
 * a list the batch shares, and every result, success or failure, increments a shared counter. Both
 * callbacks launch on the main dispatcher before touching the list and the counter. This keeps
 * their updates from interleaving with those of the batch's other callbacks. When the counter
 * reaches the batch size, the collected list goes to the fragment's doUpload.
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

class FileUploadCallback(
    private val fileList: Ref.ObjectRef<*>,
    private val finalUrl: Ref.ObjectRef<*>,
    private val item: File,
    private val fileName: Ref.ObjectRef<*>,
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val fragment: TaskAnnexFragment
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Running on Dispatchers.Main puts this update on the same thread as every other callback
        // of the batch, so the add and the increment are not split by another result.
        CoroutineScope(Dispatchers.Main).launch {
            (fileList.element as MutableList<FileInfo>).add(
                FileInfo(
                    null,
                    DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                    (fileName.element as String),
                    item.length(),
                    FileUtils.getLast(item),
                    (finalUrl.element as String)
                )
            )
            count.element++
            if (count.element == size.element)
                // Example: with size 3, whichever result arrives third triggers doUpload, whatever
                // item it belongs to.
                fragment.doUpload((fileList.element as List<FileInfo>))
        }
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Failures also count toward size. If the failure arrives last, the successful files
            // are submitted; with none, only the loading view closes.
            count.element++
            if (count.element == size.element) {
                if ((fileList.element as List<FileInfo>).isNotEmpty())
                    fragment.doUpload((fileList.element as List<FileInfo>))
                else
                    fragment.closeLoadingView()
            }
        }
    }
}
