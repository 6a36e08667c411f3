/*
 * Sets up a Tencent X5 BridgeWebView and offers a confirm-then-save flow for images. initSetting
 * installs a download listener that sends http/https downloads either to the in-app
 * OpenFileActivity or to an external ACTION_VIEW intent. It also exposes one JavaScript bridge
 * under three names and applies cache, storage, zoom and user-agent options. saveImg asks the
 * user, requests storage permissions, downloads the image through GlideUtils, writes it into
 * Global.documentUrl and refreshes the gallery. The two functions share no state.
 */
package com.pritaren.app.utils

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.activity.common.OpenFileActivity
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import java.io.File
import java.io.FileInputStream
import org.jetbrains.anko.internals.AnkoInternals

/**
 *    desc   : Webview的配置
 */
object MyWebSettings {

    /**
     * 浏览器设置
     */
    fun initSetting(context: Context, mWebView: BridgeWebView?, javaScriptCallBack: JavaScriptObject.JavaScriptCallBack? = null) {
        // 下载监听
        mWebView?.setDownloadListener(object : DownloadListener {
            // URLs with any other scheme, such as blob: or data:, fall through and are silently
            // ignored.
            override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    var fileName = ""
                    if (!TextUtils.isEmpty(contentDisposition)) {
                        // Example: "attachment; filename=report.pdf" splits into "attachment" and
                        // " filename=report.pdf", and splitting that on "=" gives "report.pdf".
                        // Surrounding quotes are kept. The loop stops at the first part that
                        // mentions filename, even if that part has no value.
                        val split = contentDisposition.split(";").toTypedArray()
                        for (i in split.indices) {
                            if (split[i].contains("filename", ignoreCase = true)) {
                                val strs = split[i].split("=").toTypedArray()
                                if (strs.size > 1) fileName = strs[1]
                                break
                            }
                        }
                    }
                    // This is a case-sensitive substring test, so ".PDF" takes the else branch. A
                    // missing header leaves fileName empty, and the download also opens
                    // externally.
                    if (fileName.contains(".pdf")) {
                        val request = URLUtils.URLRequest(url)
                        // PDFs open in an external app only when the parsed query has appDownload
                        // exactly "true". Otherwise OpenFileActivity receives the URL under the
                        // extra key "url".
                        if (request != null && !TextUtils.isEmpty(request["appDownload"]) && request["appDownload"] == "true") {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } else {
                            AnkoInternals.internalStartActivity(context, OpenFileActivity::class.java, arrayOf("url" to url))
                        }
                    } else
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        })
        // Each name gets its own JavaScriptObject, but all three share the same context, WebView
        // and callback. Pages may call the bridge under any of the three names.
        mWebView?.addJavascriptInterface(JavaScriptObject(context, mWebView, javaScriptCallBack), "ydwf")
        mWebView?.addJavascriptInterface(JavaScriptObject(context, mWebView, javaScriptCallBack), "sevenhduObj")
        mWebView?.addJavascriptInterface(JavaScriptObject(context, mWebView, javaScriptCallBack), "PRITAREN")

        mWebView?.settings?.apply {
            setAppCacheEnabled(true)//开启H5缓存
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true// 设置JavaScript可用
            allowContentAccess = true // 是否可访问Content Provider的资源
            databaseEnabled = true // 开启 database storage API 功能
            setGeolocationEnabled(true)// 开启Geolocation
            allowFileAccess = true// 启用或禁止WebView访问文件数据
            setSupportZoom(true)// 支持缩放
            loadsImagesAutomatically = true// 是否加载图片
            mediaPlaybackRequiresUserGesture = true
            // The platform constant is used, and only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 混合内容只允许图片、音视频，不加载脚本
            // The app marker and version are appended to the current string, so calling
            // initSetting twice on the same WebView appends them twice.
            userAgentString = userAgentString + " v_android_app/vzhuli/v_new_app/" + DeviceUtils.getVersionName(context)
            domStorageEnabled = true
            // 8 * 1024 * 1024 gives 8,388,608 bytes.
            setAppCacheMaxSize(8 * 1024 * 1024.toLong())   // 设置缓冲大小，我设的是8M
            setAppCachePath(context.applicationContext.getDir("cache", Context.MODE_PRIVATE).path)
            setAppCacheEnabled(true)
            textZoom = 100
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // Remote debugging follows the APK's debuggable flag, so non-debuggable builds keep it
        // off.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        mWebView?.setWebChromeClientExtension(object : ProxyWebChromeClientExtension() {})
    }

    /** 保存图片到相册 */
    fun saveImg(context: Context, url: String?) {
        val dialog = AlertDialog.Builder(context)
        dialog.setMessage("是否保存图片到本地")
        dialog.setPositiveButton("确定") { dialog, which ->
            if (!url.isNullOrEmpty()) {
                PermissionUtils.getPermissions(context, "存储权限", "「保存到相册」功能将会申请获取您设备外部存储权限，用于将图片保存到相册", object : PermissionUtils.OnGrantedPermissionCallback {
                    override fun onGranted(all: Boolean) {
                        // If any permission is refused, nothing is downloaded and no toast is
                        // shown.
                        if (all) { // 下载并保存图片
                            GlideUtils.downLoad(context, url, object : GlideUtils.Companion.PreLoadCallBack {
                                override fun callBack(file: File?) {
                                    // A null file from the download also ends silently, without a
                                    // toast.
                                    file?.let {
                                        // The timestamp gives each save a distinct name unless two
                                        // saves fall in the same millisecond.
                                        val fileName = "PritaRen" + System.currentTimeMillis() + ".png"
                                        val success = FileUtils.saveFileToLocal(FileInputStream(it), null, Global.documentUrl, fileName, null)
                                        FileUtils.updateImageGallery(context, File(Global.documentUrl, fileName))
                                        // Any result other than true, including null, reports
                                        // failure.
                                        ToastUtils.showToastPost(context, if (success == true) "保存成功" else "保存失败")
                                    }
                                }
                            })
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        // Cancel only dismisses the dialog.
        dialog.setNegativeButton("取消") { dialog, which -> }
        dialog.show()
    }

}
