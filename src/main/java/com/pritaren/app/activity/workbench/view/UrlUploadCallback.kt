/*
 * Handles the result of one upload from CreateTaskActivity without any shared counter, so any
 * completion closes the loading view at once. On success it appends one FileInfo to the activity's
 * files adapter, taking the name and URL from the refs and the size and type from the file at
 * path. On failure it only closes the view. Both branches switch to the main dispatcher before
 * touching the activity.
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

class UrlUploadCallback(
    private val activity: CreateTaskActivity,
    private val finalUrl: Ref.ObjectRef<*>,
    private val path : String,
    private val fileName : Ref.ObjectRef<*>
) : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.closeLoadingView()
            // The refs and the local file are read when the upload completes, so File.length gives
            // 0 if the path no longer exists.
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
        }
    }

    override fun onFailure(
        request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.closeLoadingView()
        }
    }
}
