/*
 * Copies a picked Uri into a local file, then uploads that file to Alibaba OSS and lists it in the
 * activity's files adapter. FileUtils reports the copy through a listener. Only a successful copy
 * of a file that isLarge does not flag goes on to AliOSSUtils.uploadBase. The upload callback then
 * moves back to Dispatchers.Main. There it either appends a FileInfo and closes the loading view,
 * or only closes the loading view.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun TurnTaskActivity.copyPickedUri(
    uri: Uri,
    destFile: File,
    path: String
) {
    FileUtils.copyFieUriToInnerStorage(
        this,
        uri,
        destFile,
        object : FileUtils.OnMoveListener {
            override fun moveResult(result: Boolean) {
                // A false copy result goes to the empty else branch, so nothing is uploaded,
                // listed or closed.
                when (result) {
                    true -> {
                        // Files that isLarge flags are skipped without any message; the upload,
                        // the list entry and closeLoadingView all happen only inside this check.
                        if (!isLarge(destFile.absolutePath)) {
                            CoroutineScope(Dispatchers.Main).launch {
                                loadingDialog.let {}
                            }
                            // The object key groups uploads by today's date and keeps the name
                            // unencoded: a path of "a b.pdf" is stored under
                            // android/<yyyy-MM-dd>/a b.pdf.
                            val filePath =
                                "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + path
                            // The link repeats the key with only the name URL-encoded; a space
                            // becomes %20, so "a b.pdf" becomes "a%20b.pdf".
                            val downUrl =
                                "https://files.example/android/" + DateUtils.getCurrentStandardDate(
                                    "yyyy-MM-dd"
                                ) + "/" + URLEncoder.encode(path, "utf-8").replace("+", "%20")
                            AliOSSUtils.uploadBase(
                                this@copyPickedUri,
                                destFile,
                                filePath,
                                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                    // The list change and closing the loading view are posted to
                                    // Dispatchers.Main, because adapter updates belong on the UI
                                    // thread.
                                    override fun onSuccess(
                                        request: PutObjectRequest?,
                                        result: PutObjectResult?
                                    ) {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            // The entry holds the upload time to the minute, the
                                            // picked name, the local copy's size, its type from
                                            // FileUtils.getLast and downUrl. A null filesAdapter
                                            // skips the append, but closeLoadingView still runs.
                                            filesAdapter?.appendLists(
                                                mutableListOf(
                                                    FileInfo(
                                                        null, DateUtils.getCurrentStandardDate(
                                                            "yyyy-MM-dd HH:mm"
                                                        ), path, destFile.length(), FileUtils.getLast(
                                                            destFile
                                                        ), downUrl
                                                    )
                                                )
                                            )
                                            closeLoadingView()
                                        }

                                    }

                                    // A failed upload only closes the loading view; no entry is
                                    // added and neither exception is reported.
                                    override fun onFailure(
                                        request: PutObjectRequest?,
                                        clientException: ClientException?,
                                        serviceException: ServiceException?
                                    ) {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            closeLoadingView()
                                        }
                                    }

                                })
                        }
                    }
                    else -> {
                    }
                }
            }

        })
}
