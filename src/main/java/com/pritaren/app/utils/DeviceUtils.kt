/*
 * Reads app and process facts: version code and name, package name, whether the code runs in the
 * main process, and a release label for an SDK level. It also has one helper that keeps an
 * activity in immersive fullscreen. The package lookups catch failures and return fixed fallback
 * values instead of throwing. isMainProcess relies on the processName getter, which reads the
 * kernel's cmdline entry for the current pid.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class DeviceUtils {

    companion object{


        @JvmStatic
        fun getVersionCode(context: Context?): Int {
            // A null context returns 0 without a query, while a failed lookup returns 40, so the
            // two cases give different values.
            var versionCode: Int = 0
            try {
                if (context != null){
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    versionCode = packageInfo.versionCode
                }
            } catch (e: Exception) {
                return 40
            }
            return  versionCode
        }

        fun getVersionName(context: Context?): String {
            var versionName: String = ""
            try {
                // A null context gives an empty name and a failed lookup gives 1.0.0, so the two
                // cases can be told apart.
                if (context == null){
                    return ""
                }
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName
            } catch (e: Exception) {
                return "1.0.0"
            }
            return  versionName
        }

        fun getPackageName(context: Context): String {
            // This literal is returned only when getPackageInfo throws.
            var packageName = "com.common.myapplication"
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                if (!StringUtils.isNullOrEmpty("com.common.myapplication")) {
                    packageName = packageInfo.packageName
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return packageName
        }

        fun setPuppyScreenArrts(activity: Activity) {
            try {
                // At first only the navigation bar is hidden. On each visibility change, whatever
                // its value, the listener reapplies the full immersive-sticky flag set and
                // requests focus; any exception is swallowed.
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                activity.window.decorView.setOnSystemUiVisibilityChangeListener { change ->
                    //系统栏可见性变化时重新进入沉浸式全屏
                    activity.window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    activity.window.decorView.requestFocus()
                }
            } catch (ignore: java.lang.Exception) {
            }
        }


        //判断主进程的方法
        fun isMainProcess(context: Context): Boolean {
            // A secondary process named like package:suffix differs from the package name, and a
            // null processName also gives false.
            return context.packageName == processName
        }

        val processName: String?
            get() {
                var reader: BufferedReader? = null
                try {
                    // cmdline holds NUL-separated arguments with no newline, so readLine returns
                    // the whole entry; trimming chars <= ' ' strips the trailing NULs.
                    reader = BufferedReader(FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"))
                    var processName = reader.readLine()
                    if (processName != null) {
                        processName = processName.trim { it <= ' ' }
                    }
                    return processName
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                } finally {
                    try {
                        reader?.close()
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                    }
                }
                // Reached only after a Throwable; the reader is closed in finally on both paths.
                return null
            }

        /**
         * 获取系统版本号
         * @param sdkInt
         * @return
         */
        fun SDK_INT_TO_NAME(sdkInt: Int): String {
            // Levels without an entry fall back to the number itself, so 33 gives "33" and 20
            // gives "20".
            return when (sdkInt) {
                21 -> "5"
                22 -> "5.1"
                23 -> "6"
                24 -> "7"
                25 -> "7.1"
                26 -> "8"
                27 -> "8.1"
                28 -> "9"
                29 -> "10"
                30 -> "11"
                31 -> "12"
                32 -> "12.1"
                else -> sdkInt.toString()
            }
        }

    }


}
