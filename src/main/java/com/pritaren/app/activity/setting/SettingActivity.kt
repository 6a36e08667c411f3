/*
 * Settings screen that shows account preferences, lets the user toggle them and opens the
 * sub-setting screens. onCreate reads the cached sale type, helper config and cache size and binds
 * them into the data-binding layout. It then observes SettingViewModel LiveData and starts the
 * switch-state requests. Their handlers flip the local holidaySwitch and adSwitch fields and push
 * them back into the binding. onClick routes every tap, and onActivityResult refreshes the helper
 * label and the meet-customer state when those screens return.
 */
package com.pritaren.app.activity.setting

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.setting.view.MYHelperActivity
import com.pritaren.app.activity.setting.view.MeetCustomerSettingActivity
import com.pritaren.app.activity.setting.view.SafeActivity
import com.pritaren.app.activity.setting.view.WidgetAddActivity
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CacheFunctionLiveData
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.HolidayResponseInfo
import com.pritaren.app.bean.HolidaySwitchLiveData
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.SettingClearCacheLiveData
import com.pritaren.app.bean.SettingShowLoadingLiveData
import com.pritaren.app.bean.SettingViewModel
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.UserDetailInfoVoLiveData
import com.pritaren.app.databinding.ActivitySettingBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DataCleanManager
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.WebViewUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class SettingActivity : BaseFloatingActivity(), View.OnClickListener {
    var binding: ActivitySettingBinding? = null
    /**
     * Bound to the layout through binding.cachesize, so each set() updates the shown size; after a
     * cache clear it becomes "0.0MB".
     */
    var observableCacheSize: ObservableField<String> = ObservableField()
    var cacheSize: String? = ""
    /**
     * 1 means on and any other value means off: the switch observer publishes holidaySwitch != 0
     * to HolidaySwitchLiveData.
     */
    var holidaySwitch: Int? = 1
    /**
     * Holds "Y" or "N"; the ad button always sends the opposite of the current value.
     */
    var adSwitch: String? = "Y"
    var settingViewModel: SettingViewModel? = null
    /**
     * Raw stored string: it is parsed to Int for the binding and compared with "4" in
     * showMeetCustomerBtn.
     */
    var saletype: String? = null
    /**
     * Helper display mode parsed from the "HelperTypeNew" JSON and handed to MYHelperActivity
     * together with helperType.
     */
    var type: Int? = 0
    var helperType: Int? = 0
    var userDetailInfoVo: UserDetailInfoVo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserDetailInfoVoLiveData.getInstance().value != null) {
            userDetailInfoVo = UserDetailInfoVoLiveData.getInstance().value
        }


        // The binding must exist before any of the binding assignments below, which are no-ops
        // while it is null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        binding?.cachesize = observableCacheSize
        saletype = MMKVUtils.decodeString(Global.saletype)
        // Only a non-empty stored value is parsed; when it is missing or empty the binding keeps
        // its default saletype.
        if (!saletype.isNullOrEmpty()) {
            binding?.saletype = saletype!!.toInt()
        }
        // Gson returns null for a null JSON string, so with no stored config type becomes null and
        // handleHelperType leaves the label unchanged.
        val tmpInfo =
                GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
        type = tmpInfo?.type
        helperType = tmpInfo?.helperType
        handleHelperType(type)
        binding?.onClickListener = this

        cacheSize = DataCleanManager.getTotalCacheSize(this)
        observableCacheSize.set(cacheSize)
        // For one specific stored sale code, the helper row, its divider and its mode label are
        // all hidden.
        if (MMKVUtils.decodeString(Global.salecode).equals("YBJOO20190610031")) {
            binding?.settingHelper?.visibility = View.GONE
            binding?.settingHelperLine?.visibility = View.GONE
            binding?.settingHelperType?.visibility = View.GONE
        }
        // Scoped to this activity, so the same SettingViewModel survives configuration changes.
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

        settingViewModel?.getHolidayLiveData()?.observe(this) {
            handleSwitch(it)
        }
        settingViewModel?.getAdSwitchControlLiveData()?.observe(this) {
            handleAdSwitch(it)
        }
        // The result arrives in the observer below, which stores the returned data as adSwitch
        // only on code 200.
        settingViewModel?.getCommonSwitchControl()
        settingViewModel?.getCommonSwitchControlLiveData()?.observe(this) {
            if (it.code == 200) {
                adSwitch = it.data
                binding?.adSwitch = adSwitch
            }
        }
        settingViewModel?.getUserHolidaySwitchControl()
        // On success the local value is flipped rather than read from the response, e.g. 1 becomes
        // 0. The new value is persisted to MMKV as a string and published as a Boolean for other
        // observers.
        settingViewModel?.getSwitchControlLiveData()?.observe(this) {
            if (it.code == 200) {
                holidaySwitch = if (holidaySwitch == 1) {
                    0
                } else {
                    1
                }
                binding?.holidaySwitch = holidaySwitch!!
                MMKVUtils.encode(Global.holidaySwitch, holidaySwitch.toString())
                HolidaySwitchLiveData.getInstance().value = holidaySwitch != 0
            }
        }
        // A shared LiveData drives the loading dialog, so other components can show or hide it on
        // this screen.
        SettingShowLoadingLiveData.getInstance().observe(this) {
            if (it) {
                getLoadingDialog()
            } else {
                closeLoadingView()
            }
        }
        showMeetCustomerBtn()
    }

    /**
     * Re-reads the stored helper config on every return to the screen, so the label matches
     * whatever was saved while away.
     */
    override fun onResume() {
        super.onResume()
        val tmpInfo =
                GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
        type = tmpInfo?.type
        helperType = tmpInfo?.helperType
        handleHelperType(type)
    }

    //判断节假日是处于开还是关的状态
    fun handleSwitch(responseBody: ApiResponse<HolidayResponseInfo>?) {
        // Only a 200 response with a non-null switch value changes state; otherwise the binding
        // and field keep their previous values.
        if (responseBody?.code == 200) {
            val result = responseBody.data?.holidaySwitch?.toInt()
            if (result != null) {
                binding?.holidaySwitch = result
                holidaySwitch = result
            }
        }
    }

    //判断广告开关是处于开还是关的状态
    fun handleAdSwitch(responseBody: ApiResponse<Any>?) {
        // Closes the loading dialog that the ad button opened, on success or failure. On 200 it
        // flips adSwitch: "Y" becomes "N", and any other value becomes "Y".
        closeLoadingView()
        if (responseBody?.code == 200) {
            adSwitch = if ("Y" == adSwitch) {
                "N"
            } else {
                "Y"
            }
            binding?.adSwitch = adSwitch
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            //返回
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }
            //安全中心
            R.id.setting_safe -> {
                startActivity<SafeActivity>()
            }
            //小助手
            R.id.setting_helper -> {
                // Request code 123 is matched in onActivityResult together with result code 321.
                startActivityForResult<MYHelperActivity>(
                    123,
                    "type" to type,
                    "helperType" to helperType
                )
                // Uploads an analytics point for the helper button tap.
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.2.9.9",
                    "",
                    "点击小助手设置按钮",
                    "设置-小助手设置按钮"
                )
            }
            //用户协议
            R.id.setting_user_protocol -> {
                startActivity<WebViewActivity>("url" to Global.agreementUrl, "showTabBar" to true)
                MobclickAgent.onEvent(this, "0069")
            }
            //隐私协议
            R.id.setting_privacy_policy -> {
                startActivity<WebViewActivity>("url" to Global.policyUrl, "showTabBar" to true)
                MobclickAgent.onEvent(this, "0070")
            }
            //清理缓存
            R.id.setting_clear -> {
                // Cookies and cache are cleared on an IO coroutine. The callback switches to Main
                // because the Toast and LiveData setValue calls need the main thread. The Toast
                // reads the observable before it is reset, so it reports the size that was just
                // cleared.
                CoroutineScope(Dispatchers.IO).launch {
                    WebViewUtils.clearCookies()
                    DataCleanManager.clearAllCache(this@SettingActivity, object : DataCleanManager.ClearFinishCallBack {
                        override fun clearFinish() {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(
                                    this@SettingActivity,
                                    "已清理缓存  " + observableCacheSize.get(),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                observableCacheSize.set("0.0MB")
                                // Notifies other observers that the cache was cleared and resets
                                // the cached function data.
                                SettingClearCacheLiveData.getInstance().value = true
                                CacheFunctionLiveData.getInstance().value = null
                            }
                        }
                    })
                }
                MobclickAgent.onEvent(this, "0074")
            }
            //关于
            R.id.setting_about -> {
                startActivity<SettingVersionActivity>()
                MobclickAgent.onEvent(this, "0075")
            }
            //节假日开关
            R.id.setting_holiday_btn -> {
                // Sends the opposite state: 1 sends 0, and 0 or null sends 1. The local field only
                // changes when the switch LiveData reports 200.
                settingViewModel?.userSwitchControl(
                    when (holidaySwitch) {
                        1 -> 0
                        else -> 1
                    }
                )
            }
            R.id.setting_ad_btn -> {
                // The dialog opened here is closed in handleAdSwitch. "Y" sends "N", and any other
                // value sends "Y".
                getLoadingDialog()
                settingViewModel?.adSwitchControl(("Y" == adSwitch).run { if (this) "N" else "Y" })
            }
            //退出登录
            R.id.setting_logout -> {
                CommonCenterDialog(
                    this, "温馨提示", "确认退出登录",
                    Gravity.CENTER, "取消", "确认", object : CommonCenterDialog.CommitCallBack {
                        // Logout runs only from the dialog's confirm callback.
                        override fun callBack() {
                            LoginUtils.loginout(this@SettingActivity)
                        }
                    }
                )
            }

            //小组件
            R.id.setting_widget -> {
                startActivity<WidgetAddActivity>()
            }
            R.id.setting_meet_customer -> {
                // The result code is not checked, so any return from this screen refreshes the
                // meet-customer state.
                startActivityForResult<MeetCustomerSettingActivity>(
                    Global.setting_Meet_Request_Code
                )
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent gives a null type and leaves the label alone. A missing extra gives 0,
        // which shows the floating-on-screen label.
        if (requestCode == 123 && resultCode == 321) {
            handleHelperType(data?.getIntExtra("type", 0))
        }
        if (requestCode == Global.setting_Meet_Request_Code) {
            changeStateOfMeetCustomerBtn()
        }
    }

    /**
     * Stores the type even when it matches no label. Values other than 0, 1 or 2 (including null)
     * keep the previous text.
     */
    fun handleHelperType(type: Int?) {
        this.type = type
        if (type == 0) {
            binding?.settingHelperType?.text = "悬浮于屏幕"
        } else if (type == 1) {
            binding?.settingHelperType?.text = "摇一摇唤醒"
        } else if (type == 2) {
            binding?.settingHelperType?.text = "隐藏"
        }
    }

    fun changeStateOfMeetCustomerBtn() {
        // Gson returns null for the empty default, so with nothing stored the binding is
        // untouched. A missing seeCustomerSwitch is shown as 0.
        val meetCustomerInfo = MMKVUtils.decodeString("meetCustomerInfo", "")
        val result = GsonUtils().myGson().fromJson(meetCustomerInfo, MeetCustomerInfo::class.java)
        result?.let {
            val switcher = result.seeCustomerSwitch ?: 0
            binding?.meetCustomer = switcher
        }
    }

    fun showMeetCustomerBtn() {
        // Skipped for sale type "4". The request runs on IO and view changes hop to Main. A
        // non-200 response changes nothing, so the rows keep their layout visibility.
        if (saletype != "4") {
            CoroutineScope(Dispatchers.IO).launch {
                val responseBody = Repository().getSpecFunction()
                when (responseBody.code) {
                    200 -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The row and its state indicator are shown only when the response
                            // carries ajkms. They are then synced from storage.
                            if (responseBody.data?.ajkms != null) {
                                binding?.settingMeetCustomer?.visibility = View.VISIBLE
                                binding?.stateMeetCustomer?.visibility = View.VISIBLE
                                changeStateOfMeetCustomerBtn()
                            } else {
                                binding?.settingMeetCustomer?.visibility = View.GONE
                                binding?.stateMeetCustomer?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onPageEnd in onStop, so page tracking covers the time the screen is started.
        MobclickAgent.onPageStart("设置页")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("设置页")

    }

}
