/*
 * Shows a floating helper button or listens for phone shakes, depending on a helper configuration
 * cached as JSON in MMKV under "HelperTypeNew". On resume, the activity registers itself with
 * PopWindowManager and fetches that configuration once per process when a token exists.
 * handleFloatingView then picks one of three modes: type 0 shows the button, type 1 starts the
 * accelerometer listener, and any other type hides everything. It next chains a guide-record query
 * into either the launch notice popup or the birthday popup. onPause stops the sensor and
 * dismisses the showing helper, while onStop detaches the button and closes dialogs.
 */
package com.pritaren.app.base

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast

import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.RefreshHelperLiveData
import com.pritaren.app.dialog.HelpMeDialog
import com.pritaren.app.dialog.HelperTapPopWindow
import com.pritaren.app.dialog.HelperShakePopWindow
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.CustPolicyFragment
import com.pritaren.app.fragment.HomeSceneFragment
import com.pritaren.app.fragment.PolicyFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.fragment.SceneFragment
import com.pritaren.app.fragment.ScheduleFragment
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.HelperJumpUtil
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PopWindowManager
import com.pritaren.app.views.floatingview.FloatingMagnetView
import com.pritaren.app.views.floatingview.FloatingView
import com.pritaren.app.views.floatingview.MagnetViewListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.abs

open class BaseFloatingActivity : BaseActivity(), BaseInterface, SensorEventListener {

