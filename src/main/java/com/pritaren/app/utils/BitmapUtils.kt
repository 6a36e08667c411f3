/*
 * Encodes bitmaps to JPEG, either once at full quality or repeatedly at falling quality until a
 * size limit is met.
 */
package com.pritaren.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

/**
 * 图片压缩与转换
 */
object BitmapUtils {

    /**
     * 按 JPEG 质量逐步压缩，直到不超过 maxSizeKb（KB），返回压缩后的图片
     */
    @JvmStatic
    fun compressImage(bitmap: Bitmap?, maxSizeKb: Int): Bitmap? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Size is counted in whole KB by integer division, and quality stops at 10. With maxSizeKb
        // 200, a 300KB result at quality 90 is reset and retried at 80, then 70, and so on.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * 图片转 JPEG 字节
     */
    @JvmStatic
    fun bitmapToByte(bitmap: Bitmap?): ByteArray {
        // A null bitmap gives an empty array rather than null.
        if (bitmap == null) return ByteArray(0)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return out.toByteArray()
    }
}
