/*
 * Shows an app update prompt built from a VersionInfo. setInfo stores the info and the no-remind
 * flag, then calls initData, which restyles the layout for a forced or optional update, fills the
 * release-note list and wires every button. Cancel and no-remind clear the application's update
 * flag, close through doDismiss so the DismissCallBack runs, and log a tracking event. Confirm
 * first tries a brand-matched app store that versionStoreVoList marks as approved; otherwise it
 * calls downloadInApp, which shows download progress on the main thread.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.adapter.UpdateAdapter
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.DownLoadUtil
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible

import java.io.File
import java.util.Locale

import org.jetbrains.anko.startActivity

/**
 * doShow only shows the dialog when mContext is an Activity, so other contexts never display it.
 */
class UpdateDialog(var mContext: Context) : BaseCenterDialog(mContext, R.layout.update_layout, false) {

    var versionInfo: VersionInfo? = null
    var updateAdapter: UpdateAdapter? = null
    /**
     * The no-remind button also needs a non-forced update; initData combines both conditions.
     */
    var showNoRemind: Boolean = true//是否展示不再提醒按钮

    /**
     * Runs after doDismiss closes the dialog; a direct dismiss() call skips it.
     */
    var dismissCallBack: DismissCallBack? = null

    /**
     * Each call rebuilds the adapter and replaces every click listener, because initData reassigns
     * all of them.
     */
    fun setInfo(versionInfo: VersionInfo?, showNoRemind: Boolean = true) {
        this.versionInfo = versionInfo
        this.showNoRemind = showNoRemind
        initData()
    }

