/*
 * Shows a password-setting screen for a user whose login info arrives as JSON in the "loginInfo"
 * intent extra, and submits the chosen password through LoginInfoViewModel. onCreate parses the
 * extra, fills the bound number and phone fields from the first user, and observes three LiveData
 * streams: bind result, password result and redirect data. Each observer first closes the loading
 * view; on code 200 the bind and password results go to LoginUtils.handleLoginInfo, and redirect
 * data goes to JumpUtils.beforeJump. onClick shows the loading dialog before sending the password
 * request, which carries the user's salecode and mobile, the md5 of the trimmed password and the
 * token from the parsed login info.
 */
package com.pritaren.app.activity.login

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.PassWordRequestInfo
import com.pritaren.app.bean.UserVo
import com.pritaren.app.databinding.ActivityLoginSettingPasswordBinding
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.ext.md5
import com.umeng.analytics.MobclickAgent

class LoginSettingPassWordActivity : BaseActivity(), View.OnClickListener{
    var loginViewModel: LoginInfoViewModel? = null
    var loginInfo: LoginInfo? = null
    var user : UserVo? = null
    var databing: ActivityLoginSettingPasswordBinding? = null
    var phone:String?=""
    /**
     * Shared with the layout through the binding, so flipping it in onClick changes the password
     * display without any further call.
     */
    var showPwd = ObservableBoolean(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //状态栏深色字体
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init();

        // With a missing or empty extra, loginInfo and user stay null, so the bound fields get
        // null and a later password request carries null salecode, mobile and token.
        var loginInfoStr:String? = intent?.getStringExtra("loginInfo")
        if (!loginInfoStr.isNullOrEmpty()){
            loginInfo = GsonUtils().myGson().fromJson(loginInfoStr,LoginInfo::class.java)
            // Only the first entry of userVos is used; an empty list leaves user null.
            user = loginInfo?.userVos?.let { loginInfo?.userVos?.getOrNull(0)}
        }
        databing = DataBindingUtil.setContentView(this, R.layout.activity_login_setting_password)
        databing?.onClickListener = this
        databing?.no = user?.userDetailInfoVo?.salecode
        databing?.phone = user?.userDetailInfoVo?.mobile
        databing?.showPwd = showPwd
        var versionName = "版本号：v ${DeviceUtils.getVersionName(this)}"
        databing?.tvAppVersion?.text = versionName


        //初始化ViewModel
        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        loginViewModel?.getBindLiveData()?.observe(this@LoginSettingPassWordActivity,androidx.lifecycle.Observer {
            closeLoadingView()
            // The message is toasted whenever present, whether or not the call succeeded.
            it?.msg?.let { msg->
                Toast.makeText(this@LoginSettingPassWordActivity,msg,Toast.LENGTH_SHORT).show()
            }
            // Success needs a non-null response with code exactly 200; a null code counts as
            // failure.
            var success:Boolean = it?.code?.let { code->
                code == 200
            }?:false
            if (success){
                LoginUtils.handleLoginInfo(this@LoginSettingPassWordActivity,it?.data,6)
            }
        })

        loginViewModel?.getPassWordLiveData()?.observe(this@LoginSettingPassWordActivity,androidx.lifecycle.Observer {
            closeLoadingView()
            it?.msg?.let { msg->
                Toast.makeText(this@LoginSettingPassWordActivity,msg,Toast.LENGTH_SHORT).show()
            }
            var success:Boolean = it?.code?.let { code->
                code == 200
            }?:false
            // The response's data is not passed on; the login info parsed from the intent is
            // marked type 1 and handed over instead.
            if (success){
                loginInfo?.type = 1
                LoginUtils.handleLoginInfo(this@LoginSettingPassWordActivity,loginInfo,9)
            }
        })

        loginViewModel?.getRedirectUrlLiveData()?.observe(this@LoginSettingPassWordActivity,androidx.lifecycle.Observer {
            closeLoadingView()
            var success:Boolean = it?.code?.let { code->
                it != null && code == 200
            }?:false
            // A failed or null response shows msg through toString, so a null msg displays as the
            // text "null".
            if (!success){
                Toast.makeText(this@LoginSettingPassWordActivity,it?.msg.toString(),Toast.LENGTH_SHORT).show()
                return@Observer
            }
            val data = it?.data
            JumpUtils.beforeJump(this@LoginSettingPassWordActivity,data?.type,data?.url,data?.msg,data?.params?.toString())
        })
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.login_question ->{
                KeyBoardUtils.closeKeybord(this)
                getLoadingDialog()
                JumpUtils.loginQuestionToCustomerService(this)
            }
            R.id.bind_confirm ->{
                KeyBoardUtils.closeKeybord(this)
                var phoneNumber:String? = databing?.bindPhone?.text?.toString()?.trim()?.toString()
                var password:String? = databing?.loginPwdInput?.text?.toString()?.trim()?.toString()
                // Only emptiness after trimming is checked here, so a one-character password is
                // sent.
                if (password.isNullOrEmpty()){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show()
                }else{
                    getLoadingDialog()

                    BuryingPointUtils.uploadSpm(this,"100.1.6.5","","设置密码-确认登录","APP-登录-微信一键登录-设置密码-确认登录")

                    // The password is hashed with md5 on the device, so the plain text is not part
                    // of the request.
                    loginViewModel?.password(PassWordRequestInfo(user?.salecode,user?.mobile,password.md5(),this.loginInfo?.token))
                }
            }
            //是否显示密码
            R.id.login_change_pwd->{
                showPwd.set(!showPwd.get())
            }
            // Reports the back event, hides the keyboard and closes the screen.
            www.pritaren.cdapp.R.id.back_btn->{
                BuryingPointUtils.uploadSpm(this,"100.1.6.4","","设置密码-返回","APP-登录-微信一键登录-设置密码-返回")

                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            R.id.bind_container->{
                KeyBoardUtils.closeKeybord(this)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The event is reported after the superclass call has already started finishing the
        // activity.
        BuryingPointUtils.uploadSpm(this,"100.1.6.4","","设置密码-返回","APP-登录-微信一键登录-设置密码-返回")
    }
    override fun onResume() {
        super.onResume()
        // Page tracking starts in onResume and ends in onStop, so each visible stretch of the
        // screen is counted as one page view.
        MobclickAgent.onPageStart("微信绑定页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("微信绑定页")
    }
}
