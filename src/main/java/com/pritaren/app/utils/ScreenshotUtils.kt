/*
 * Draws the activity's decor view into a new ARGB_8888 bitmap and derives a half-size thumbnail
 * from it for a popup. Both methods return null when there is no activity or window, or when the
 * view has no size yet.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/**
 * 当前页面截图（页面内容，不含系统状态栏）
 */
object ScreenshotUtils {

    /**
     * 整个页面的截图
     */
    @JvmStatic
    fun screenshotBitmap(activity: Activity?): Bitmap? {
        val view = activity?.window?.decorView ?: return null
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The canvas is filled white first, so transparent areas of the view come out white in the
        // bitmap instead of transparent.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 截图弹窗里显示的缩略图：整页截图缩小到一半
     */
    @JvmStatic
    fun screenshotForPopBitmap(activity: Activity?): Bitmap? {
        val bitmap = screenshotBitmap(activity) ?: return null
        // A 1080x1920 capture becomes 540x960. coerceAtLeast(1) stops a 1-pixel-wide view from
        // producing width 0, which createScaledBitmap rejects.
        val width = (bitmap.width / 2).coerceAtLeast(1)
        val height = (bitmap.height / 2).coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
