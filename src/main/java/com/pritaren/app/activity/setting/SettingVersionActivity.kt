/*
 * Shows the installed version name and asks VersionViewModel for the latest version. When the
 * result arrives it marks a newer version and prepares UpdateDialog with it. The observer stores
 * versionInfo, and the update button reads it later, so that button does nothing until a response
 * with code 200 has arrived. Other buttons open the guide page with advertisement data, the
 * function list or a web page.
 */
package com.pritaren.app.activity.setting

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.splash.GuidePageActivity
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.AdvertisementLiveData
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.bean.VersionViewModel
import com.pritaren.app.databinding.ActivitySettingVersionBinding
import com.pritaren.app.dialog.UpdateDialog
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.DeviceUtils
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.startActivity

class SettingVersionActivity : BaseFloatingActivity(), View.OnClickListener {

    var binding: ActivitySettingVersionBinding? = null
    var updateDialog : UpdateDialog? = null
    /**
     * Set in onCreate before the observer or any click can read it; the comparisons below
     * force-unwrap it.
     */
    var versionCode: Int? = null
    var versionName: String? = null
    var viewModel : VersionViewModel? = null
    var versionInfo : VersionInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_version)
        binding?.onClickListener = this
        versionCode = DeviceUtils.getVersionCode(this)
        versionName = DeviceUtils.getVersionName(this)
        binding?.version = DeviceUtils.getVersionName(this).toString()
        updateDialog = UpdateDialog(this)
        viewModel = ViewModelProvider(this).get(VersionViewModel::class.java)
        viewModel?.getVersionLiveData()?.observe(this, object : Observer<ApiResponse<VersionInfo>>{
            override fun onChanged(t: ApiResponse<VersionInfo>) {
                if (t?.code == 200){
                    versionInfo = t.data
                    // Inside run, this is the VersionInfo. So this.versionCode refers to the
                    // server's value, while the qualified name refers to the installed code.
                    versionInfo?.run {
                        // For example, versionNum 12 against installed code 11 sets newVersion; 11
                        // against 11 leaves it unset.
                        if (versionNum > this@SettingVersionActivity.versionCode!!){
                            binding?.newVersion = this.versionCode
                        }
                    }
                    // The dialog gets the info on every 200 response, even when it is not newer;
                    // showing it is checked separately in onClick.
                    updateDialog?.setInfo(versionInfo,false)
                }
            }

        })
        viewModel?.findLatestVersion()

    }

    override fun onClick(v: View?) {
        when(v?.id){
            www.pritaren.cdapp.R.id.back_btn -> finish()
            R.id.version_welcome -> {
                val data = AdvertisementLiveData.getInstance().value
                // The guide data is the first item of pageMap entry `2`, or null when the
                // advertisement value or a field along that chain is null.
                startActivity<GuidePageActivity>("showBack" to true,"guideData" to (data?.data?.pageMap?.`2`?.get(0)))
            }
            R.id.version_function_introduce ->{
                startActivity<SettingFunctionIntroduceActivity>()
            }
            R.id.version_update->{
                versionInfo?.run {
                    // This is the same newer-version check as in the observer, so the dialog shows
                    // only when versionNum exceeds the installed code.
                    if (versionNum > this@SettingVersionActivity.versionCode!!){
                       updateDialog?.doShow()
                    }
                }
            }
            // Opens the registration page in WebViewActivity by passing its address as the "url"
            // extra.
            R.id.button_icp -> startActivity<WebViewActivity>("url" to "https://beian.miit.gov.cn/#/home?target=_blank_close")
        }
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("版本信息页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("版本信息页")
    }
}
