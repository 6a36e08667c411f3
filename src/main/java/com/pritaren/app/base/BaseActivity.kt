/*
 * Serves as the common base for the app's screens. Each instance registers itself with the shared
 * AppManager stack on creation and removes itself on destruction. When spm is set through initSpm,
 * onResume records a start time and reports a page visit, and onPause reports again with the
 * seconds elapsed. Every screen except splash and login gets a ScreenShotHelper that listens only
 * between onResume and onPause. A shot opens a dialog when a stored token exists and the
 * ScreenShotSet value is not N, asking for storage permission first when the image path comes back
 * empty.
 */
package com.pritaren.app.base

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.activity.splash.SplashActivity
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.LoadingDialog
import com.pritaren.app.dialog.ScreenShotDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MeetCustomerMarkUtils
import com.pritaren.app.utils.PermissionUtils
import com.pritaren.app.utils.ScreenShotHelper
import com.pritaren.app.utils.WaterUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

open class BaseActivity : AppCompatActivity() {
    var mLoadingDialog: LoadingDialog? = null
    var mScreenShotDialog: ScreenShotDialog? = null
    var mScreenShotHelper: ScreenShotHelper? = null
    var startTime = 0L
    var spm: String? = ""
    var spmName: String? = ""
    var routAdd: String? = ""
    var showTip = true

    /**
     * Sets the page tracking fields read by onResume and onPause; reporting happens only while spm
     * is non-empty.
     */
    fun initSpm(spm: String? = "", spmName: String? = "", routAdd: String? = "") {
        this.spm = spm
        this.spmName = spmName
        this.routAdd = routAdd


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        ImmersionBar.with(this).statusBarDarkFont(true).hideBar(BarHide.FLAG_SHOW_BAR)
            .init() //状态栏字体是深色，不写默认为亮色;  statusBarColor 不写默认透明色

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //栈中添加

        AppManager.appManager.addActivity(this)
        // The observer is tied to this activity's lifecycle and applies the meet mark again with
        // each emitted value.
        MeetModeChangeLiveData.getInstance().observe(this) {
            MeetCustomerMarkUtils.addMeetMark(this, it)
        }
        this.mScreenShotDialog = ScreenShotDialog(this)



        // Splash and login get no helper, so the screenshot listening in onResume and onPause is
        // skipped for them.
        if (this is SplashActivity || this is LoginActivity){

        }else{
            this.mScreenShotHelper = ScreenShotHelper.newInstance(this)
        }



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this activity from the shared stack so currentActivity and the position lookups
        // stop returning it.
        AppManager.appManager.finishActivity(this)
        closeLoadingView()
        mScreenShotDialog?.doDissmiss()
    }

    var addedWater = false

    override fun onResume() {
        super.onResume()
        if (!spm.isNullOrEmpty()) {
            startTime = System.currentTimeMillis()
            BuryingPointUtils.uploadSpm(this, spm!!, "", spmName, routAdd)

        }
        // The flag limits watermarking to the first resume of each instance.
        if (!addedWater) {
            WaterUtils.showWater(this)
            addedWater = true
        }
        MobclickAgent.onResume(this);
        MeetCustomerMarkUtils.addMeetMark(this, false)
        // The listener is set again on every resume, and listening stops in onPause.
        mScreenShotHelper?.let{
            it.setListener(object : ScreenShotHelper.OnScreenShotListener {

                override fun onShot(imagePath: String?) {
                    val userToken = MMKVUtils.decodeString(Global.globalToken)
                    if (!userToken.isNullOrEmpty()) {
                        if (MMKVUtils.decodeString("ScreenShotSet") != "N") {
                            // An empty path is treated as an unreadable image, so the user is
                            // asked for storage permission. A null path falls to the else branch
                            // and opens the screenshot dialog.
                            if (imagePath == "") {
                                // showTip keeps a second prompt from stacking while one is open;
                                // either button sets it back to true.
                                if (showTip) {
                                    CommonCenterDialog(
                                        this@BaseActivity,
                                        "截图上传功能需要您开启读取设备外部存储(或者读写照片及文件)权限",
                                        "",
                                        Gravity.CENTER,
                                        "取消",
                                        "确定",
                                        object : CommonCenterDialog.CommitCallBack {
                                            override fun callBack() {
                                                showTip = true
                                                PermissionUtils.getPermissions(
                                                    this@BaseActivity,
                                                    "存储权限",
                                                    "「在线客服」功能将会申请获取您设备外部存储(或者读写照片及文件)权限，用于截屏上传图片",
                                                    object :
                                                        PermissionUtils.OnGrantedPermissionCallback {
                                                        override fun onGranted(b: Boolean) {
                                                            // Going through runOnUiThread keeps the dialog on
                                                            // the main thread, whichever thread the callback
                                                            // uses.
                                                            runOnUiThread {
                                                                mScreenShotDialog?.doShow()
                                                            }

                                                        }

                                                    },
                                                    Manifest.permission.READ_EXTERNAL_STORAGE

                                                )
                                            }

                                        },
                                        object : CommonCenterDialog.CancelCallBack {
                                            override fun callBack() {
                                                showTip = true
                                            }

                                        },
                                        false
                                    )
                                    showTip = false
                                }

                            } else {
                                runOnUiThread {
                                    mScreenShotDialog?.doShow()
                                }

                            }

                        }
                    }


                }

            })
            it.startListen()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!spm.isNullOrEmpty()) {
            // Whole seconds since onResume, truncated: resumed at 10000 ms and paused at 73500 ms
            // gives 63.
            val long = ((System.currentTimeMillis() - startTime) / 1000)
            BuryingPointUtils.uploadSpm(this, spm!!, "", spmName, routAdd, null, null, null, null, long.toString())
        }
        MobclickAgent.onPause(this);
        mScreenShotHelper?.stopListen()
    }


    /**
     * 获取进度条
     */

    open fun getLoadingDialog() {

        // The dialog is created once and reused. The isDestroyed check avoids showing a window for
        // an activity being torn down, and the window is centred again on every call.
        if (mLoadingDialog == null) {

            mLoadingDialog = LoadingDialog(this)

        }

        if (!isDestroyed) {

            if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {

                mLoadingDialog!!.show()

            }

        }

        mLoadingDialog?.window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.CENTER
            it.attributes = attributes
        }

    }


    /** Shows the loading dialog, as getLoadingDialog() does, and returns it (callers write `loadingDialog`). */
    val loadingDialog: LoadingDialog
        /**
         * The JVM name differs because the default getter name would clash with
         * getLoadingDialog(); the dialog is non-null once that call returns.
         */
        @JvmName("showLoadingDialog") get() {
            getLoadingDialog()
            return mLoadingDialog!!
        }

    /**
     * 关闭进度条
     */
    open fun closeLoadingView() {

        // Only a showing dialog is dismissed and cleared; one that is not showing stays referenced
        // and is reused by the next getLoadingDialog call.
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {

            mLoadingDialog!!.dismiss()

            mLoadingDialog = null

        }


    }


    override fun getResources(): Resources? {

        val res = super.getResources()

        // Forces the font scale back to 1 on every resource access, so the system font size
        // setting does not resize text in these screens.
        if (null != res && res.configuration.fontScale != 1f) {//非默认值

            val newConfig = res.configuration

            newConfig.fontScale = 1f  //设置默认

            res.updateConfiguration(newConfig, res.displayMetrics)

        }
        return res

    }

}
