/*
 * Shows the account and security screen, working from a user record cached as JSON in MMKV and
 * from WeChat bind status fetched through SettingViewModel. initView registers the observers and
 * requests the current bind flag. A successful unbind, or a bind-success signal from the shared
 * SettingWXBindSuccessLiveData singleton, changes wxInfo and the name shown. wxInfo is the shared
 * state that onClickListener reads to choose between the bind and unbind dialogs. Password change
 * and cancellation open other activities, passing fields from the cached record.
 */
package com.pritaren.app.activity.setting.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.pritaren.app.R
import com.pritaren.app.activity.login.CancellationStep1Activity
import com.pritaren.app.activity.login.ChangePasswordActivity
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.SettingViewModel
import com.pritaren.app.bean.SettingWXBindSuccessLiveData
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.WxInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.WXUtils

import org.jetbrains.anko.startActivity

class SafeActivity : BaseFloatingActivity() {

    var settingViewModel: SettingViewModel? = null
    var userDetailInfoVo: UserDetailInfoVo? = null
    /**
     * Holds the latest flag response. It is null until that arrives and after a successful unbind;
     * the click handler treats null as not bound.
     */
    var wxInfo: WxInfo? = null
    var saletype: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe)
        // Built only from the local MMKV copy, so saletype, mobile and salecode are as fresh as
        // whatever last wrote that key.
        userDetailInfoVo =
            GsonUtils().myGson()
                .fromJson(
                    MMKVUtils.decodeString(Global.userDetailInfoVo),
                    UserDetailInfoVo::class.java
                )
        saletype = userDetailInfoVo?.saletype
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "账号与安全"

        settingViewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        // The server message is toasted for every result, but only code 200 clears wxInfo and
        // blanks the name.
        settingViewModel?.getUnBindLiveData()?.observe(this) {
            if (it.code?.toInt() == 200) {
                wxInfo = null
                findViewById<TextView>(R.id.setting_wx_name)?.text = ""
            }
            Toast.makeText(this, it.msg.toString(), Toast.LENGTH_SHORT).show()
        }
        settingViewModel?.bindWxFlag()
        settingViewModel?.getWxFlagLiveData()?.observe(this) {
            if (it.code?.toInt() == 200) {
                // wxInfo is replaced for any 200 response, but the name label changes only when
                // infoFlag is 1; otherwise it keeps its earlier text.
                wxInfo = it.data
                val infoFlag = it.data?.infoFlag == 1
                if (infoFlag) {
                    var nickname = wxInfo?.nickName
                    if (nickname.isNullOrEmpty()) {
                        // Bound account without a nickname: show a blank placeholder
                        if (!wxInfo?.unionId.isNullOrEmpty()) {
                            nickname = " "
                        }
                    }
                    findViewById<TextView>(R.id.setting_wx_name)?.text = nickname
                }
            }
        }

        // When a bind completes, the flag is requested again, so wxInfo and the label refresh
        // through the observer above.
        SettingWXBindSuccessLiveData.getInstance().observe(this){isSuccess->
            if (isSuccess){
                settingViewModel?.bindWxFlag()
            }
        }
    }

    fun onClickListener(view: View) {
        when (view.id) {
            R.id.setting_wx -> {
                // A cached saletype of "4" blocks both binding and unbinding with a toast.
                if (saletype == "4") {
                    ToastUtils.showToast(this, "招募身份暂不能进行此操作")
                } else {
                    // A null wxInfo or infoFlag counts as unbound and leads to the bind dialog; 1
                    // leads to the unbind dialog; any other value does nothing.
                    if (wxInfo?.infoFlag == null || wxInfo?.infoFlag == 0) {
                        CommonCenterDialog(
                            this,
                            "温馨提示",
                            "“示例”想要打开“微信”",
                            Gravity.CENTER,
                            "取消",
                            "确定",
                            object : CommonCenterDialog.CommitCallBack {
                                override fun callBack() {
                                    // Records the tracking event before handing off to the WeChat
                                    // bind flow, with "setting" as its source.
                                    BuryingPointUtils.uploadSpm(this@SafeActivity,"100.1.6.6","","我的-微信账号-绑定","APP-登录-微信一键登录-我的-微信账号-绑定")
                                    WXUtils.doBind(this@SafeActivity, "setting")
                                }
                            }
                        )
                    } else if (wxInfo?.infoFlag == 1) {
                        CommonCenterDialog(
                            this,
                            "温馨提示",
                            "“示例”想要解绑“微信”",
                            Gravity.CENTER,
                            "取消",
                            "确定",
                            object : CommonCenterDialog.CommitCallBack {
                                override fun callBack() {
                                    BuryingPointUtils.uploadSpm(this@SafeActivity,"100.1.6.7","","我的-微信账号-解绑","APP-登录-微信一键登录-我的-微信账号-解绑")
                                    WXUtils.doUnBind(this@SafeActivity)
                                    // The server unbind uses the unionId cached in wxInfo, and its
                                    // result arrives through the unbind LiveData observer.
                                    settingViewModel?.unbindWx(wxInfo?.unionId)
                                }
                            }
                        )
                    }
                }
            }
            R.id.setting_change_password -> {
                // Both extras come from the cached record and are null if that record or its
                // fields are missing.
                startActivity<ChangePasswordActivity>(
                    "phone" to userDetailInfoVo?.mobile,
                    "no" to userDetailInfoVo?.salecode
                )
            }
            R.id.setting_cancellation -> {
                startActivity<CancellationStep1Activity>()
            }
        }
    }
}
