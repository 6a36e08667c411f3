/*
 * Downloads a URL into a file with OkHttp and reports the outcome through DownLoadCallBack or a
 * progress listener. Each public entry point checks its inputs, picks a target under
 * Global.documentUrl and hands off to the private download. That method enqueues the request on a
 * shared client, streams the body to disk, and calls a (success, file) lambda on OkHttp's worker
 * thread. downloadFile2SDcard also copies the finished file into the public Documents collection
 * through FileUtils, and downloadNewVersion opens the finished APK for install.
 */
package com.pritaren.app.utils

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件下载：回调在下载线程上执行，界面操作由调用方切回主线程
 */
class DownLoadUtil {
    companion object {

        interface DownLoadCallBack {
            fun callBack(finish: Boolean)
        }

        /**
         * One client, created on first use, serves every download, so all calls share its
         * connection pool and dispatcher.
         */
        private val client: OkHttpClient by lazy { OkHttpClient() }

        /**
         * 下载到本地文件目录 Global.documentUrl 下，文件名 fileName
         */
        fun downloadFile2Local(context: Context?, url: String?, fileName: String?, callBack: DownLoadCallBack?) {
            if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                callBack?.callBack(false)
                return
            }
            // The file lands directly in documentUrl, and FileOutputStream overwrites any existing
            // file with the same name.
            download(url, File(Global.documentUrl, fileName), null) { success, _ ->
                callBack?.callBack(success)
            }
        }

        /**
         * 下载后保存到手机的下载目录（文件管理--Download）
         */
        fun downloadFile2SDcard(
            context: Context?,
            url: String?,
            dirName: String?,
            fileName: String?,
            callBack: DownLoadCallBack?
        ) {
            // Unlike downloadFile2Local, this method needs a context because the copy into
            // Documents uses it. A null dirName writes straight into documentUrl.
            if (context == null || url.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                callBack?.callBack(false)
                return
            }
            val dir = File(Global.documentUrl, dirName ?: "")
            // Because && short-circuits, the copy into Documents runs only after a successful
            // download, and the callback reports true only if both steps succeed.
            download(url, File(dir, fileName), null) { success, file ->
                callBack?.callBack(success && FileUtils.insertFileToDocument(context, file, fileName))
            }
        }

        /**
         * 下载新版本安装包，报告进度，下载完成后打开安装
         */
        fun downloadNewVersion(context: Context, url: String?, progressChange: FileUtils.OnProgressChange?) {
            if (url.isNullOrEmpty()) return
            // The name is fixed, so every update download replaces the previous update.apk.
            val apkFile = File(Global.documentUrl, "update.apk")
            download(url, apkFile, progressChange) { success, file ->
                if (success) {
                    IntentUtil.startActionFile(context, file, IntentUtil.APK_TYPE)
                }
            }
        }

        private fun download(
            url: String,
            target: File,
            progressChange: FileUtils.OnProgressChange?,
            result: (Boolean, File) -> Unit
        ) {
            // Request.Builder.url throws IllegalArgumentException for a string that isn't an http
            // or https URL. That failure is reported at once on the calling thread, not on
            // OkHttp's thread.
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                result(false, target)
                return
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    result(false, target)
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body
                    // A non-2xx status or a missing body counts as failure. The response is closed
                    // first to release its connection.
                    if (!response.isSuccessful || body == null) {
                        response.close()
                        result(false, target)
                        return
                    }
                    try {
                        target.parentFile?.mkdirs()
                        // contentLength is -1 when the server sends no length, which turns off
                        // progress reports inside the loop.
                        val total = body.contentLength()
                        var read = 0L
                        var lastProgress = -1
                        body.byteStream().use { input ->
                            FileOutputStream(target).use { output ->
                                val buffer = ByteArray(8 * 1024)
                                while (true) {
                                    val len = input.read(buffer)
                                    if (len == -1) break
                                    output.write(buffer, 0, len)
                                    read += len
                                    if (progressChange != null && total > 0) {
                                        // This is Long arithmetic followed by truncation: 4,096 of
                                        // 8,192 bytes gives 50. A callback fires only when the
                                        // whole percent changes, so there are at most 101 calls
                                        // per download.
                                        val progress = (read * 100 / total).toInt()
                                        if (progress != lastProgress) {
                                            lastProgress = progress
                                            progressChange.onProgress(progress, target)
                                        }
                                    }
                                }
                            }
                        }
                        // Listeners always get a final 100, including downloads of unknown length
                        // that never reported inside the loop.
                        if (progressChange != null && lastProgress != 100) {
                            progressChange.onProgress(100, target)
                        }
                        result(true, target)
                    } catch (e: IOException) {
                        result(false, target)
                    } finally {
                        // This runs on both the success path and the IOException path, so the
                        // response is closed once streaming has started.
                        response.close()
                    }
                }
            })
        }
    }
}
