/*
 * Runs the code-entry step of phone login: it reads the phone number from the intent, starts a
 * 120-second resend countdown and opens the keyboard on a split code field. When the field is
 * filled, it shows a loading dialog and asks LoginInfoViewModel to log in with that code. Two
 * observed LiveData results end the flow, each closing the loading view first. The captcha result
 * either shows its message or hands the login data to LoginUtils; the redirect result either shows
 * its message or passes its fields to JumpUtils.beforeJump.
 */
package com.pritaren.app.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.base.AppManager
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.RedirectUrlResponseInfo
import com.pritaren.app.databinding.ActivityLoginVerificationBinding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.EditTextUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.views.SplitEditText
import com.umeng.analytics.MobclickAgent

class LoginVerificationActivity : BaseActivity(), View.OnClickListener {
    var databing: ActivityLoginVerificationBinding? = null
    var loginViewModel: LoginInfoViewModel? = null
    var times = 120
    /**
     * Built once, so the duration is read from times at construction and later changes to times do
     * not affect it. Both page open and resend restart this same instance.
     */
    var countDownTimer: CountDownTimer = object : CountDownTimer(times * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds are truncated, e.g. 119400 ms gives 119, and anything under 1000 ms
            // gives 0.
            val l = millisUntilFinished.toInt() / 1000
            // Zero restores the blue, enabled "get code" label; any other value shows the
            // remaining seconds in grey with the button disabled.
            if (l <= 0) {
                databing?.loginVerificationResend?.text ="获取验证码"
                databing?.loginVerificationResend?.setTextColor(Color.parseColor("#2D75E7"))
                databing?.loginVerificationResend?.isEnabled=true
            } else {
                databing?.loginVerificationResend?.text ="重新发送（$l）"
                databing?.loginVerificationResend?.setTextColor(Color.parseColor("#888888"))
                databing?.loginVerificationResend?.isEnabled=false
            }
        }

        override fun onFinish() {
            // re-enable the resend button once the countdown has run out
            onTick(0)
        }
    }
    var phone: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the timer starts below, because every tick writes to the
        // resend view through it.
        databing = DataBindingUtil.setContentView(this, R.layout.activity_login_verification)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        phone = intent?.getStringExtra("phone")
        databing?.setOnClickListener(this)
        // The help link hides the keyboard and shows the loading dialog before jumping to customer
        // service.
        databing?.setPreventDoubleClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(view: View?) {
                KeyBoardUtils.closeKeybord(this@LoginVerificationActivity)
                getLoadingDialog()
                JumpUtils.loginQuestionToCustomerService(this@LoginVerificationActivity)
            }
        })
        databing?.phone = phone
        val version = "版本号：v " + DeviceUtils.getVersionName(this)
        databing?.tvAppVersion?.text = version
        // Starting here keeps resend disabled for the first 120 seconds after the page opens.
        countDownTimer.start()

        KeyBoardUtils.openKeybord(databing?.splitEditText, this)

        EditTextUtils.getFocus(databing?.splitEditText)

        databing?.splitEditText?.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputCompleted(text: String?) {
                getLoadingDialog()
                KeyBoardUtils.closeKeybord(this@LoginVerificationActivity)
                // Sends the intent's phone with the entered code trimmed; the result arrives
                // through the captcha LiveData observed below.
                loginViewModel?.loginByCaptcha(this@LoginVerificationActivity, phone, text?.trim())
            }

            override fun onTextInputChanged(text: String?, length: Int) {
            }
        })

        // Scoped to this activity, so both observers below read results from the same view model
        // the input listener calls.
        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        loginViewModel?.getCaptchaLoginLiveData()?.observe(this, Observer<ApiResponse<LoginInfo>> { value ->
            val toLong = value?.code?.toLong()
            // Only a code of exactly 200 counts as success, and a missing code fails this check.
            val success = toLong == 200L
            closeLoadingView()
            if (!success) {
                Toast.makeText(this, "${value?.msg}", Toast.LENGTH_SHORT).show()
            } else {
                LoginUtils.handleLoginInfo(this@LoginVerificationActivity, value?.data, 1)
                // After login is handled, the earlier LoginActivity is also closed through
                // AppManager.
                AppManager.getAppManager().finishActivity(LoginActivity::class.java)
            }
        })

        loginViewModel?.getRedirectUrlLiveData()?.observe(this, Observer<ApiResponse<*>> { value ->
            val toLong = value?.code?.toLong()
            val success = toLong == 200L
            closeLoadingView()
            if (!success) {
                Toast.makeText(this, "${value?.msg}", Toast.LENGTH_SHORT).show()
            } else {
                // The response data is read as a RedirectUrlResponseInfo, and params is passed on
                // as its string form.
                val redirectInfo = value?.data as RedirectUrlResponseInfo?
                JumpUtils.beforeJump(this@LoginVerificationActivity, redirectInfo?.type, redirectInfo?.url, redirectInfo?.msg,redirectInfo?.params?.toString())
            }
        })
    }

    override fun onClick(v: View?) {
        // Every click hides the keyboard first, so the empty container branch only dismisses the
        // keyboard.
        KeyBoardUtils.closeKeybord(this)
        when (v?.id) {
            R.id.login_container -> {

            }
            R.id.login_back -> {
                finish()
            }

            R.id.login_verification_resend -> {
                // Requests a new code and restarts the countdown, which disables the button again
                // until it runs out.
                loginViewModel?.sendCaptcha(phone)
                countDownTimer.start()
                Toast.makeText(this, "获取验证码", Toast.LENGTH_SHORT).show()
                BuryingPointUtils.uploadSpm(this,"100.1.7", "", "获取验证码", "APP-登录-验证码登录-重新发送","验证码登录")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page timing is paired, started in onResume and ended in onStop.
        MobclickAgent.onPageStart("验证码输入页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("验证码输入页")
    }

    override fun onDestroy() {
        // Cancelled before teardown so no further ticks write to the resend button after the
        // activity is destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
