/*
 * Tracks when a batch of OSS object uploads from TurnTaskActivity is done. Callbacks given the
 * same count and size holders share one counter. Each completion, success or failure, raises count
 * on the main dispatcher. The completion that makes count equal size closes the loading view. Only
 * a success adds a FileInfo row for its file to the adapter.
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

 class TurnTaskUploadCallback(
    private val count: Ref.IntRef,
    private val size: Ref.IntRef,
    private val activity: TurnTaskActivity,
    private val finalUrl: Ref.ObjectRef<String>,
    private val path: String,
    private val fileName: Ref.ObjectRef<String>
) : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Moves the work to the main dispatcher so the view and adapter change on the UI thread.
        // That single thread also runs the counter updates one at a time.
        CoroutineScope(Dispatchers.Main).launch(block = {
            // Close the loading view once every upload has finished
            count.element++
            if(count.element == size.element){
                activity.closeLoadingView()
            }
            activity.filesAdapter?.appendLists(mutableListOf( FileInfo(null, DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"), fileName.element,File(path).length(), FileUtils.getLast(File(path)), finalUrl.element, null,null)))
            activity.filesAdapter?.list
        })
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // Failures still count toward size. With 3 uploads where one fails, the two successes plus
        // this failure reach 3 and close the loading view.
        CoroutineScope(Dispatchers.Main).launch(block = {
            count.element++
            if(count.element == size.element){
                activity.closeLoadingView()
            }
        })
    }
}
