/*
 * Measures and empties the app's internal and external cache directories. The external one counts
 * only while external storage is mounted. getTotalCacheSize sums both with getFolderSize and
 * formats the total with getFormatSize. clearAllCache runs both cleaners before its callback.
 */
package com.pritaren.app.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 应用缓存的统计与清理：内部缓存目录和外部缓存目录
 */
object DataCleanManager {

    interface ClearFinishCallBack {
        fun clearFinish()
    }

    /**
     * 缓存大小，格式化后的文字，如 "1.25MB"
     */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清除内部和外部缓存，完成后回调
     */
    @JvmStatic
    fun clearAllCache(context: Context?, callBack: ClearFinishCallBack?) {
        // The callback runs even when context is null and nothing was cleared.
        if (context != null) {
            cleanInternalCache(context)
            cleanExternalCache(context)
        }
        callBack?.clearFinish()
    }

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    @JvmStatic
    fun cleanInternalCache(context: Context) {
        deleteDir(context.cacheDir)
    }

    /**
     * 清除外部缓存 /mnt/sdcard/android/data/包名/cache
     */
    @JvmStatic
    fun cleanExternalCache(context: Context) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * 删除目录中的内容，目录本身保留
     */
    private fun deleteDir(dir: File?): Boolean {
        // A null or missing directory counts as already cleared.
        if (dir == null || !dir.exists()) return true
        if (dir.isDirectory) {
            // Subdirectories are emptied first so that their own delete can succeed; a null
            // listFiles result means nothing is deleted.
            dir.listFiles()?.forEach { child ->
                if (child.isDirectory) {
                    deleteDir(child)
                }
                child.delete()
            }
            // Returns true whatever the individual deletes returned.
            return true
        }
        // A plain file passed in is deleted itself.
        return dir.delete()
    }

    /**
     * 目录大小（字节）
     */
    @JvmStatic
    fun getFolderSize(file: File?): Long {
        // Null or missing gives 0, and a directory whose listFiles returns null also counts as 0.
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        var size = 0L
        file.listFiles()?.forEach { size += getFolderSize(it) }
        return size
    }

    /**
     * 字节数格式化为 B/KB/MB/GB/TB，保留两位小数
     */
    @JvmStatic
    fun getFormatSize(size: Double): String {
        // For example, 1536 bytes is 1.5 KB, under 1 MB, so the result is "1.50KB"; anything under
        // 1024 bytes gives "0K".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // The double goes through its string form, so rounding applies to the printed decimal
            // value.
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    /**
     * 字节数格式化
     */
    @JvmStatic
    fun getFormatSize(size: Long): String {
        return getFormatSize(size.toDouble())
    }
}
