/*
 * Runs the registration screen, with phone, verification code and password fields wired to this
 * activity as the click listener. The captcha and call buttons go through TimerUtils, whose
 * callback drives showOutCall. The version observer can reveal an agreement row and set
 * examStatus, and those two values decide whether registering first needs the agreement ticked. A
 * valid submission shows a loading dialog and calls registry. The register observer then closes
 * the dialog and either finishes on code 200 or toasts the server message.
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
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.databinding.ActivityRegisterBinding
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.TimerUtils
import com.pritaren.app.utils.ext.isLetterDigit

class RegisterActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null until onCreate sets the content view, so every later access uses safe calls.
     */
    var databing: ActivityRegisterBinding? = null
    var loginViewModel: LoginInfoViewModel? = null
    var timerUtils: TimerUtils? = null
    var phone: String? = ""
    // 设置密码可见标记
    var showPwd = ObservableBoolean(true)

    /**
     * Set only through the TimerUtils callback and bound into the layout.
     */
    var showOutCall = ObservableBoolean(false)

    /**
     * Turns true only when the version response matches the installed version code with a
     * non-empty store list.
     */
    var yybStore = ObservableBoolean(false)

    var yybAgreement = ObservableBoolean(false)//是否已同意用户协议

    /**
     * Starts at 1, and only the value 0 makes the agreement tick mandatory on submit.
     */
    var examStatus = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        databing = DataBindingUtil.setContentView(this, R.layout.activity_register)
        databing?.setOnClickListener(this@RegisterActivity)
        databing?.tvAppVersion?.text = "版本号：v " + DeviceUtils.getVersionName(this)

        databing?.setYybStore(yybStore)
        databing?.setYybAgreement(yybAgreement)

        loginViewModel = ViewModelProvider(this).get(
            LoginInfoViewModel::class.java
        )
        // 倒计时回显
        databing?.setShowOutCall(showOutCall)
        // TimerUtils receives both send buttons and the view model, so its own sending and
        // countdown logic is outside this activity.
        timerUtils = TimerUtils(
            this@RegisterActivity,
            "REGISTER",
            databing?.sendCaptcha,
            databing?.loginCall,
            loginViewModel,
            object : TimerUtils.ShowOutCall {
                override fun showOutCallCallback(showOutCall: Boolean) {
                    this@RegisterActivity.showOutCall.set(showOutCall)
                }
            },
        )
        // A missing code counts as failure, and a null message shows no toast, leaving the screen
        // open.
        loginViewModel?.getRegisterLiveData()?.observe(this@RegisterActivity) { response ->
            closeLoadingView()
            val success = response?.code?.toInt() == 200
            if (success) {
                Toast.makeText(this@RegisterActivity, "账号审核中，请耐心等待", Toast.LENGTH_LONG).show()
                finish()
            } else {
                response?.msg?.let { Toast.makeText(this@RegisterActivity, it, Toast.LENGTH_LONG).show() }
            }
        }

        loginViewModel?.getVersionLiveData()?.observe(this){ response ->
            if(response.code?.toInt() == 200){
                val versionInfo = response.data ?: return@observe
                // For example, a response with versionNum 5 matters only on an install whose
                // version code is also 5.
                if(versionInfo.versionStoreVoList.isNotEmpty() && versionInfo.versionNum == DeviceUtils.getVersionCode(this)){
                    // Later entries with the same appStoreNameType overwrite earlier ones, so
                    // ("1",0) followed by ("1",1) leaves 1.
                    val list = versionInfo.versionStoreVoList.associate { it.appStoreNameType to it.examStatus }
                    // If no entry has type "1", the default 1 keeps the agreement optional.
                    examStatus = list["1"] ?: 1
                    databing?.setExamStatus(examStatus)
                    yybStore.set(true)
                    TextUtils.setContentYYB(this, databing?.yybText)
                }
            }
        }

        // 渠道号比较（当前渠道不匹配，恒为 false）
        if ("1" == "8") {
            loginViewModel?.latestVersion()
        }
    }

    override fun onClick(view: View?) {
        // A null view returns before any branch runs.
        when (view?.id ?: return) {
            R.id.login_call -> {
                // Same phone text as send_captcha, but mode 1 instead of 0.
                timerUtils?.doSend(databing?.bindPhone?.text.toString().trim(), 1, true)
            }
            R.id.login_change_pwd -> {
                showPwd.set(!showPwd.get())
            }
            R.id.send_captcha -> {
                timerUtils?.doSend(databing?.bindPhone?.text.toString().trim(), 0, true)
            }
            www.pritaren.cdapp.R.id.back_btn -> {
                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            www.pritaren.cdapp.R.id.bind_confirm -> {

                // Blocks only when all three hold: examStatus 0, store row shown, agreement
                // unticked.
                if (examStatus == 0 && yybStore.get() && !yybAgreement.get()) {
                    Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_LONG).show()
                    return
                }
                KeyBoardUtils.closeKeybord(this)
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                val code = databing?.bindVerificationInput?.text?.toString()?.trim()
                val pwd = databing?.bindPwdInput?.text?.toString()?.trim()
                // Checks run in order, and only the first failing one shows a toast.
                when {
                    phone.isNullOrEmpty() -> Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show()
                    code.isNullOrEmpty() -> Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show()
                    pwd.isNullOrEmpty() -> Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show()
                    // The password is known to be non-null here because the previous branch
                    // already caught null or empty.
                    !pwd.isLetterDigit() -> Toast.makeText(this, "密码不符合8-20位（数字加字母组合）", Toast.LENGTH_LONG).show()
                    else -> {
                        // The register observer closes this dialog when the response arrives.
                        getLoadingDialog()
                        loginViewModel?.registry(phone,pwd,code,"12345678")
                    }
                }
            }
            R.id.yyb_check -> {
                yybAgreement.set(!yybAgreement.get())
            }
            R.id.bind_container -> {
                KeyBoardUtils.closeKeybord(this)
            }
        }
    }
}
