/*
 * Companion helpers that build and fire Android intents: open a file in an external viewer,
 * compose an SMS, open the dialer, check whether a package or an app market is installed, launch
 * another app and open this app's market page. Each method starts its activity directly on the
 * given context. gotoMarket runs isHaveMarket first, and openAppInMarket passes the app's own
 * package name to gotoMarket.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

class IntentUtil {

    /**
     * Reports the outcome of openApp; neither method is called when a null callback is passed.
     */
    interface OpenAppFailCallBack {
        fun successCallBack()
        fun failCallBack()
    }

    companion object {

        /**
         * MIME type strings usable as the type argument of startActionFile.
         */
        val WORD_TYPE = "application/msword"//doc
        val PPT_TYPE = "application/vnd.ms-powerpoint"//ppt
        val EXCEL_TYPE = "application/vnd.ms-excel"//xls
        val PDF_TYPE = "application/pdf"//pdf
        val APK_TYPE = "application/vnd.android.package-archive"//apk

        const val WEB_QIBAIDU = "http://app.qq.com/#id=detail&appid=YOUR_APP_ID"//腾讯
        const val YING_YONG_BAO = "com.tencent.android.qqdownloader"

        /**
         * 路径 打开文件
         */
        fun startActionFile(context: Context?, f: File, type: String?) {
            if (context == null) return
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            var uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                uri = FileProvider.getUriForFile(
                    context,
                    DeviceUtils.getPackageName(context) + ".fileprovider",
                    f
                )
            } else {
                // NEW_TASK lets a non-activity context start the viewer.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                uri = Uri.fromFile(File(f.absolutePath))
            }
            intent.setDataAndType(uri, type)
            context.startActivity(intent)
        }

        fun send(context: Context, smsBody: String?) {
            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.putExtra("sms_body", smsBody)
            // Opens the messaging app with the body prefilled and no recipient.
            sendIntent.type = "vnd.android-dir/mms-sms"
            context.startActivity(sendIntent)
        }

        fun sendSmsWithPhone(context: Context, smsBody: String?, number: String) {
            val sendIntent = Intent(Intent.ACTION_SENDTO)
            // SENDTO with an smsto: URI addresses the message to the given number in the composer.
            sendIntent.data = Uri.parse("smsto:$number")
            sendIntent.putExtra("sms_body", smsBody)
            context.startActivity(sendIntent)
        }

        fun callphone(context: Context, phone: String) {
            // ACTION_VIEW on a tel: URI only opens the dialer with the number filled in; it places
            // no call, so no CALL_PHONE permission is needed.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("tel:" + phone)
                )
            )
        }

        @JvmStatic
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager
            return try {
                // Only whether NameNotFoundException is thrown matters; the returned package info
                // is discarded.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * 启动应用：成功或失败时通过回调通知
         */
        @SuppressLint("QueryPermissionsNeeded")
        fun openApp(context: Context, packName: String?, openAppFailCallBack: OpenAppFailCallBack?) {
            try {
                val packageManager = context.packageManager
                // A null packName throws at !! and, like any exception from starting the activity,
                // ends in failCallBack rather than reaching the caller.
                context.startActivity(packageManager.getLaunchIntentForPackage(packName!!))
                openAppFailCallBack?.successCallBack()
            } catch (e: Exception) {
                if (openAppFailCallBack != null) {
                    openAppFailCallBack.failCallBack()
                }
            }
        }

        /**
         * 打开当前应用商店
         *
         * @param context
         */
        fun openAppInMarket(context: Context?) {
            if (null == context) {
                return
            }
            val packageName = context.packageName
            gotoMarket(context, packageName)
        }

        /**
         * 调转应用市场
         *
         * @param context
         * @param pck
         */
        fun gotoMarket(context: Context, pck: String) {
            if (!isHaveMarket(context)) {
                Toast.makeText(context, "没有检测到任何应用市场！", Toast.LENGTH_SHORT).show()
                return
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$pck")
            }
            // Even with a market present, the intent is started only if some activity resolves it;
            // otherwise nothing happens and no toast is shown.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        /**
         * 判断设备是否有应用市场
         *
         * @param context
         * @return
         */
        fun isHaveMarket(context: Context): Boolean {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // An empty id is enough here, since only whether any activity handles the market
            // scheme matters.
            intent.data = Uri.parse("market://details?id=")
            val resolveInfoList =
                context.packageManager.queryIntentActivities(intent, 0)
            return resolveInfoList.size > 0
        }

        fun jumpWXKF(context: Context?, url: String) {
        }

        fun jumpWXMiniProgram(context: Context?, path: String) {
        }
    }
}