    /**
     * Gates every attach and detach of the floating view, plus shake-popup dismissal in
     * handleStop; it starts true and is set true again in onCreate.
     */
    var showFloating = true
    /**
     * Kept so later clicks can reuse the tap popup; a new one is created only when this is null or
     * its clickable is false.
     */
    var helperTapPopWindow: HelperTapPopWindow? = null
    var helperShakePopWindow: HelperShakePopWindow? = null
    /**
     * Created in onCreate; handleStop dismisses it and doHelpMeDialogShow shows it.
     */
    var helpMeDialog: HelpMeDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFloating = true
        helpMeDialog = HelpMeDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume so the shared popup code works with the activity now in the
        // foreground.
        PopWindowManager.activity = this
        initResume()
    }

    fun initResume() {
        if (showFloating) {
            // A null helperFlag means the configuration has not been fetched in this process. The
            // fetch caches the response data and then calls handleFloatingView on Main. Without a
            // token, or once the flag is set, the cached value is used directly.
            if (PopWindowManager.helperFlag == null) {
                val token = MMKVUtils.decodeString(Global.globalToken)
                if (!token.isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val response = Repository().helperQuery()
                        CoroutineScope(Dispatchers.Main).launch {
                            // The flag is set after any response, so later resumes skip the query
                            // even when code was not 200; doHelperRefresh still queries on demand.
                            PopWindowManager.helperFlag = true
                            if (response.code == 200) {
                                MMKVUtils.encode("HelperTypeNew", GsonUtils().myGson().toJson(response.data))
                            }
                            handleFloatingView()
                        }
                    }
                } else
                    handleFloatingView()
            } else
                handleFloatingView()
        }
        // Runs on every resume, whatever showFloating is, and before any pending query completes.
        FloatingView.get(this).add()
        RefreshHelperLiveData.getInstance().value = true
    }

    fun handleFloatingView() {
        // If parsing yields null, type is null and the else branch runs.
        val helperShowInfo = GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
        when (helperShowInfo?.type) {
            0 -> {
                showFloatingView()
                // Only the button is active in this mode, so the shake listener is removed.
                mSensorMgr?.unregisterListener(this)
            }
            1 -> {
                // The button is not shown in this mode; both services are looked up so
                // onSensorChanged can detect shakes and vibrate.
                mSensorMgr = getSystemService(SENSOR_SERVICE) as SensorManager?
                mVibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
                mSensorMgr?.registerListener(this, mSensorMgr?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
            }
            else -> {
                // Any other type hides the helper the same way onStop does.
                handleStop()
                mSensorMgr?.unregisterListener(this)
            }
        }
        // The guide-record query runs only while the cached count is below 2, and at most once per
        // process; showLaunchNoticePop is set before launching so a second resume cannot start another query.
        if (MMKVUtils.decodeInt("HelperGuideRecord") < 2 && PopWindowManager.showLaunchNoticePop == null) {
            PopWindowManager.showLaunchNoticePop = true
            CoroutineScope(Dispatchers.IO).launch {
                val response = Repository().queryGuideRecord()
                CoroutineScope(Dispatchers.Main).launch {
                    if (response.code == 200) {
                        MMKVUtils.encodeInt("HelperGuideRecord", response.data)
                        val data = response.data
                        // Example: a record of 1 tries the launch notice, and if that call returns
                        // true the birthday popup is skipped; a record of 2, or a non-200
                        // response, falls through to showBirthday.
                        if (data != null && data < 2) {
                            val bool = PopWindowManager().showLaunchNoticePopWindow(this@BaseFloatingActivity)
                            if (bool) {
                                // Leaves only this Main coroutine, which skips showBirthday.
                                return@launch
                            }
                        }
                    }
                    PopWindowManager().showBirthday(this@BaseFloatingActivity)
                }
            }
        } else {
            PopWindowManager().showBirthday(this@BaseFloatingActivity)
        }
    }

    fun showFloatingView() {
        // Views are not attached to an activity that is already finishing.
        if (showFloating && !isFinishing) {
            FloatingView.get(this@BaseFloatingActivity).add()
            FloatingView.get(this).listener(object : MagnetViewListener {
                override fun onRemove(magnetView: FloatingMagnetView?) {
                }

                override fun onClick(magnetView: FloatingMagnetView?) {
                    // The configuration is read again at click time, so a refresh made after
                    // attaching still applies.
                    when (GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)?.type) {
                        0 -> {
                            // A tap popup that exists and is clickable sends the click straight to
                            // doClick; otherwise a new popup is shown and its helperClick calls
                            // doClick.
                            if (helperTapPopWindow == null || !helperTapPopWindow!!.clickable)
                                helperTapPopWindow = PopWindowManager().showTapPopWindow(this@BaseFloatingActivity, object : HelperTapPopWindow.HelperHandle {
                                    override fun helperClick() {
                                        doClick()
                                    }
                                })
                            else
                                doClick()
                        }
                        else -> doClick()
                    }
                }
            })
            // The listener is set before attach, so the attached view already has click handling.
            FloatingView.get(this).attach(this)
        }
    }

    /**
     * On HomePageActivity, a saletype of "4" always jumps. Otherwise the helper jumps only when
     * the current tab's web view has history to go back to, and shows the help dialog if not.
     * Example: with position 1 and a product web view that can go back, it jumps; if it cannot go
     * back, the dialog opens. An empty listFragment without "4" does nothing. Every other activity
     * always jumps.
     */
    fun doClick() {
        if (this is HomePageActivity) {
            val alwaysJump = saletype == "4"
            if (!listFragment.isNullOrEmpty() && !alwaysJump) {
                // Each tab is cast with as?, so a fragment of another type gives null and that
                // tab's check fails.
                val ask = listFragment[0] as? HomeSceneFragment
                val webView = ask?.listFragment?.get(1)?.let { it as? SceneFragment }?.getWebView()
                val shop = listFragment[1] as? ProductFragment
                val webView1 = shop?.getWebView()
                val schedule = listFragment[2] as? CenterFragment
                val webView2 = schedule?.listFragment?.get(0)?.let { it as? ScheduleFragment }?.getWebView()
                val policyPage = listFragment[3] as? CustPolicyFragment
                val webView3 = policyPage?.listFragment?.get(1)?.let { it as? PolicyFragment }?.getWebView()
                // Nested tabs must also be on the right inner page: index 1 for scene, 0 for
                // schedule and 1 for policy.
                if (position == 0 && ask?.getCurrentIndex() == 1 && webView?.canGoBack() == true) {
                    HelperJumpUtil().doJump(this)
                    return
                }
                if (position == 1 && webView1?.canGoBack() == true) {
                    HelperJumpUtil().doJump(this)
                    return
                }
                if (position == 2 && schedule?.getCurrentIndex() == 0 && webView2?.canGoBack() == true) {
                    HelperJumpUtil().doJump(this)
                    return
                }
                if (position == 3 && policyPage?.getCurrentIndex() == 1 && webView3?.canGoBack() == true) {
                    HelperJumpUtil().doJump(this)
                    return
                }
                doHelpMeDialogShow()
            } else if (alwaysJump) {
                HelperJumpUtil().doJump(this)
            }
        } else
            HelperJumpUtil().doJump(this)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in handleFloatingView, which runs again on the next
        // resume.
        mSensorMgr?.unregisterListener(this)
        PopWindowManager.showingHelper?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        handleStop()
    }

    /** 隐藏助手悬浮窗 */
    fun hideHelperFloatingView() = FloatingView.get(this).detach(this)

    /**
     * 移除悬浮窗并关闭助手弹窗
     */
    fun handleStop() {
        // The detach and shake-popup dismissal depend on showFloating, but the help dialog is
        // dismissed in every case.
        if (showFloating) {
            FloatingView.get(this).detach(this)
            if (helperShakePopWindow != null && helperShakePopWindow!!.isShowing) {
                helperShakePopWindow!!.dismiss()
            }
        }
        helpMeDialog?.doDismiss()
    }

    /**
     * 显示帮助我
     */
    fun doHelpMeDialogShow() {
        // The isShowing check keeps an already visible dialog from being shown a second time.
        if (helpMeDialog != null && !helpMeDialog!!.isShowing) {
            helpMeDialog!!.doShow()
        }
    }

    /**
     * Queries whatever helperFlag holds. For type 0 with showFloating, it detaches and re-adds the
     * button to rebuild its listener. Other types only update the cache, which takes effect on the
     * next handleFloatingView.
     */
    fun doHelperRefresh() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = Repository().helperQuery()
            CoroutineScope(Dispatchers.Main).launch {
                PopWindowManager.helperFlag = true
                if (response.code == 200) {
                    MMKVUtils.encode("HelperTypeNew", GsonUtils().myGson().toJson(response.data))
                    if (response.data?.type == 0 && showFloating) {
                        FloatingView.get(this@BaseFloatingActivity).detach(this@BaseFloatingActivity)
                        showFloatingView()
                    }
                }
            }
        }
    }

    /**
     * Assigned only in the type 1 branch; while it is null, the unregister calls do nothing.
     */
    var mSensorMgr: SensorManager? = null

    var mVibrator: Vibrator? = null

    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                val values = event.values
                // 摇一摇触发助手弹窗
                if (abs(values[0]) > 22 || abs(values[1]) > 22 || abs(values[2]) > 22) {
                    val helperShowInfo = GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
                    // A vibrateSwitch of 0 means vibrate for 500 ms. API 26 and above uses
                    // VibrationEffect, and older versions use the plain duration overload.
                    if (helperShowInfo?.vibrateSwitch == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mVibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else
                            mVibrator?.vibrate(500)
                    }
                    // The popup's onShow attaches the floating button and its doDismiss removes
                    // it, so the button is visible only while the popup is.
                    helperShakePopWindow = PopWindowManager().showShakePopWindow(this, object : HelperShakePopWindow.OnDismissCallBack {
                        override fun doDismiss() {
                            if (showFloating) {
                                FloatingView.get(this@BaseFloatingActivity).detach(this@BaseFloatingActivity)
                            }
                        }

                        override fun onShow() {
                            showFloatingView()
                        }
                    })
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * BaseInterface loading calls are mapped onto the BaseActivity loading helpers.
     */
    override fun showLoading() {
        getLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingView()
    }

    override fun showToast(message: String?) {
        // Null or empty messages produce no toast.
        if (!message.isNullOrEmpty()) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

}
