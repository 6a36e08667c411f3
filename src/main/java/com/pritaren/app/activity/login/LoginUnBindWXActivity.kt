/*
 * Links the WeChat account passed in the intent to a phone number that the user verifies with an
 * SMS captcha. Clicks validate the phone and captcha fields, show a loading dialog and call the
 * view model. Three LiveData observers close that dialog and handle the results: a successful
 * captcha request starts a 120-second countdown on the send button, a successful unbind closes the
 * screen, and a redirect result hands off to JumpUtils. The countdown timer is shared between the
 * captcha observer and the click handler, and it is cancelled in onDestroy.
 */
package com.pritaren.app.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.WxInfo
import com.pritaren.app.databinding.ActivityLoginUnBindWxBinding
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.KeyBoardUtils

class LoginUnBindWXActivity : BaseActivity(), View.OnClickListener {
    var wxInfo: WxInfo? = null
    var databing: ActivityLoginUnBindWxBinding? = null
    var mobile: String? = null
    var loginViewModel: LoginInfoViewModel? = null
    /**
     * Send-button text colour once the countdown reaches zero and the button is enabled again.
     */
    val color1 = Color.parseColor("#2D75E7")
    /**
     * Send-button text colour while the countdown runs and the button is disabled.
     */
    val color2 = Color.parseColor("#888888")
    var phone: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // The safe cast yields null if the extra is missing or has another type, so the avatar,
        // nickname and unionId all stay null.
        wxInfo = intent?.getSerializableExtra("wxInfo") as? WxInfo
        mobile = intent?.getStringExtra("mobile")
        databing = DataBindingUtil.setContentView(this, R.layout.activity_login_un_bind_wx)
        // The layout's click variable routes every bound view's clicks to onClick below.
        databing?.setOnClickListener(this)
        databing?.phone = mobile
        databing?.wxHeadImg = wxInfo?.wxHeadImg
        databing?.nickName = wxInfo?.nickName
        databing?.tvAppVersion?.text = "版本号：v ${DeviceUtils.getVersionName(this)}"
        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        // Observing with this activity as owner means the callbacks fire only while it is started
        // and are removed on destroy.
        loginViewModel?.getCaptchaLiveData()?.observe(this) {
            closeLoadingView()
            val message = it?.msg
            message?.let { msg ->
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
            val code = it?.code
            // Only code 200 starts the countdown; on any other code the message is shown and the
            // send button stays enabled.
            if (code != null && code == 200) {
                timer.start()
            }
        }
        loginViewModel?.unBindLiveData?.observe(this) {
            closeLoadingView()
            val message = it?.msg
            message?.let { msg ->
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
            val code = it?.code
            if (code != null && code == 200) {
                finish()
            }
        }
        loginViewModel?.getRedirectUrlLiveData()?.observe(this) {
            closeLoadingView()
            val code = it?.code
            if (code != null && code == 200) {
                val data = it?.data
                // Null params stays null through the safe call instead of becoming the text
                // "null".
                JumpUtils.beforeJump(this, data?.type, data?.url, data?.msg, data?.params?.toString())
            } else
                Toast.makeText(this, "${it?.msg}", Toast.LENGTH_LONG).show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bind_container ->
                KeyBoardUtils.closeKeybord(this)
            // Records the tracking event first, then hides the keyboard so it doesn't linger after
            // finish.
            www.pritaren.cdapp.R.id.back_btn -> {
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.1.6.1",
                    "",
                    "关联手机号-返回",
                    "APP-登录-微信一键登录-关联手机号-返回"
                )
                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            R.id.send_captcha -> {
                // Trimming makes whitespace-only input empty, so it is rejected below.
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                if (phone.isNullOrEmpty())
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show()
                else {
                    // The dialog is closed by the captcha observer whether the request succeeds or
                    // fails.
                    getLoadingDialog()
                    BuryingPointUtils.uploadSpm(
                        this,
                        "100.1.6.2",
                        "",
                        "关联手机号-发送验证码",
                        "APP-登录-微信一键登录-关联手机号-发送验证码",
                    )
                    // After the isNullOrEmpty check, phone is smart-cast to a non-null String.
                    loginViewModel?.sendCaptcha(phone)
                    BuryingPointUtils.uploadSpm(
                        this,
                        "100.1.7",
                        "",
                        "获取验证码",
                        "APP-登录-微信一键登录-关联手机号-发送验证码",
                        "微信一键登录关联手机号",
                        phone
                    )
                }
            }
            www.pritaren.cdapp.R.id.bind_confirm -> {
                KeyBoardUtils.closeKeybord(this)
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                val captcha = databing?.bindVerificationInput?.text?.toString()?.trim()
                // The phone is checked before the captcha, so at most one prompt toast is shown
                // per click.
                if (phone.isNullOrEmpty())
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show()
                else {
                    if (captcha.isNullOrEmpty())
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show()
                    else {
                        getLoadingDialog()
                        // unionId is null when no wxInfo came with the intent.
                        loginViewModel?.unbindWx(captcha, wxInfo?.unionId, phone)
                        BuryingPointUtils.uploadSpm(
                            this,
                            "100.1.6.7",
                            "",
                            "我的-微信账号-解绑",
                            "APP-登录-微信一键登录-我的-微信账号-解绑"
                        )
                    }
                }
            }
            R.id.login_question -> {
                KeyBoardUtils.closeKeybord(this)
                getLoadingDialog()
                JumpUtils.loginQuestionToCustomerService(this)
            }
        }
    }

    /**
     * Runs for 120000 ms in total and ticks every 1000 ms.
     */
    var timer = object : CountDownTimer(120000, 1000) {
        override fun onTick(time: Long) {
            // Integer division truncates, e.g. 119987 ms remaining gives 119, shown as
            // "重新发送（119）".
            var num = time.toInt() / 1000
            databing?.sendCaptcha?.text = if (num <= 0) "获取验证码" else "重新发送（$num）"
            databing?.sendCaptcha?.setTextColor(if (num <= 0) color1 else color2)
            // Keeps the button disabled while num > 0, so a new captcha can't be requested during
            // the countdown.
            databing?.sendCaptcha?.isEnabled = num <= 0
        }

        // The last tick never reaches zero, so restore the send button here
        override fun onFinish() {
            onTick(0)
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from writing to the binding after the activity is gone.
        timer.cancel()
        super.onDestroy()
    }
}
