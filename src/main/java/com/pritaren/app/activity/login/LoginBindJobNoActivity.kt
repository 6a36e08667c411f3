/*
 * Lets a user bind a job number to an account, verified by SMS captcha and a password. onCreate
 * parses the user passed in the intent, prefills the phone and job number, and observes two
 * LiveData results from LoginInfoViewModel. onClick validates input, shows a loading dialog, and
 * starts either the captcha request or the bind request. Each observer closes that dialog and
 * toasts the server message. A 200 captcha result starts the shared countdown timer, and a 200
 * bind result passes the returned data to LoginUtils.handleLoginInfo.
 */
package com.pritaren.app.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.UserVo
import com.pritaren.app.databinding.ActivityLoginBindJobNoBinding
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.ext.isLetterDigit
import com.umeng.analytics.MobclickAgent

class LoginBindJobNoActivity : BaseActivity(), View.OnClickListener {
    var databing: ActivityLoginBindJobNoBinding? = null
    var loginViewModel: LoginInfoViewModel? = null
    var user: UserVo? = null
    var times = 120
    /**
     * The duration is fixed from times when the field is created (120 × 1000 = 120000 ms, ticking
     * each second), so changing times later does not change this timer.
     */
    var timer: CountDownTimer = object : CountDownTimer(times.toLong() * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 119400 ms left shows "重新发送（119）"; under 1000 ms gives
            // 0 and re-enables the button early.
            val i = millisUntilFinished.toInt() / 1000
            if (i <= 0) {
                databing?.sendCaptcha?.text = "获取验证码"
                databing?.sendCaptcha?.setTextColor(Color.parseColor("#2D75E7"))
                databing?.sendCaptcha?.isEnabled = true
            } else {
                databing?.sendCaptcha?.text = "重新发送（${i}）"
                databing?.sendCaptcha?.setTextColor(Color.parseColor("#888888"))
                databing?.sendCaptcha?.isEnabled = false
            }
        }

        // Restores the clickable state, matching the zero-seconds branch of onTick.
        override fun onFinish() {
            databing?.sendCaptcha?.text = "获取验证码"
            databing?.sendCaptcha?.setTextColor(Color.parseColor("#2D75E7"))
            databing?.sendCaptcha?.isEnabled = true
        }
    }

    var phone: String? = ""

    var showPwd = ObservableBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // The user is only parsed when the extra is present and non-empty; otherwise user stays
        // null and the prefilled phone and job number below are null.
        val userStr = intent?.getStringExtra("user")
        if (!userStr.isNullOrEmpty()) {
            user = GsonUtils().myGson().fromJson(userStr, UserVo::class.java)
        }
        // The binding must exist before the listener, showPwd and the prefills are assigned; every
        // later access goes through databing?.
        databing = DataBindingUtil.setContentView<ActivityLoginBindJobNoBinding>(
            this,
            R.layout.activity_login_bind_job_no
        )
        databing?.setOnClickListener(this)
        databing?.showPwd=showPwd
        databing?.phone = user?.userDetailInfoVo?.mobile

        databing?.bindNo?.setText(user?.salecode)
        val vName = "版本号：v " + DeviceUtils.getVersionName(this)
        databing?.tvAppVersion?.text = vName
        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        // A non-200 code only shows the message and leaves the send button enabled, so the user
        // can retry.
        loginViewModel?.getCaptchaLiveData()?.observe(this, Observer {
            closeLoadingView()
            it?.msg?.let { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
            if (it?.code?.toInt() == 200) {
                timer.start()
            }
        })
        loginViewModel?.getBindLiveData()?.observe(this, Observer {
            closeLoadingView()
            it?.msg?.let { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
            if (it?.code?.toInt() == 200) {
                // Login handling runs, and the SPM event is uploaded, only on a 200 bind result.
                LoginUtils.handleLoginInfo(this,it?.data,7)
                BuryingPointUtils.uploadSpm(this, "100.1.9", "", "绑定工号登录", "APP-登录-绑定工号登录")
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bind_container -> {
                KeyBoardUtils.closeKeybord(this)
            }
            www.pritaren.cdapp.R.id.back_btn -> {
                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            R.id.send_captcha -> {
                // The captcha goes to the number typed in bindPhone, trimmed, which may differ
                // from the prefilled user mobile.
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                if (phone.isNullOrEmpty()) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show()
                } else {
                    getLoadingDialog()
                    loginViewModel?.sendCaptcha(phone)
                    BuryingPointUtils.uploadSpm(this, "100.1.7", "", "获取验证码", "APP-登录-绑定工号", "绑定工号")
                }
            }
            R.id.login_change_pwd->{
                // Flipping the observable lets the layout binding update the password visibility
                // without touching the view here.
                showPwd.set(!showPwd.get())
            }
            R.id.bind_confirm -> {
                KeyBoardUtils.closeKeybord(this)
                val no = databing?.bindNo?.text?.toString()?.trim()
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                val code = databing?.bindVerificationInput?.text?.toString()?.trim()
                val pwd = databing?.bindPwdInput?.text?.toString()?.trim()

                // Fields are checked in this order and only the first missing or invalid one is
                // reported, so each toast names a single problem.
                when {
                    no.isNullOrEmpty() -> {
                        Toast.makeText(this, "请输入工号", Toast.LENGTH_SHORT).show()
                    }
                    phone.isNullOrEmpty() -> {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                    }
                    code.isNullOrEmpty() -> {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                    }
                    pwd.isNullOrEmpty() -> {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                    }
                    // isLetterDigit is only reached once pwd is known to be non-empty.
                    !pwd.isLetterDigit() -> {
                        Toast.makeText(this, "密码不符合8-20位（数字加字母组合）", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        getLoadingDialog()
                        // The branches above rule out null or empty values, so the non-null
                        // strings go to codeBind in the order phone, pwd, code, no.
                        loginViewModel?.codeBind(phone, pwd, code, no)
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        //友盟页面统计
        MobclickAgent.onPageStart("绑定工号页")
    }

    override fun onStop() {
        super.onStop()
        //友盟页面统计
        MobclickAgent.onPageEnd("绑定工号页")
    }

    override fun onDestroy() {
        // Cancelling first stops pending ticks from writing to the binding after the activity is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }
}
