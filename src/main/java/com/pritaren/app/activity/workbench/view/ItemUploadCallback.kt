/*
 * Handles completion of one upload within a batch of object-storage uploads started from
 * TurnTaskActivity. Success and failure both switch to the main thread and increment a counter
 * shared with the other callbacks, and the loading view closes once that counter reaches the
 * shared total. Only a success also appends a FileInfo entry to the activity's file adapter. The
 * name and URL come from Ref holders that are read when the callback fires, not when it is built.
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

/**
 * count and size are mutable boxes. Each callback of a batch must get the same instances for the
 * count to reach size.
 */
class ItemUploadCallback(
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val activity: TurnTaskActivity,
    private val finalUrl: Ref.ObjectRef<String>,
    private val item: File,
    private val fileName: Ref.ObjectRef<String>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Main is a single thread, so increments from different callbacks never interleave.
        CoroutineScope(Dispatchers.Main).launch {
            // The loading view closes once every upload of the batch has finished.
            if (++count.element == size.element) {
                activity.closeLoadingView()
            }
            // If filesAdapter is null, no entry is added, but the counter has already advanced.
            activity.filesAdapter?.appendLists(
                mutableListOf(
                    FileInfo(
                        name = fileName.element,
                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                        url = finalUrl.element,
                        type = FileUtils.getLast(item),
                        size = item.length()
                    )
                )
            )
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // Failures count toward the total, so with size 3, two successes and one failure still
            // close the view on the third callback; a failure adds no entry.
            if (++count.element == size.element) {
                activity.closeLoadingView()
            }

        }
    }

}
