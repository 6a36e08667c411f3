/*
 * Adapts the X5 WebView's chrome callbacks for a hybrid page. JavaScript alert and confirm become
 * native dialogs, page titles go to a listener, and full-screen video is moved into a separate
 * container. File-chooser requests are routed to photo, camera, video or document pickers. Each
 * picker first asks for permissions through PermissionUtils and then starts an activity for
 * result, while the page's pending callback waits in the shared companion field uploadMessage.
 * That callback is answered through restoreUri with the chosen URIs or through restoreNeiRong with
 * null, and both clear it, so it is answered at most once.
 */
package com.pritaren.app.utils

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.FileProvider

import com.dmcbig.mediapicker.PickerActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.hjq.permissions.XXPermissions
import com.pritaren.app.R
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The context is cast to Activity in several places. The video and full-screen paths use a hard
 * cast and throw ClassCastException for any other context. The picker launches use `as?` and
 * simply start nothing.
 */
open class MyWebChromeClient(
    var context: Context,
    var webView: BridgeWebView?,
    var videoContainer: FrameLayout? = null,
    var onReceivedTitle: WebViewOnReceivedTitle? = null,
) : WebChromeClient() {

    interface WebViewOnReceivedTitle {
        fun onReceivedTitle(title: String?)
    }

    companion object {
        @JvmField
        var uploadMessage: ValueCallback<Array<Uri>>? = null
        /**
         * Holds the temp file made for the latest camera capture, so the file outlives
         * startCamera. Each new capture replaces it.
         */
        var cameraFileUrl: File? = null
        /**
         * Set by onShowFileChooser when the page accepts PDF. showAllOptions uses its own
         * parameter of the same name, not this field.
         */
        var onlyShowPdf = false
        /**
         * When true, a chooser request that matches none of the earlier type branches opens the
         * photo picker directly. startPictures resets it after launching, so it affects one
         * request only.
         */
        var onlyShowPhotos = false
        /**
         * Cap on photo selection in multiple mode. Single mode always passes 1 instead.
         */
        var maxNumber = 9
    }

    interface OnCustomeView {
        fun onShowCustomView(view: View?)
        fun onHideCustomView()
    }

    /**
     * true makes showing and hiding video flip the screen orientation. false swaps the window's
     * full-screen flags instead.
     */
    var videoHorizontalScreen = true
    val STORAGE = arrayOf(
        READ_EXTERNAL_STORAGE,
        WRITE_EXTERNAL_STORAGE,
        CAMERA
    )

    /**
     * Returning true tells the WebView this method answers the JsResult. The page's confirm() then
     * resolves true through OK via result.confirm() or false through Cancel via result.cancel().
     */
    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        val builder = AlertDialog.Builder(
            context
        )
        builder.setTitle("待选择的对话框")
        builder.setMessage(message)
        builder.setPositiveButton(
            android.R.string.ok,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    result.confirm()
                }
            }
        )
        builder.setNegativeButton(
            android.R.string.cancel,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    result.cancel()
                }
            }
        )
        // Without this, back or an outside tap could dismiss the dialog and leave the JsResult
        // unanswered.
        builder.setCancelable(false)
        builder.create()
        builder.show()
        return true
    }

    //WebView加载页面时会调用 js 的 alert()方法，如果不复写默认使用系统实现，也可以自定义样式
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        //回到UI线程更新UI
        (context as? Activity)?.runOnUiThread {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("提示对话框")
            builder.setMessage(message)
            builder.setPositiveButton(
                android.R.string.ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        result.confirm()
                    }
                })
            builder.setCancelable(false)
            builder.create()
            // If the activity is finishing, the alert is confirmed instead of shown, so the page's
            // script still gets its answer.
            if (!(context as? Activity)?.isFinishing!!) {
                builder.show()
            } else {
                result.confirm()
            }
        }
        // A non-Activity context cannot take the UI-thread dialog path above, so the alert is
        // confirmed at once.
        if (context !is Activity) {
            result.confirm()
        }
        return true
    }

    //获取网页title
    override fun onReceivedTitle(view: WebView?, title: String?) {
        //通过回调接口将标题传给用户，
        onReceivedTitle?.onReceivedTitle(title)
        // The listener runs before the base implementation, so it sees every title, including
        // null.
        super.onReceivedTitle(view, title)
    }

    /**
     * Must be set before a video enters full screen, because handleShowView and handleHideView
     * both read it on each call.
     */
    fun setVideoHorizontal(videoHorizontalScreen: Boolean) {
        this.videoHorizontalScreen = videoHorizontalScreen
    }

    /**
     * 视频播放相关的方法
     * 显示自定义View
     *
     * @param view
     * @param callback
     * @param requestedOrientation
     */
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback) {
        // The container swap happens before the base class is told the custom view is shown.
        handleShowView(view)
        super.onShowCustomView(view, callback)
    }

    /**
     * 显示自定义View
     *
     * @param view
     * @param callback
     */
    override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // Routes through the three-argument overload, so both show paths share handleShowView.
        onShowCustomView(view, 1, callback)
        super.onShowCustomView(view, callback)
    }

    /**
     * 隐藏自定义View
     */
    override fun onHideCustomView() {
        // Restores the WebView and empties the container before the base class handles the hide.
        handleHideView()
        super.onHideCustomView()
    }

    /**
     * 处理显示自定义View的具体流程
     *
     * @param view
     */
    fun handleShowView(view: View) {
        // In rotation mode, fullScreen flips the orientation. Otherwise the FORCE_NOT_FULLSCREEN
        // flag is swapped for FULLSCREEN, and handleHideView swaps it back.
        if (videoHorizontalScreen) {
            fullScreen()
        } else {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        webView?.visibility = View.GONE
        //显示自定义视图容器
        videoContainer?.visibility = View.VISIBLE
        //把自定义View添加进自定义容器中
        (view.parent as? ViewGroup)?.removeView(view)
        // The removal just above is required: addView throws IllegalStateException if the view
        // still has a parent.
        videoContainer?.addView(view)
    }

    /**
     * 处理隐藏View的具体流程
     */
    fun handleHideView() {
        // Calling fullScreen again undoes the flip made on show. For example, portrait becomes
        // landscape when the video opens and returns to portrait when it closes.
        if (videoHorizontalScreen) {
            fullScreen()
        } else {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        webView?.visibility = View.VISIBLE
        videoContainer?.visibility = View.GONE
        //释放资源
        videoContainer?.removeAllViews()
    }

    /**
     * This is a toggle, not a fixed mode. A current portrait orientation requests landscape, and
     * anything else, including landscape or undefined, requests portrait.
     */
    fun fullScreen() {
        val activity = context as Activity
        //切换横竖屏
        activity.requestedOrientation = if ((activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        view?.requestFocus()
    }

    /**
     * The callback is stored first so that every branch can answer it later, including permission
     * refusal and dialog cancel. The method always returns true and claims the request, so with
     * null params no picker opens and the callback stays stored.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        mWebView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?,
    ): Boolean {
        uploadMessage = filePathCallback
        fileChooserParams?.let {
            // Derives the mode. Capture enabled gives "Camera", and mode 1 overrides it to "mul".
            // For example, a capture request with mode 1 becomes "mul" and skips the camera
            // branch.
            var type = if (it.isCaptureEnabled) "Camera" else ""
            if (it.mode == 1) {
                type = "mul"
            }
            val acceptTypes = it.acceptTypes.toMutableList()
            if (acceptTypes.contains("application/pdf")) {
                onlyShowPdf = true
                // For example, accept ["application/pdf"] in mode 1 calls showAllOptions(true,
                // true, true, true): a menu with a file item, multiple photos and the PDF picker.
                showAllOptions(true, "mul" == type, true, "mul" == type)
            } else if (acceptTypes.contains("*/*")) {
                onlyShowPdf = false
                showAllOptions(true, "mul" == type, false, "mul" == type)
            } else if ("Camera" == type) {
                if (it.acceptTypes.contains("video/*")) {
                    //录像
                    recordVideo()
                } else {//拍照
                    startCamera()
                }
            } else if (acceptTypes.contains("file/*")) {
                selectFiles("mul" == type)
            } else if (acceptTypes.contains("file/pdf")) {
                openFilePicker()
            } else if (onlyShowPhotos) {
                // Passes maxNumber, 9 by default, for multiple selection, or 1 for a single photo.
                startPictures(if ("mul" == type) maxNumber else 1)
            } else {
                // The fallback uses the menu without a file item and passes null for onlyShowPdf.
                showAllOptions(false, "mul" == type, null, "mul" == type)
            }
        }
        return true
    }

    /**
     * Menu indexes map to 0 photos, 1 camera and 2 file. showFile picks the longer array. Backing
     * out fires ReOnCancelListener, which answers the callback with null; choosing an item leaves
     * the callback for the started picker to answer.
     */
    open fun showAllOptions(
        showFile: Boolean,
        multiple: Boolean,
        onlyShowPdf: Boolean?,
        fileMultiple: Boolean?
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setOnCancelListener(ReOnCancelListener())
        builder.setItems(if (showFile) R.array.allOptions else R.array.options) { _, which ->
            if (which == 0) {//图片
                if (multiple) {
                    startPictures(maxNumber)
                } else {
                    startPictures(1)
                }
            }
            if (which == 1) {//拍照
                startCamera()
            }
            if (which == 2) {//文件
                // With null, as passed from the onShowFileChooser fallback, item 2 starts nothing.
                onlyShowPdf?.let {
                    if (it) {
                        openFilePicker()
                    } else {
                        selectFiles(fileMultiple)
                    }
                }
            }
        }
        builder.show()
    }

    /**
     * Opens the system content picker for any MIME type. CATEGORY_OPENABLE limits it to URIs that
     * can be opened as streams.
     */
    open fun selectFiles(fileMultiple: Boolean?) {
        PermissionUtils.getPermissionsWithDenied(
            context, "存储权限", "「选择文件」功能将会申请获取您设备存储权限，用于上传文件",
            object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(all: Boolean) {
                    if (all) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        // Only an explicit true allows multiple files, so null means single
                        // selection.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileMultiple == true)
                        (context as? Activity)?.startActivityForResult(
                            intent,
                            Global.REQUEST_CODE_PICK_ALL_FILE
                        )
                    } else {
                        // A partial grant is treated like a refusal: the page's callback receives
                        // null.
                        restoreNeiRong()
                    }
                }
            },
            object : PermissionUtils.OnDeniedPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    restoreNeiRong()
                }
            },
            WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Follows the same flow as selectFiles but allows only one PDF. It shares the request code
     * REQUEST_CODE_PICK_ALL_FILE with selectFiles.
     */
    fun openFilePicker() {
        PermissionUtils.getPermissionsWithDenied(
            context, "存储权限", "「选择文件」功能将会申请获取您设备存储权限，用于上传文件",
            object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(all: Boolean) {
                    if (all) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "application/pdf"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                        (context as? Activity)?.startActivityForResult(
                            intent,
                            Global.REQUEST_CODE_PICK_ALL_FILE
                        )
                    } else {
                        restoreNeiRong()
                    }
                }
            }, object : PermissionUtils.OnDeniedPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    restoreNeiRong()
                }
            }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
        )
    }

    /**
     * The parameter shadows the companion's maxNumber. For example, the multiple branch of
     * showAllOptions passes 9, and the single branch passes 1.
     */
    fun startPictures(maxNumber: Int) {
        PermissionUtils.getPermissionsWithDenied(
            context, "存储权限", "「选择照片」功能将会申请获取您设备存储权限，用于上传图片",
            object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(all: Boolean) {
                    if (all) {
                        val intent = Intent(context, PickerActivity::class.java)
                        intent.putExtra("select_mode", 101);
                        // 180 * 1024 * 1024 gives 188,743,680 bytes, a 180 MiB size cap. The Long
                        // suffix keeps the extra typed as Long.
                        intent.putExtra("max_select_size", 180 * 1024 * 1024L);
                        intent.putExtra("max_select_count", maxNumber);
                        (context as? Activity)?.startActivityForResult(
                            intent,
                            Global.REQUEST_CODE_SCAN_IMAGE
                        )
                        // Reset only after a successful launch. If permissions are refused,
                        // onlyShowPhotos stays true for the next request.
                        onlyShowPhotos = false
                    } else {
                        restoreNeiRong()
                    }
                }
            }, object : PermissionUtils.OnDeniedPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    restoreNeiRong()
                }
            }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE
        )
    }

    /**
     * RECORD_AUDIO is requested along with storage and camera, because the recorded video includes
     * sound.
     */
    fun recordVideo() {
        PermissionUtils.getPermissionsWithDenied(
            context, "存储权限和相机权限", "「视频」功能将会申请获取您的存储权限和相机权限，用于拍摄和上传视频",
            object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(all: Boolean) {
                    if (all) {
                        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                        // EXTRA_DURATION_LIMIT is given in seconds, so recording stops after 10
                        // seconds.
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
                        (context as? Activity)?.startActivityForResult(intent, Global.VIDEO_REQUEST)
                    } else {
                        restoreNeiRong()
                    }
                }
            }, object : PermissionUtils.OnDeniedPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    restoreNeiRong()
                }
            }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO
        )
    }

    /**
     * The camera writes the full photo into a file made in advance. That file is exposed through
     * FileProvider, and its path is kept in cameraFileUrl.
     */
    fun startCamera() {
        PermissionUtils.getPermissionsWithDenied(
            context, "存储权限和相机权限", "「相机」功能将会申请获取您设备存储权限和相机权限，用于拍摄和上传图片",
            object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(all: Boolean) {
                    if (all) {
                        try {
                            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // 临时授权
                                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            }
                            // A new file is created for each capture, so an earlier photo is not
                            // overwritten.
                            cameraFileUrl = createImageFile()
                            cameraFileUrl?.let {
                                takePictureIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(
                                        context,
                                        context.packageName + ".fileprovider",
                                        it
                                    )
                                )
                                (context as? Activity)?.startActivityForResult(
                                    takePictureIntent,
                                    Global.REQUEST_CODE_IMAGE_CAPTURE
                                )
                            }
                        } catch (e: Exception) {
                            // Catches IOException from file creation and IllegalArgumentException
                            // from getUriForFile when the authority does not cover the file.
                            // Either failure answers the page with null.
                            e.printStackTrace()
                            restoreNeiRong()
                        }
                    } else {
                        restoreNeiRong()
                    }
                }
            }, object : PermissionUtils.OnDeniedPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    restoreNeiRong()
                }
            }, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA
        )
    }

    /**
     * Names follow "JPEG_yyyyMMdd_HHmmss_", and createTempFile adds random characters before
     * ".jpg", so two shots in the same second still get different files. If getExternalFilesDir
     * returns null, createTempFile falls back to the default temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        )
    }

    /**
     * Answers null, meaning nothing was chosen, and clears the field. A second call finds null and
     * does nothing.
     */
    fun restoreNeiRong() {
        if (uploadMessage != null) {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /**
     * Delivers the picked URIs and clears the field. A null array is passed through and reads to
     * the page like a cancel.
     */
    fun restoreUri(uri: Array<Uri>?) {
        if (uploadMessage != null) {
            uploadMessage?.onReceiveValue(uri)
            uploadMessage = null
        }
    }

    /***
     * 取消dialog默认操作
     */
    inner class ReOnCancelListener : DialogInterface.OnCancelListener {
        /**
         * Runs only when the menu is dismissed by back or an outside tap, not when an item is
         * tapped.
         */
        override fun onCancel(dialogInterface: DialogInterface) {
            restoreNeiRong()
        }
    }

    /**
     * Shows the current page's host, for example host h produces "h 请求使用麦克风或相机". With no URL, only
     * the text after the leading space is shown.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        try {
            if (request == null) return
            AlertDialog.Builder(context)
                .setMessage(webView?.url?.let { Uri.parse(it).host }.orEmpty() + " 请求使用麦克风或相机")
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    request.grant(request.resources)
                    // The web request is granted first. Then runtime permissions for the
                    // microphone or camera are asked for without a result callback, so the grant
                    // does not wait for the user's answer.
                    request.resources?.forEach {
                        if (it == "android.webkit.resource.AUDIO_CAPTURE") {
                            XXPermissions.with(context)
                                .permission(android.Manifest.permission.RECORD_AUDIO).request(null)
                        } else if (it == "android.webkit.resource.VIDEO_CAPTURE") {
                            XXPermissions.with(context).permission(CAMERA).request(null)
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .setCancelable(false)
                .show()

        } catch (e: Exception) {
            // Failures, such as a context that cannot show a dialog, are only logged. In that case
            // the request gets neither grant nor deny.
            e.printStackTrace()
        }
    }
}
