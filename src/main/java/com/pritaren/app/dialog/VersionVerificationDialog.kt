/*
 * Shows an update prompt whose frame is sized after layout and whose buttons send the user either
 * to a device app store or to an in-app download. setInfo stores the version data, tip text and
 * cancel listener, then calls initData, which wires every view from those fields. The confirm
 * handler matches the device brand to a store type and looks for an approved entry of that type in
 * versionInfo's store list. It opens that store's package, and if no entry matches or the store
 * cannot be opened it falls back to downloadInApp. That method streams progress to the bar on the
 * main thread.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DownLoadUtil
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.ext.visible
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File

class VersionVerificationDialog(var mContext: Context) :
    BaseCenterDialog(mContext, R.layout.version_verification_layout, false) {
    var versionInfo: VersionInfo? = null
    var content: String = ""
    var clickListener: btnClickListener? = null

    /**
     * Must be called before the buttons are used, because the click handlers read versionInfo,
     * content and clickListener. Calling it again re-runs initData, which replaces the earlier
     * listeners.
     */
    fun setInfo(versionInfo: VersionInfo?, content: String, clickListener: btnClickListener) {
        this.versionInfo = versionInfo
        this.content = content
        this.clickListener = clickListener
        initData()
    }

    fun initData() {
        // Posting defers the sizing until the container has been laid out, so group.width holds
        // its measured value rather than 0.
        findViewById<ConstraintLayout>(R.id.version_container).post {
            findViewById<ConstraintLayout>(R.id.version_container)?.let { group ->
                val params = group.layoutParams as FrameLayout.LayoutParams
                // Keeps a 295:385 aspect ratio with integer math, for example width 590 gives
                // height 590 * 385 / 295 = 770.
                params.height = group.width * 385 / 295
                group.layoutParams = params
                findViewById<ImageView>(R.id.update_image)?.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.width = group.width
                    // The banner spans the full width at 295:165, for example width 590 gives 330.
                    lp.height = group.width * 165 / 295
                    layoutParams = lp
                }
            }
        }
        findViewById<TextView>(R.id.update_tip).text = content

        findViewById<TextView>(R.id.update_cancel)?.apply {
            setOnClickListener {
                // The dialog is dismissed before the cancel callback runs.
                dismiss()
                clickListener?.onCancel()
            }
        }
        findViewById<TextView>(R.id.update_confirm)?.apply {
            setOnClickListener {
                var marketPackage = ""
                var appStoreType = ""
                // A store is only tried when the server sent at least one store entry; otherwise
                // control drops straight to downloadInApp.
                if (!versionInfo?.versionStoreVoList.isNullOrEmpty()) {
                    // Branches are tested in order on the lowercased brand and the first match
                    // wins; a brand matching none leaves appStoreType empty.
                    when {
                        //小米手机跳转应用市场
                        DensityUtils.deviceBrand.lowercase().contains("xiaomi") -> {
                            marketPackage = "com.xiaomi.market"
                            appStoreType = "2"
                        }
                        //华为手机跳转应用市场
                        DensityUtils.deviceBrand.lowercase().contains("huawei") ||
                                DensityUtils.deviceBrand.lowercase().contains("nova") -> {
                            marketPackage = "com.huawei.appmarket"
                            appStoreType = "1"
                        }
                        //oppo手机跳转应用市场
                        DensityUtils.deviceBrand.lowercase().contains("oppo") -> {
                            marketPackage = "com.heytap.market"
                            appStoreType = "6"
                        }

                        //vivo手机跳转应用市场
                        DensityUtils.deviceBrand.lowercase().contains("vivo") -> {
                            marketPackage = "com.bbk.appstore"
                            appStoreType = "3"
                        }

                        //荣耀手机跳转应用市场
                        DensityUtils.deviceBrand.lowercase().contains("honor") -> {
                            marketPackage = "com.hihonor.appmarket"
                            appStoreType = "5"
                        }
                    }

                    // An empty type skips the store search.
                    if (appStoreType.isNotEmpty()) {
                        for (i in versionInfo?.versionStoreVoList!!) {
                            // The entry must match the chosen type string and have examStatus 1;
                            // only the first such entry is used.
                            if (i.appStoreNameType.equals(appStoreType) && i.examStatus == 1) {
                                DensityUtils.gotoMarketWithPackage(mContext,marketPackage,object :
                                    DensityUtils.OpenMarket{
                                    // The store launch reports failure through this callback, and
                                    // failure starts the in-app download instead.
                                    override fun openSuccess(success: Boolean) {
                                        if (!success){
                                            downloadInApp()
                                        }
                                    }
                                })
                                // Returning here stops the fallback download below from also
                                // running after a store was opened.
                                return@setOnClickListener
                            }
                        }
                    }
                }
                downloadInApp()
            }
        }

        findViewById<TextView>(R.id.btn_solution)?.apply {
            setOnClickListener {
                // Opens the guide page in WebViewActivity, with its address built from
                // Global.widgetDesc plus a fixed path.
                AnkoInternals.internalStartActivity(
                    mContext, WebViewActivity::class.java, arrayOf(
                        "url" to Global.widgetDesc + "/sales-tool-activity/HWClosePureModeGuide/index.html?target=_blank_close"
                    )
                )
            }

        }
    }

    /**
     * Shows only when the context is a live Activity and the dialog is not already visible; a
     * non-Activity context never shows it.
     */
    fun doShow() {
        if (mContext is Activity &&
            !(mContext as Activity).isDestroyed &&
            !isShowing
        ) {
            show()
        }
    }

    fun downloadInApp() {
        // The progress row appears and confirm is disabled, so repeated taps cannot start parallel
        // downloads.
        findViewById<LinearLayout>(R.id.progress_layout)?.visible()
        findViewById<TextView>(R.id.update_confirm)?.isEnabled = false
        DownLoadUtil.downloadNewVersion(mContext, versionInfo?.myApkUrl,
            object : FileUtils.OnProgressChange {
                override fun onProgress(progress: Int, localFile: File) {
                    // Posting to the context's main looper keeps the view updates on the UI thread
                    // whichever thread reports progress.
                    Handler(mContext.mainLooper).post {
                        findViewById<ProgressBar>(R.id.download_progress)?.progress =
                            progress
                        findViewById<TextView>(R.id.progressTxt)?.text =
                            "正在下载 $progress%"
                        // Confirm becomes tappable again once progress reaches 99, for example at
                        // 99 or 100, but not at 98.
                        if (progress >= 99) {
                            findViewById<TextView>(R.id.update_confirm)?.isEnabled =
                                true
                        }
                    }
                }
            })
    }


    interface btnClickListener {
        fun onCancel()
    }
}
