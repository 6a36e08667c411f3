/*
 * Uploads a file to object storage after it has been moved, then adds it to the activity's file
 * list. moveResult stops when the move failed or when activity.isLarge returns true for the moved
 * file's path. Otherwise it shows a loading view, builds a date-based object key and a public URL
 * for the file, and passes them to AliOSSUtils.uploadBase with an inline callback. Both callback
 * branches close the loading view on the main thread. Only the success branch appends a FileInfo
 * built from the stored URL and the moved file's size and type.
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

class MoveUploadListener(
    private val activity: TurnTaskActivity,
    private val destFile: Ref.ObjectRef<File>,
    private val fileName: Ref.ObjectRef<String>
) : FileUtils.OnMoveListener {
    override fun moveResult(result: Boolean) {
        if (!result) return
        // When isLarge returns true, no loading view is shown and nothing is uploaded.
        if (activity.isLarge(destFile.element.absolutePath)) return
        // The loading view is shown asynchronously; the key, URL and upload call below run without
        // waiting for it.
        CoroutineScope(Dispatchers.Main).launch { activity.showLoadingView("上传中...") }

        // The object key uses the raw file name, but the URL uses the encoded one. For "a b.pdf"
        // the key ends in "a b.pdf" and the URL ends in "a%20b.pdf".
        val fileKey =
            "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName.element
        // A literal "+" in the name is encoded as %2B first, so the replace only turns encoded
        // spaces into %20.
        val finalUrl =
            "https://uploads.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(
                fileName.element,
                "utf-8"
            ).replace("+", "%20")

        AliOSSUtils.uploadBase(
            activity, destFile.element, fileKey,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    // The callback may arrive off the main thread, so adapter and view updates are
                    // posted to Main.
                    CoroutineScope(Dispatchers.Main).launch {
                        activity.filesAdapter?.appendLists(
                            mutableListOf(
                                FileInfo(
                                    name = fileName.element,
                                    createTime = DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                                    url = finalUrl,
                                    type = FileUtils.getLast(destFile.element),
                                    size = destFile.element.length()
                                )
                            )
                        )
                        // The view closes after the entry is appended, in the same main-thread
                        // block.
                        activity.closeLoadingView()
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // A failed upload adds no entry; it only dismisses the loading view.
                        activity.closeLoadingView()
                    }
                }
            }
        )
    }

}
