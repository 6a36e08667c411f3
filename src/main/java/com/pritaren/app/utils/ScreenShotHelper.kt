/*
 * Detects screenshots by watching the external image media store. startListen registers a
 * ContentObserver on the main looper, and on each change handleChange queries the newest image.
 * The image is reported to the listener only when it is recent, was not reported last time, and
 * its path contains a screenshot keyword. stopListen unregisters the observer. startListen does
 * nothing while an observer is registered, so call stopListen before starting again.
 */
package com.pritaren.app.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * 截屏监听：监听系统相册新增的图片，文件名或路径像截屏时回调 onShot(路径)；
 * 没有读取相册的权限时回调 onShot("")，由页面提示开启权限
 */
class ScreenShotHelper private constructor(context: Context) {

    interface OnScreenShotListener {
        fun onShot(imagePath: String?)
    }

    companion object {
        /**
         * Matching is done against the lowercased path, so these keywords are lower case. A path
         * containing "Screenshots/Screenshot_1.png" matches "screenshot".
         */
        private val KEYWORDS = arrayOf(
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏", "截图"
        )

        /** 只处理最近 10 秒内加入的图片 */
        private const val MAX_AGE_SECONDS = 10L

        @JvmStatic
        fun newInstance(context: Context): ScreenShotHelper = ScreenShotHelper(context)
    }

    /**
     * Holding the application context keeps the registered observer from referencing an Activity
     * between startListen and stopListen.
     */
    private val appContext = context.applicationContext ?: context
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnScreenShotListener? = null
    /**
     * onChange can run more than once for the same image. Remembering the last reported path stops
     * the listener from being called twice for it.
     */
    private var lastPath: String? = null
    private var observer: ContentObserver? = null

    fun setListener(listener: OnScreenShotListener?) {
        this.listener = listener
    }

    fun startListen() {
        if (observer != null) return
        val contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                handleChange()
            }
        }
        observer = contentObserver
        appContext.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver
        )
    }

    fun stopListen() {
        observer?.let { appContext.contentResolver.unregisterContentObserver(it) }
        observer = null
    }

    @Suppress("DEPRECATION")
    private fun handleChange() {
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED)
        try {
            appContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                val dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED))
                // DATE_ADDED is stored in seconds, so the current time is converted from
                // milliseconds before comparing. An image added 12 s ago gives 12 > 10 and is
                // ignored.
                val now = System.currentTimeMillis() / 1000
                if (path.isNullOrEmpty() || now - dateAdded > MAX_AGE_SECONDS || path == lastPath) return
                val lower = path.lowercase()
                if (KEYWORDS.any { lower.contains(it) }) {
                    lastPath = path
                    listener?.onShot(path)
                }
            }
        } catch (e: SecurityException) {
            // 没有读取相册权限
            listener?.onShot("")
        }
    }
}
