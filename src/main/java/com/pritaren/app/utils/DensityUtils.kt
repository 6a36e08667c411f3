/*
 * Collects Android helpers in one companion object: dp/px conversion, screen and system-bar sizes,
 * a device-id check, app-store launching and status-bar styling. Screen width and height come from
 * the context's DisplayMetrics via initDisplayMetrics, are held in sDisplayMetrics, and are cached
 * in screenWidth and screenHeight after the first nonzero read. The store helpers chain together:
 * getMarketPackage picks a store package from the brand, gotoMarketWithPackage checks it is
 * installed with isAvilible, and openAppInMarket launches it and reports the result through
 * OpenMarket.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import java.util.Locale

class DensityUtils {

    companion object{

        var falt = false

        /**
         * Holds the last metrics fetched by initDisplayMetrics; it stays null until that runs, or
         * after it runs with a null context.
         */
        private var sDisplayMetrics: DisplayMetrics? = null

        /**
         * Uses the context's own display on API 30+ and the WindowManager default display before
         * that; a null context gives null.
         */
        fun getRotation(context: Context?): Int? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context?.display?.rotation
            } else {
                ((context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation)
            }

        }


        /**
         * Truncates instead of rounding: at density 2.75, 16dp is 44.0 → 44 and 15dp is 41.25 →
         * 41. A null context yields 0.
         */
        fun dip2px(context: Context?, dpValue: Float): Int {
            if (context != null){
                val scale = context.resources.displayMetrics.density
                return (dpValue * scale).toInt()
            }

            return 0
        }

        fun px2dip(context: Context?, pxValue: Float): Int {
            if (context != null){
                val scale = context.resources.displayMetrics.density
                // Adding 0.5 before toInt rounds to nearest: at density 3.0, 100px is 33.33 + 0.5
                // → 33 and 101px is 33.67 + 0.5 → 34.
                return (pxValue / scale + 0.5f).toInt()
            }
            return 0
        }
        @Deprecated(
            level = DeprecationLevel.WARNING,
            message = "除设置折叠屏全屏显示页面外，禁止再使用该方法"
        )
        fun getDisplayWidth(context: Context?): Int {

            // Zero means not yet measured, so a zero result is retried on the next call; once
            // nonzero, the value is never refreshed, even after rotation.
            if (screenWidth == 0) {
                initDisplayMetrics(context)
                screenWidth = sDisplayMetrics?.widthPixels ?: 0
            }
            return screenWidth
        }

        fun getDisplayHeight(context: Context): Int {
            // Cached separately from screenWidth, but each first read re-fetches sDisplayMetrics,
            // so width and height may come from different contexts.
            if (screenHeight == 0) {
                initDisplayMetrics(context)
                screenHeight = sDisplayMetrics?.heightPixels ?: 0
            }
            return screenHeight
        }

        private var screenHeight: Int = 0

        /**
         * 获取屏幕高度含statusbar + NavigationBar
         */
        fun getDisplayHeightWidthStatusBarAndNavigationBar(context: Context): Int {
            // Only an Activity can measure the navigation bar, so other contexts get display
            // height plus status bar alone.
            return if (context is Activity) {
                getDisplayHeight(context) + getStatusBarHeight(context) + getNavigationBarHeight(
                    context
                )
            } else {
                getDisplayHeight(context) + getStatusBarHeight(context)
            }
        }

        /**
         * 获取屏幕状态高度
         */
        fun getStatusBarHeight(context: Context?): Int {
            if (context == null) {
                return 0
            }
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

        private var screenWidth: Int = 0

        @Synchronized
        fun initDisplayMetrics(context: Context?) {
            // Synchronized on the companion, so concurrent callers replace sDisplayMetrics one at
            // a time; a null context stores null, which makes the display getters return 0.
            sDisplayMetrics = context?.resources?.displayMetrics
        }


        // 通用设备信息
        /** 获取设备的品牌  */
        val deviceBrand: String
            get() = Build.BRAND

        /**
         * isSimulator : Whether the simulator.
         * @param context
         * @return
         */
        @SuppressLint("MissingPermission")
        fun isSimulator(context: Context): Boolean {
            // Returns true only when the device id equals the fixed literal; a null id compares
            // unequal and gives false.
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val imei = tm.deviceId
            return "000000000000000" == imei
        }



        /**
         * getMarketPackage matches its own lowercase literals and does not read these constants.
         */
        const val PHONE_LENOVO = "lenovo"
        const val PHONE_HONOR = "HONOR"
        const val PHONE_HTC = "htc"
        const val PHONE_HUAWEI = "Huawei"
        const val PHONE_LG = "lg"
        const val PHONE_Letv = "letv"
        const val PHONE_MEIZU = "Meizu"
        const val PHONE_NOVA = "nova"
        const val PHONE_OPPO = "OPPO"
        const val PHONE_OnePlus = "OnePlus"
        const val PHONE_SAMSUNG = "samsung"
        const val PHONE_SMARTISAN = "smartisan"
        const val PHONE_SONY = "sony"
        const val PHONE_VIVO = "vivo"
        const val PHONE_XIAOMI = "xiaomi"

        /**
         * 跳转应用市场详情
         * @param context 上下文
         * @param storePackageName 应用市场包名
         */
        fun openAppInMarket(context: Context?, storePackageName: String, callback: OpenMarket) {
            // Every exit path calls callback.openSuccess, so callers learn the outcome there
            // rather than from a return value.
            if (context == null){
                callback.openSuccess(false)
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            // The URI always names this app's own package id, and setPackage limits resolution to
            // the chosen store.
            intent.data = Uri.parse("market://details?id=" + context.packageName)
            intent.setPackage(storePackageName)
            // A null result means the store is absent or cannot handle the URI; startActivity is
            // still wrapped for failures that remain.
            val info = intent.resolveActivity(context.packageManager)
            if (info != null) {
                try {
                    context.startActivity(intent)
                    callback.openSuccess(true)
                }catch (e:Exception){
                    callback.openSuccess(false)
                }

            }else{
                callback.openSuccess(false)
            }
        }

        /**
         * 跳转应用市场详情
         * @param context 上下文
         * @param storePackageName 应用市场包名
         */
        fun gotoMarket(context: Context, storePackageName: String) {
            // Builds the same intent as openAppInMarket but with no callback or try/catch, so an
            // unresolved intent is silently skipped and a startActivity failure reaches the
            // caller.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("market://details?id=" + context.packageName))
            intent.setPackage(storePackageName)
            val info = intent.resolveActivity(context.packageManager)
            if (info != null) {
                context.startActivity(intent)
            }

        }

        /**
         * 获取设备商市场包名
         */
        fun getMarketPackage(): String{
            // Matches lowercase substrings of Build.BRAND against four store groups, one of which
            // accepts three brand words; any other brand falls through to an empty string.
            val mark = DensityUtils.deviceBrand.lowercase(Locale.getDefault())
            return if (mark.contains("xiaomi")) {
                "com.xiaomi.market"
            } else if (mark.contains("huawei") || mark.contains("honor") || mark.contains(
                    "nova")) {
                "com.huawei.appmarket"
            } else if (mark.contains("oppo")) {
                "com.heytap.market"
            } else if (mark.contains("vivo")) {
                "com.bbk.appstore"
            }else{
                ""
            }
        }
        /**
         * 跳转应用市场详情
         * @param context 上下文
         * @param storePackageName 应用市场包名
         */
        fun gotoMarketWithPackage(context: Context, storePackageName: String,callback: OpenMarket) {
            // The install check lets a missing store fail fast with openSuccess(false) before any
            // intent is built.
            if (isAvilible(context,storePackageName)){
                //可以跳转应用商店
                openAppInMarket(context, storePackageName,callback)
            }else{
                callback.openSuccess(false)
            }
        }

        /**
         * check app installed.
         * @param context
         * @param packageName
         * @return
         */
        fun isAvilible(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager

            //获取所有已安装程序的包信息
            val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0)
            // Copies every installed package name and tests membership, so each call costs time in
            // proportion to the number of installed apps.
            val pName: MutableList<String> = ArrayList()
            val pPackageNameSize = pinfo.size
            for (j in 0 until pPackageNameSize) {
                pName.add(pinfo[j].packageName)
            }
            return pName.contains(packageName)
        }

        /**
         * 设置沉浸式状态栏
         */
        fun setStatusBarColor(activity: Activity, statusColor: Int) {
            // Order matters: the translucent flag is cleared and bar-background drawing enabled
            // before statusBarColor is set. Setting systemUiVisibility to 0 then clears every
            // earlier UI flag at once.
            val window = activity.window

            // 清除透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // 设置为允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 设置状态栏颜色
            window.statusBarColor = statusColor

            // 清除系统栏文字颜色（设置为白色）
            window.decorView.systemUiVisibility = 0

            // 取消根布局的 fitsSystemWindows 并重新分发 insets
            val contentView = window.findViewById<ViewGroup>(android.R.id.content)
            // Only the first child of android.R.id.content is changed; with no child, the color
            // and flags still apply but the insets are left alone.
            val rootView = contentView.getChildAt(0)
            if (rootView != null) {
                // Stops the root from padding itself for system windows, and requestApplyInsets
                // asks for insets to be dispatched again so the new setting is used.
                ViewCompat.setFitsSystemWindows(rootView, false)
                ViewCompat.requestApplyInsets(rootView)
            }
        }

        /**
         * 是否有底部虚拟栏
         * @return
         */
        fun hasNavigationBar(context: Context): Boolean {
            val resources = context.resources
            // A zero id means the dimen was not found; it maps to -1 so the check below returns
            // false.
            val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            //获取NavigationBar是否有
            val result = if (id > 0) {
                resources.getDimensionPixelSize(id)
            } else {
                -1
            }

            // Presence is judged only by the dimen's size exceeding 50 pixels, not by whether a
            // bar is showing.
            return if (result > 50) {
                true
            } else {
                false
            }

        }

        /**
         * 获取虚拟按键的高度
         * @param activity
         * @return 如果没有虚拟按键就返回0
         */
        fun getNavigationBarHeight(activity: Activity): Int {
            // Any failure, including a missing dimen, is caught and reported as 0.
            try {
                val display = activity.windowManager.defaultDisplay
                val point = Point()
                val realPoint = Point()
                // getSize excludes system decorations while getRealSize covers the whole panel, so
                // their height gap reflects space used by bars.
                display.getSize(point)
                display.getRealSize(realPoint)

                val resources = activity.resources
                val resourceId =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val height = resources.getDimensionPixelSize(resourceId)

                // Allows a 10px tolerance: real 2400, usable 2232 and dimen 168 give a gap of 168,
                // which exceeds 158, so 168 is returned; a gap of 0 returns 0.
                return if ((realPoint.y - point.y) > (height - 10)) {
                    height  //标准虚拟按键的高度
                } else 0
            } catch (e: Exception) {
                return 0
            }

        }


    }

    /**
     * Result hook for openAppInMarket and gotoMarketWithPackage; true means startActivity returned
     * without throwing.
     */
    interface OpenMarket{
        fun openSuccess(success:Boolean)
    }

}
