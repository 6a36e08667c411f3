/*
 * Copies a picked file into app storage, uploads the copy to Alibaba Cloud OSS and reports the
 * resulting FileInfo to the caller. Control passes from the copy listener to the OSS completion
 * callback, and each UI step is posted to the main thread. The loading view opened after the copy
 * is closed on both upload success and failure. On failure, a dialog's confirm action restarts the
 * flow through UpLoadUtils.singleFileUpload.
 */
package com.pritaren.app.utils

import android.content.Context
import android.net.Uri
import android.view.Gravity
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.dialog.CommonCenterDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * context must be a BaseActivity, because both upload outcomes cast it to close the loading view.
 * uri is the copy source, while data and selList are used only when a retry restarts the flow.
 */
internal fun copyAndUploadSingleFile(
    context: Context,
    uri: Uri,
    destFile: File,
    finalNameWithExtension: String,
    callback: (FileInfo) -> Unit, data: Uri, selList: List<FileInfo>
) {
    // 处理私有文件复制
    FileUtils.copyFieUriToInnerStorage(
        context,
        uri,
        destFile,
        object :
            FileUtils.OnMoveListener {

            override fun moveResult(result: Boolean) {
                // A failed copy ends the flow silently: no loading is shown, nothing is uploaded
                // and the callback never runs.
                if (!result) return
                // When isLarge reports true for the copied file's path, the flow stops before any
                // loading is shown, and the callback is not called.
                if (UpLoadUtils.isLarge(context, destFile.absolutePath)) return
                // Loading is shown on the main thread, because this listener may run on another
                // thread.
                CoroutineScope(Dispatchers.Main).launch {
                    showSingleLoading(context)
                }

                // The object key groups uploads by day: for scan.pdf it is android/, then today's
                // date as yyyy-MM-dd, then /scan.pdf. Two files with the same name on the same day
                // therefore get the same key.
                val ossFileName =
                    "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}/$finalNameWithExtension"
                // The public URL is the display base followed by a slash and the same key, so it
                // points at exactly the uploaded object.
                val ossUrl = Global.ALIYUN_SHOW_URL + "/$ossFileName"
                // 上传OSS
                AliOSSUtils.uploadBase(
                    context,
                    destFile,
                    ossFileName,
                    object :
                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            // Posted to the main thread, so the callback and view changes run
                            // there whichever thread the OSS SDK reports on.
                            CoroutineScope(Dispatchers.Main).launch {
                                // The callback runs before the loading view closes. Size and the
                                // FileUtils.getLast value are read from the copied destFile, not
                                // from the source uri.
                                callback(
                                    FileInfo(
                                        null,
                                        DateUtils.getCurrentStandardDate("yyyy-MM-dd HH:mm"),
                                        finalNameWithExtension,
                                        destFile.length(),
                                        FileUtils.getLast(destFile),
                                        ossUrl
                                    )
                                )
                                // 关闭loading
                                (context as BaseActivity).closeLoadingView()
                            }
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientExcepion: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // The loading view is closed before the retry dialog is built, so the
                            // dialog is not shown behind the loading view.
                            CoroutineScope(Dispatchers.Main).launch {
                                // 关闭loading
                                (context as BaseActivity).closeLoadingView()
                                CommonCenterDialog(
                                    context,
                                    "温馨提示",
                                    "附件上传未成功，请检查文件大小或网络后重试",
                                    Gravity.CENTER,
                                    "取消",
                                    "重试",
                                    object : CommonCenterDialog.CommitCallBack {
                                        override fun callBack() {
                                            // Retry restarts the whole single-file flow from data,
                                            // with the same selection and callback, instead of
                                            // re-uploading the existing destFile.
                                            UpLoadUtils.singleFileUpload(
                                                context,
                                                data,
                                                selList,
                                                callback
                                            )
                                        }

                                    })
                            }
                        }
                    })
            }
        })
}
