/*
 * Copies a picked file from a content Uri into destFile, uploads it with AliOSSUtils under a
 * date-stamped object key and, on success, appends a FileInfo for it to the activity's files
 * adapter. The copy result arrives through FileUtils' OnMoveListener and the upload result through
 * an OSSCompletedCallback. The loading dialog is requested just before the upload and closed on
 * both success and failure. destFile and fileName are read from their shared holders each time a
 * callback runs.
 */
package com.pritaren.app.activity.workbench.view

import android.net.Uri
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

class UriCopyTask(
    private val uri: Uri,
    private val destFile: Ref.ObjectRef<File>,
    private val fileName: Ref.ObjectRef<String>,
    private val activity: CreateTaskActivity
) {
    fun start() {
        FileUtils.copyFieUriToInnerStorage(activity, uri, destFile.element, object : FileUtils.OnMoveListener {
            override fun moveResult(result: Boolean) {
                // A failed copy stops here, with no loading dialog shown and nothing uploaded.
                if (result) {
                    // 文件过大时不再上传
                    if (activity.isLarge(destFile.element.absolutePath)) {
                        // Returning before getLoadingDialog means a large file opens no loading
                        // dialog and never reaches the adapter.
                        return
                    }
                    // Dialog work is launched on Dispatchers.Main so it runs on the UI thread
                    // whatever thread calls moveResult.
                    CoroutineScope(Dispatchers.Main).launch {
                        activity.getLoadingDialog()
                    }
                    // The object key keeps the raw name while the URL encodes it. For "a b.pdf",
                    // the key ends "/a b.pdf" and the URL ends "/a%20b.pdf".
                    val ossResName = "android" + "/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName.element
                    // Key and URL both use today's yyyy-MM-dd date, so they point at the same
                    // object. URLEncoder writes a space as +, which the replace turns into %20.
                    val httpezUrl = Ref.ObjectRef<String?>().apply { element = "https://bucket.oss.example/android" + "/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(fileName.element, "utf-8").replace("+", "%20") }
                    AliOSSUtils.uploadBase(activity, destFile.element, ossResName, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // createTime is the moment the upload finished, and size is read
                                // from the copied file at that point.
                                activity.filesAdapter?.appendLists(mutableListOf(
                                    FileInfo(
                                        createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                                        name = fileName.element,
                                        size = destFile.element.length(),
                                        type = FileUtils.getLast(destFile.element),
                                        url = httpezUrl.element
                                    )
                                ))
                                activity.closeLoadingView()
                            }
                        }

                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // On failure only the loading dialog is closed, and no entry is
                                // added to the adapter.
                                activity.closeLoadingView()
                            }
                        }
                    })
                }
            }
        })
    }
}
