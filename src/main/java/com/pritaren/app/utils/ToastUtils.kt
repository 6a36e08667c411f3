/*
 * Toast helpers. showToast makes a new short toast on each call. showToastPost posts that same
 * call to the main looper, so it can be used from any thread. showSingleToast keeps one Toast in a
 * shared field and cancels it before showing the next, so rapid messages replace each other
 * instead of queueing. The fixed-message helpers go through showSingleToast. A null context makes
 * every method return without showing anything.
 */
package com.pritaren.app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toast 提示
 */
class ToastUtils {
    companion object {
        /**
         * Shared by all callers; only showSingleToast reads or replaces it.
         */
        private var singleToast: Toast? = null

        /**
         * 短时间提示
         */
        @JvmStatic
        fun showToast(context: Context?, msg: String?) {
            if (context == null) return
            Toast.makeText(context, msg ?: "", Toast.LENGTH_SHORT).show()
        }

        /**
         * 切回主线程再提示，子线程中也可调用
         */
        @JvmStatic
        fun showToastPost(context: Context?, msg: String?) {
            if (context == null) return
            Handler(Looper.getMainLooper()).post {
                showToast(context, msg)
            }
        }

        /**
         * 只保留一个 Toast：新的提示取消上一个
         */
        @JvmStatic
        fun showSingleToast(context: Context?, msg: String?, duration: Int) {
            if (context == null) return
            singleToast?.cancel()
            // The application context is used so the stored toast does not keep an Activity
            // reachable after that Activity closes.
            singleToast = Toast.makeText(context.applicationContext ?: context, msg ?: "", duration)
            singleToast?.show()
        }

        /**
         * saletype 为 4 的用户无法使用该功能
         */
        @JvmStatic
        fun showToastSaleType4(context: Context?) {
            showSingleToast(context, "抱歉，您暂时无法使用该功能。", Toast.LENGTH_SHORT)
        }

        /**
         * 没有该功能的权限
         */
        @JvmStatic
        fun showToastNoPermission(context: Context?) {
            showSingleToast(context, "抱歉，您暂无该功能权限。", Toast.LENGTH_SHORT)
        }
    }
}
