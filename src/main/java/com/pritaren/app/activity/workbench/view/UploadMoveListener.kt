/*
 * Uploads a freshly moved file to OSS and lists it in the activity's file adapter. After a
 * successful move, the activity's isLarge check decides whether to stop. Otherwise a progress
 * display starts on the main thread, and an object key and a public address are built from today's
 * date and the file name. AliOSSUtils.uploadBase then sends the file. Its callback runs on the
 * main thread: on success it appends a FileInfo row and closes the loading view, and on failure it
 * calls uploadFailed.
 */
package com.pritaren.app.activity.workbench.view

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.FileUtils

import java.io.File
import java.net.URLEncoder

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadMoveListener(
    private val activity: CreateTaskActivity,
    private val destFile: Ref.ObjectRef<File>,
    private val fileName: Ref.ObjectRef<String>
) : FileUtils.OnMoveListener {
    override fun moveResult(result: Boolean) {
        if (result) {
            // A true result from isLarge ends the flow here, so this file gets no progress
            // display, no upload and no row.
            if (activity.isLarge(destFile.element.absolutePath)) return

            CoroutineScope(Dispatchers.Main).launch {
                showMoveProgress(activity)
            }

            // The key has the form android/<yyyy-MM-dd>/<name>, using the raw, unencoded file
            // name.
            val objectKey = "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/${fileName.element}"
            val finalUrl = Ref.ObjectRef<String>()
            // The address uses the same date and name, but the name is URL-encoded with '+'
            // replaced by %20, so "a b.pdf" becomes a%20b.pdf in the stored address.
            finalUrl.element =
                "https://storage.example/android/${
                    DateUtils.getCurrentStandardDate(
                        "yyyy-MM-dd"
                    )
                }/${URLEncoder.encode(fileName.element, "utf-8").replace("+", "%20")}"

            AliOSSUtils.uploadBase(
                activity,
                destFile.element,
                objectKey,
                object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult?
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.filesAdapter?.appendLists(
                                mutableListOf(
                                    FileInfo(
                                        null,
                                        DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),//创建时间
                                        fileName.element,//文件名称
                                        destFile.element.length(),//文件大小
                                        FileUtils.getLast(destFile.element),//文件类型
                                        finalUrl.element//文件源地址
                                    )
                                )
                            )
                            // The loading view closes after this single upload, with no batch
                            // counter as in UploadCountCallback.
                            activity.closeLoadingView()
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientExcepion: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // On failure no row is added, and only the activity is passed to
                            // uploadFailed.
                            uploadFailed(activity)
                        }
                    }
                }
            )
        }
    }
}
