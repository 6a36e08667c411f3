/*
 * Handles the result of a recording-permission request. When every permission is granted, it
 * builds a recording dialog whose finish listener shows a loading indicator. The listener then
 * uploads the recorded file to Alibaba Cloud OSS on an IO coroutine. On the main thread it either
 * passes the file's URL and recording time to the page's appUploadVoice function or shows a
 * failure toast, and it closes the loading indicator in both cases.
 */
package com.pritaren.app.utils

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pritaren.app.R
import com.pritaren.app.views.audio.RecordDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppStartRecordingPermissionCallback(private val javaScriptObject: JavaScriptObject) :
    PermissionUtils.OnGrantedPermissionCallback {

    override fun onGranted(all: Boolean) {
        // If only some permissions were granted, nothing happens.
        if (all) {
            val recordDialog = RecordDialog(javaScriptObject.mContxt, R.style.like_toast_dialog_style)
            recordDialog.setOnFinishedRecordListener(object : RecordDialog.OnFinishedRecordListener{
                override fun onFinishedRecord(audioPath: String?, time: Int) {
                    javaScriptObject.showLoading()
                    CoroutineScope(Dispatchers.IO).launch {
                        // Keeps the last path segment with its leading slash; for example,
                        // /x/rec.amr gives /rec.amr.
                        val url = if (audioPath != null) audioPath.substring(
                            audioPath.lastIndexOf("/")) else null
                        // The object key is "android/", then the current yyyy-MM-dd date, then
                        // that segment, for example android/<date>/rec.amr. The same key is reused
                        // to build the public URL on success.
                        val name = "android/${DateUtils.getCurrentStandardDate("yyyy-MM-dd")}${url}"
                        AliOSSUtils.uploadBase(
                            javaScriptObject.mContxt, File(audioPath), name,
                            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                                    // WebView and loading-view calls must run on the main thread,
                                    // so the result handling switches to Dispatchers.Main.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        val wpsURL = "https://oss-files.example/${name}"
                                        LogUtils.e("!!!!!!!!!!!", wpsURL)
                                        javaScriptObject.webView?.evaluateJavascript("javascript:appUploadVoice('${wpsURL}','${time}')",null)
                                        javaScriptObject.closeLoading()
                                    }
                                }
                                override fun onFailure(
                                    request: PutObjectRequest?,
                                    clientException: ClientException?,
                                    serviceException: ServiceException?
                                ) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        javaScriptObject.showToast("文件上传阿里云失败，请稍后重试")
                                        // Closing the indicator here matches the earlier
                                        // showLoading, so it does not stay up after a failed
                                        // upload.
                                        javaScriptObject.closeLoading()
                                    }
                                }
                            }
                        )
                    }
                }
            })
        }
    }
}
