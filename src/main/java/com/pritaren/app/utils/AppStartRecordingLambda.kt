/*
 * Turns a page request to record voice into a chain of steps: it checks that the context is a live
 * Activity, asks for microphone permission, opens a RecordDialog, uploads the finished file
 * through AliOSSUtils and hands the resulting address and duration back to the page through
 * JavaScript. The class is a Function1<Context, Unit>, so callers simply invoke it with a Context.
 * All user feedback (loading view, toasts, WebView) goes through the shared JavaScriptObject. The
 * loading view opens when recording finishes and closes on both upload outcomes.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pritaren.app.R
import com.pritaren.app.views.audio.RecordDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

internal class AppStartRecordingLambda(val javaScriptObject: JavaScriptObject) :
    Function1<Context, Unit> {
    override fun invoke(context: Context) {
        // A destroyed or finishing Activity cannot host the permission request or the dialog, so
        // anything else returns without doing anything.
        if (context !is Activity || context.isDestroyed || context.isFinishing) {
            return
        }
        XXPermissions.with(context)
            .permission("android.permission.RECORD_AUDIO").request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // all is true only when every requested permission was granted. Only
                    // RECORD_AUDIO is requested here, so false means the microphone is still
                    // unavailable.
                    if (all) {
                        // The dialog is built on javaScriptObject.mContxt, not on the context that
                        // was checked above.
                        RecordDialog(
                            javaScriptObject.mContxt,
                            R.style.like_toast_dialog_style
                        )
                            .setOnFinishedRecordListener(object :
                                RecordDialog.OnFinishedRecordListener {
                                override fun onFinishedRecord(audioPath: String?, time: Int) {
                                    // The loading view shown here is closed only inside the upload
                                    // callbacks, on both the success and the failure path.
                                    javaScriptObject.showLoading()
                                    CoroutineScope(Dispatchers.IO).launch {
                                        // The object key is "android/" plus the current date in
                                        // yyyy-MM-dd plus the last path segment including its
                                        // slash. For example, ".../rec/v1.aac" becomes "android/"
                                        // + date + "/v1.aac".
                                        val fileName =
                                            "android/" + DateUtils.getCurrentStandardDate("yyyy-MM-dd") + audioPath?.substring(
                                                audioPath.lastIndexOf("/")
                                            )
                                        // The same fileName is reused on success to build the
                                        // address reported to the page, so the two must stay in
                                        // step.
                                        AliOSSUtils.uploadBase(javaScriptObject.mContxt,
                                            File(audioPath!!),
                                            fileName,
                                            object :
                                                OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                                override fun onSuccess(
                                                    request: PutObjectRequest?,
                                                    result: PutObjectResult?
                                                ) {
                                                    // Switches to the main dispatcher before touching
                                                    // the WebView and the loading view.
                                                    CoroutineScope(Dispatchers.Main).launch {
                                                        val resultPath = "https://uploads.example/" + fileName
                                                        LogUtils.e("!!!!!!!!!!!", resultPath)
                                                        // appUploadVoice receives the file address and the
                                                        // recording time as two quoted string arguments.
                                                        javaScriptObject.webView?.evaluateJavascript(
                                                            "javascript:appUploadVoice('${resultPath}','$time')",
                                                            null
                                                        )
                                                        javaScriptObject.closeLoading()
                                                    }
                                                }

                                                // Client and service failures are treated the same
                                                // way: a retry toast is shown and the loading view
                                                // is closed, and the page is not notified.
                                                override fun onFailure(
                                                    request: PutObjectRequest?,
                                                    clientExcepion: ClientException?,
                                                    serviceException: ServiceException?
                                                ) {
                                                    CoroutineScope(Dispatchers.Main).launch {
                                                        javaScriptObject.showToast("文件上传阿里云失败，请稍后重试")
                                                        javaScriptObject.closeLoading()
                                                    }
                                                }

                                            })

                                    }
                                }
                            })
                    } else {
                        javaScriptObject.showToast("本功能需要麦克风权限，才能正常使用")
                    }
                }

                // never means the permission was permanently denied, so the toast is followed by
                // opening the system permission page for the denied permissions.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        javaScriptObject.showToast("麦克风权限被拒绝授权，请手动授予")
                        XXPermissions.startPermissionActivity(
                            javaScriptObject.mContxt,
                            permissions
                        )
                    } else {
                        javaScriptObject.showToast("本功能需要麦克风权限，才能正常使用")
                    }
                }

            })
    }
}
