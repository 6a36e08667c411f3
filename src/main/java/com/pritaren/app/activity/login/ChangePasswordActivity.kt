/*
 * Lets a signed-in user reset their password with an SMS verification code. The phone and employee
 * number arrive as intent extras and are shown read-only. The get-code button asks
 * LoginInfoViewModel to send a code, and a successful reply starts a 120-second countdown that
 * keeps the button disabled. Confirm checks the inputs and sends the modify request, and a
 * successful reply logs the user out and closes the screen. Each request opens a loading dialog
 * that the matching LiveData observer closes.
 */
package com.pritaren.app.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider

import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.databinding.ActivityChangePasswordBinding
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.ext.isLetterDigit
import com.umeng.analytics.MobclickAgent

class ChangePasswordActivity : BaseActivity(), View.OnClickListener {

    var binding: ActivityChangePasswordBinding? = null
    var loginViewModel: LoginInfoViewModel? = null
    /**
     * times is read only once, when the timer below is built, so the countdown lasts 120 * 1000 =
     * 120000 ms. Changing times later has no effect on it.
     */
    var times: Int = 120
    /**
     * Ticks once per second and writes only to the get-code button. The timer is started only by
     * the captcha observer after a code of 200.
     */
    var timer = object : CountDownTimer(times * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 119600 ms left shows 119. Below 1000 ms num is 0 and
            // the button is re-enabled here; onFinish also re-enables it.
            var num = millisUntilFinished.toInt() / 1000
            if (num <= 0) {
                binding?.forgetGetPwd?.text = "获取验证码"
                binding?.forgetGetPwd?.setTextColor(Color.parseColor("#2D75E7"))
                binding?.forgetGetPwd?.isEnabled = true
            } else {
                binding?.forgetGetPwd?.text = "重新发送（$num）"
                binding?.forgetGetPwd?.setTextColor(Color.parseColor("#888888"))
                binding?.forgetGetPwd?.isEnabled = false
            }
        }

        override fun onFinish() {
            binding?.forgetGetPwd?.text = "获取验证码"
            binding?.forgetGetPwd?.setTextColor(Color.parseColor("#2D75E7"))
            binding?.forgetGetPwd?.isEnabled = true
        }
    }
    var phone: String? = ""
    /**
     * Must be supplied as the "no" intent extra, because the confirm path passes it to modify with
     * !!.
     */
    var no: String? = ""
    /**
     * Shared with the layout through the binding, so toggling it in onClick updates the bound
     * views without any manual refresh.
     */
    var showPwd = ObservableBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        binding?.setOnClickListener(this)
        binding?.phone = intent?.getStringExtra("phone")
        no = intent?.getStringExtra("no")
        binding?.no = no
        binding?.showPwd = showPwd
        val text = "版本号：v ${DeviceUtils.getVersionName(this)}"
        binding?.tvAppVersion?.text = text
        loginViewModel = ViewModelProvider(this)[LoginInfoViewModel::class.java]
        // Any msg is shown whatever the result code, but the countdown starts only on 200. A
        // failed send leaves the button enabled so the user can retry.
        loginViewModel?.getCaptchaLiveData()?.observe(this) { info ->
            closeLoadingView()
            info?.msg?.apply {
                Toast.makeText(this@ChangePasswordActivity, this, Toast.LENGTH_SHORT).show()
            }
            if (info?.code == 200) {
                timer.start()
            }
        }
        // On 200 the session is ended before this screen finishes, so the user must sign in again
        // with the new password.
        loginViewModel?.getModifyLiveData()?.observe(this) { info ->
            closeLoadingView()
            info?.msg?.apply {
                Toast.makeText(this@ChangePasswordActivity, this, Toast.LENGTH_SHORT).show()
            }
            if (info?.code == 200) {
                LoginUtils.loginout(this@ChangePasswordActivity)
                finish()

            }
        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_back -> {
                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            R.id.login_container -> {
                KeyBoardUtils.closeKeybord(this)

            }
            // Tapping either identifier field only shows the same "cannot be changed" toast.
            R.id.forget_no_layout -> {
                Toast.makeText(this, "员工工号及手机号暂不支持修改", Toast.LENGTH_SHORT).show()
            }
            R.id.login_phone -> {
                Toast.makeText(this, "员工工号及手机号暂不支持修改", Toast.LENGTH_SHORT).show()
            }
            R.id.login_change_pwd -> {
                showPwd.set(!showPwd.get())
            }
            // A whitespace-only phone trims to "" and counts as empty. The analytics event is
            // uploaded as soon as the request is sent, before any reply arrives.
            R.id.forget_getPwd -> {
                val phoneNumber = binding?.loginPhone?.text?.toString()?.trim()
                if (phoneNumber.isNullOrEmpty()) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show()
                } else {
                    getLoadingDialog()
                    loginViewModel?.sendCaptcha(phoneNumber)
                    BuryingPointUtils.uploadSpm(
                        this,
                        "100.1.7",
                        "",
                        "获取验证码",
                        "APP-我的-设置-账号与安全-修改密码-获取验证码",
                        "修改密码"
                    )
                }
            }
            // The checks run in order: phone, then code, then password, then format. Only the
            // first failure is toasted. The password falls back to "" through the elvis operator,
            // so a null field hits the empty check.
            R.id.forget_confirm -> {
                KeyBoardUtils.closeKeybord(this)
                val phoneNumber = binding?.loginPhone?.text?.toString()?.trim()
                val code = binding?.loginVerificationInput?.text?.toString()?.trim()
                val password = binding?.loginPwdInput?.text?.toString()?.trim()?:""
                if (phoneNumber.isNullOrEmpty()) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show()
                } else if (code.isNullOrEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                } else if (password.isNullOrEmpty()) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                } else if (!password.isLetterDigit()){
                    Toast.makeText(this, "密码不符合8-20位（数字加字母组合）", Toast.LENGTH_SHORT).show()
                } else {
                    getLoadingDialog()
                    loginViewModel?.modify(phoneNumber, password, code,no!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("修改密码页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("修改密码页")
    }

    /**
     * The timer is cancelled first so that no further tick or finish callback writes to the
     * binding after the activity is destroyed.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

}
