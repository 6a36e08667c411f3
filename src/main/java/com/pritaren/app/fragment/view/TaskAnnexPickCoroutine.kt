/*
 * Copies a picked content Uri into the file held by destFile, uploads that copy to Alibaba OSS
 * under an "android/<date>/<name>" key, and on success appends a FileInfo for it to the shared
 * list before passing the list to fragment.doUpload. The Ref.ObjectRef holders are shared with the
 * caller, so destFile, fileName and fileList must already be set when copyFile runs, and the list
 * is changed in place. The loading dialog is closed on copy failure, on the isLarge early exit and
 * on upload failure; this class does not close it after a successful upload.
 */
package com.pritaren.app.fragment.view

import android.net.Uri
import android.widget.Toast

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

class TaskAnnexPickCoroutine(val fragment: TaskAnnexFragment?, private val uri: Uri?, val destFile: Ref.ObjectRef<File>?, val fileName: Ref.ObjectRef<String>?, val fileList: Ref.ObjectRef<MutableList<FileInfo>>?) {

    /**
     * Every constructor argument is forced with !!, so calling this with any null holder or Uri
     * throws before or during the copy.
     */
    fun copyFile() {
        FileUtils.copyFieUriToInnerStorage(
            fragment!!.requireActivity(),
            uri!!,
            destFile!!.element,
            object : FileUtils.OnMoveListener {
                // A false result means the copy failed: the loading view is closed and nothing is
                // uploaded.
                override fun moveResult(result: Boolean) {
                    if (result) {
                        // This launch is asynchronous, so the size check below runs without
                        // waiting for the dialog to appear.
                        CoroutineScope(Dispatchers.Main).launch {
                            // 更新UI操作
                            fragment.getLoadingDialog()

                        }
                        // When isLarge accepts the copied file's path, the upload is abandoned and
                        // only the loading view is closed.
                        if (fragment.isLarge(destFile.element!!.absolutePath)) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // 更新UI操作
                                fragment.closeLoadingView()

                            }
                            return
                        }
                        //文件夹+日期+文件名称
                        val format = "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + fileName!!.element
                        //oss上的文件地址
                        val ossPath =
                            "https://annex-bucket.oss.example/android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + "/" + URLEncoder.encode(
                                fileName.element,
                                "utf-8"
                            ).replace("+", "%20")
                        // The object key and the stored public address share the date folder and
                        // file name; in the address the name is URL-encoded and "+" is replaced by
                        // "%20", so "my file.pdf" becomes "my%20file.pdf".
                        AliOSSUtils.uploadBase(
                            fragment.requireActivity(), destFile.element!!, format, object :
                                OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                                override fun onSuccess(
                                    request: PutObjectRequest?,
                                    result: PutObjectResult?
                                ) {
                                    // The new entry records the upload time, the name, the copied
                                    // file's byte length, FileUtils.getLast of that file and the
                                    // OSS address; the remaining fields are left null.
                                    fileList!!.element.add(
                                        FileInfo(
                                            null,
                                            DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm:ss"),
                                            fileName.element,
                                            destFile.element!!.length(),
                                            FileUtils.getLast(
                                                destFile.element!!
                                            ), ossPath,
                                            null,
                                            null
                                        )
                                    )

                                    // The whole accumulated list is passed on, not just the file
                                    // added here.
                                    fragment.doUpload(fileList.element)
                                }

                                // A failed OSS upload closes the loading view and shows the error;
                                // the list is left unchanged.
                                override fun onFailure(
                                    request: PutObjectRequest?,
                                    clientException: ClientException?,
                                    serviceException: ServiceException?
                                ) {
                                    // The client error message is preferred, then the service
                                    // message, then a fixed "file upload failed" text.
                                    val message = clientException?.message ?: serviceException?.message ?: "文件上传失败"
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // 更新UI操作
                                        fragment.closeLoadingView()
                                        // If the fragment has no context, the toast is skipped but
                                        // the loading view is still closed.
                                        fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                                    }
                                }
                            })
                    } else {
                        fragment!!.closeLoadingView()
                    }
                }
            })
    }
}