    fun initCallBack(dismissCallBack: DismissCallBack) {
        this.dismissCallBack = dismissCallBack
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Forced mode applies only when isForce is exactly "Y". Any other value, or a null
        // versionInfo, gets the optional styling.
        if (versionInfo?.isForce == "Y") {
            findViewById<ImageView>(R.id.update_image)?.setImageResource(R.mipmap.update_2)
            findViewById<TextView>(R.id.update_version)?.setTextColor(Color.parseColor("#F35B26"))
            findViewById<TextView>(R.id.update_version)?.setPadding(
                DensityUtils.dip2px(mContext, 4f), 0, DensityUtils.dip2px(mContext, 4f), 0
            )
            findViewById<TextView>(R.id.update_version)?.setBackgroundResource(R.drawable.shape_update_white_all_corner_4_bg)
            //更新版本号位置文字完全不同
            val lp = findViewById<TextView>(R.id.update_version)?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.leftMargin = DensityUtils.dip2px(mContext, 110f)
            lp?.topMargin = DensityUtils.dip2px(mContext, 94f)
            findViewById<TextView>(R.id.update_version)?.layoutParams = lp
            findViewById<TextView>(R.id.update_tip)?.text = "新版本诚邀体验"
            findViewById<TextView>(R.id.update_tip)?.setTextColor(Color.parseColor("#F1551B"))

            // Hiding cancel and, further down, no-remind leaves confirm as the only way out of a
            // forced update.
            findViewById<TextView>(R.id.update_cancel)?.gone()//强制更新就不展示取消按钮
            // The brand is lowercased so the contains checks ignore case. The guide button appears
            // only for forced updates on matching brands.
            val colorBrand = DensityUtils.deviceBrand.lowercase(Locale.getDefault())
            findViewById<TextView>(R.id.btn_solution)?.visibility =
                if (colorBrand.contains("huawei") || colorBrand.contains("nova")) View.VISIBLE else View.GONE

        } else {
            findViewById<ImageView>(R.id.update_image)?.setImageResource(R.mipmap.update_1)
            findViewById<TextView>(R.id.update_version)?.setTextColor(Color.parseColor("#384FD8"))
            findViewById<TextView>(R.id.update_version)?.setPadding(
                DensityUtils.dip2px(mContext, 12f), 0, DensityUtils.dip2px(mContext, 12f), 0
            )
            findViewById<TextView>(R.id.update_version)?.setBackgroundResource(R.drawable.shape_update_white_all_corner_bg)
            val lp = findViewById<TextView>(R.id.update_version)?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.leftMargin = DensityUtils.dip2px(mContext, 22f)
            lp?.topMargin = DensityUtils.dip2px(mContext, 104f)
            findViewById<TextView>(R.id.update_version)?.layoutParams = lp
            findViewById<TextView>(R.id.update_tip)?.text = "更新说明"
            findViewById<TextView>(R.id.update_tip)?.setTextColor(Color.parseColor("#333333"))

            findViewById<TextView>(R.id.update_cancel)?.visible()//非强制更新展示取消按钮
            findViewById<TextView>(R.id.btn_solution)?.visibility = View.GONE
        }

        // A null versionInfo shows "v null".
        val version = "v " + versionInfo?.versionCode
        findViewById<TextView>(R.id.update_version)?.text = version
        updateAdapter = UpdateAdapter(mContext)
        // The text is split into one list item per line. Both bar characters, real newlines and
        // literal backslash-n all become "#" before splitting. For example, "Fix A|Fix B\nFix C"
        // gives ["Fix A", "Fix B", "Fix C"]. Empty segments are kept, so "A||B" gives ["A", "",
        // "B"]. Null content leaves the list null.
        val content = versionInfo?.versionContent
            ?.replace("|", "#")
            ?.replace("｜", "#")
            ?.replace("\n", "#")
            ?.replace("\\n", "#")
            ?.split("#")?.toMutableList()
        updateAdapter?.list = content
        findViewById<RecyclerView>(R.id.updateRecyclerView)?.layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.updateRecyclerView)?.adapter = updateAdapter
        // Hidden for forced updates even when showNoRemind is true.
        findViewById<TextView>(R.id.update_no)?.visibility =
            if (showNoRemind && versionInfo?.isForce != "Y") View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.update_cancel)?.setOnClickListener {//取消
            AppApplication.setUpdataFlag(false)
            doDismiss()
            BuryingPointUtils.uploadSpm(
                mContext, "100.13.1.1", "", "取消", "APP-升级弹窗-取消",
                versionInfo?.versionName, versionInfo?.versionCode
            )
        }
        findViewById<TextView>(R.id.update_confirm)?.setOnClickListener {//立即升级，去应用市场或者走升级流程
            val storeList = versionInfo?.versionStoreVoList
            var type = ""
            var packageName = ""
            if (!storeList.isNullOrEmpty()) {
                val colorBrand = DensityUtils.deviceBrand.lowercase(Locale.getDefault())
                // The first matching branch wins. A brand string that contains two keys uses the
                // earlier branch's store type and package.
                when {
                    colorBrand.contains("xiaomi") -> {
                        type = "2"
                        packageName = "com.xiaomi.market"
                    }

                    colorBrand.contains("huawei") || colorBrand.contains("nova") -> {
                        type = "1"
                        packageName = "com.huawei.appmarket"
                    }

                    colorBrand.contains("oppo") -> {
                        type = "6"
                        packageName = "com.heytap.market"
                    }

                    colorBrand.contains("vivo") -> {
                        type = "3"
                        packageName = "com.bbk.appstore"
                    }

                    colorBrand.contains("honor") -> {
                        type = "5"
                        packageName = "com.hihonor.appmarket"
                    }
                }
                // An empty type means the brand matched no branch, so control falls through to the
                // in-app download.
                if (type.isNotEmpty()) {
                    for (i in storeList.indices) {
                        // An entry qualifies only when its store type code matches and examStatus
                        // is 1. The first qualifying entry ends the loop.
                        if (storeList[i].appStoreNameType == type && storeList[i].examStatus == 1) {
                            DensityUtils.gotoMarketWithPackage(
                                mContext,
                                packageName,
                                object : DensityUtils.OpenMarket {
                                    // A false result means the store could not be opened, so the
                                    // APK is downloaded inside the app instead.
                                    override fun openSuccess(type: Boolean) {
                                        if (!type) {
                                            downloadInApp()
                                        }
                                    }
                                })
                            // Leaving here skips the upgrade tracking event and the unconditional
                            // download below.
                            return@setOnClickListener
                        }
                    }
                }
            }
            // Reached when the store list is null or empty, the brand is unrecognized, or no
            // approved entry matches.
            BuryingPointUtils.uploadSpm(
                mContext, "100.13.1.2", "", "升级", "APP-升级弹窗-升级",
                versionInfo?.versionName, versionInfo?.versionCode
            )
            downloadInApp()
        }

        findViewById<TextView>(R.id.update_no)?.setOnClickListener {//不再提醒
            // Saves the dismissed version code as a string; a null code is stored as "null".
            MMKVUtils.encode(Global.updata_no_remind, versionInfo?.versionCode.toString())
            AppApplication.setUpdataFlag(false);
            doDismiss()
            BuryingPointUtils.uploadSpm(
                mContext, "100.13.1.3", "", "不再提醒", "APP-升级弹窗-不再提醒",
                versionInfo?.versionName, versionInfo?.versionCode
            )
        }

        findViewById<TextView>(R.id.btn_solution)?.setOnClickListener {
            // Opens the guide page in a WebViewActivity. Its address is Global.widgetDesc followed
            // by a fixed path.
            mContext.startActivity<WebViewActivity>(
                "url" to Global.widgetDesc + "/sales-tool-activity/HWClosePureModeGuide/index.html?target=_blank_close"
            )
        }
    }

    fun doShow() {
        if (mContext is Activity) {
            // The destroyed check avoids showing a window for a finished Activity. The isShowing
            // check prevents a second show.
            if (!(mContext as Activity).isDestroyed && this.isShowing.not()) {
                this.show()
            }
        }
    }

    /**
     * 关闭弹窗
     */
    fun doDismiss() {
        // The window closes first, then the caller is notified.
        this.dismiss()
        dismissCallBack?.callBack()
    }

    fun downloadInApp() {
        // Confirm is disabled while downloading, so repeated taps cannot start extra downloads.
        findViewById<LinearLayout>(R.id.progress_layout)?.visible()
        findViewById<TextView>(R.id.update_confirm)?.isEnabled = false
        DownLoadUtil.downloadNewVersion(mContext, versionInfo?.myApkUrl, object : FileUtils.OnProgressChange {
            override fun onProgress(progress: Int, localFile: File) {
                // Each progress report is posted to the main looper, so the views are updated on
                // the UI thread.
                Handler(mContext.mainLooper).post {
                    findViewById<ProgressBar>(R.id.download_progress)?.progress = progress
                    findViewById<TextView>(R.id.progressTxt)?.text = "正在下载 $progress%"

                    // At 99% or above, confirm becomes clickable again.
                    if (progress >= 99) {
                        //下载接近完成，恢复升级按钮可点击
                        findViewById<TextView>(R.id.update_confirm)?.isEnabled = true
                    }
                }

            }
        })
    }
}
