/*
 * Lets a user who arrives with a JSON UserVo in the "user" extra link a phone number to that
 * account. Clicks go through onClick to LoginInfoViewModel, and the results come back through
 * three LiveData observers registered in onCreate. Each observer closes the loading view. The
 * captcha observer starts the 120-second resend countdown when the code is 200. The bind observer
 * passes the returned LoginInfo to LoginUtils.handleLoginInfo. A redirect response is handed to
 * JumpUtils.beforeJump. The countdown timer is shared by the observer, the lifecycle and the send
 * button, and it is cancelled in onDestroy.
 */
package com.pritaren.app.activity.login

import android.annotation.SuppressLint
import android.content.Intent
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
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfo
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.UserVo
import com.pritaren.app.databinding.ActivityLoginBindWxBinding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LoginUtils
import com.umeng.analytics.MobclickAgent

class LoginBindWXActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null until setContentView runs in onCreate, which is why every access, including the timer
     * callbacks, uses safe calls.
     */
    var databing: ActivityLoginBindWxBinding? = null
    var loginViewModel: LoginInfoViewModel? = null
    /**
     * Stays null when the "user" extra is missing or empty, so the header bindings get null and
     * loginByWxCode gets a null unionId.
     */
    var user: UserVo? = null
    /**
     * Read only once, when the timer field below is built, so it must stay declared above the
     * timer and later changes have no effect: 120 gives 120000 ms in total.
     */
    var times: Int = 120

    @SuppressLint("SetTextI18n")
    var timer: CountDownTimer = object : CountDownTimer(times * 1000.toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // The integer division truncates, so 119600 ms shows as 119. The reset branch runs
            // only if a tick arrives with under one second left; onFinish also resets the button.
            val currentTime = millisUntilFinished.toInt() / 1000
            if (currentTime <= 0) {
                databing?.sendCaptcha?.setText("获取验证码")
                databing?.sendCaptcha?.setTextColor(Color.parseColor("#2D75E7"))
                databing?.sendCaptcha?.isEnabled = true
            } else {
                databing?.sendCaptcha?.setText("重新发送（${currentTime}）")
                databing?.sendCaptcha?.setTextColor(Color.parseColor("#888888"))
                databing?.sendCaptcha?.isEnabled = false
            }
        }

        override fun onFinish() {
            databing?.sendCaptcha?.setText("获取验证码")
            databing?.sendCaptcha?.setTextColor(Color.parseColor("#2D75E7"))
            databing?.sendCaptcha?.isEnabled = true
        }
    }
    var phone: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        val intent: Intent? = getIntent()
        // The safe call turns a missing intent into null, which isNullOrEmpty treats as absent, so
        // parsing is skipped.
        if (!intent?.getStringExtra("user").isNullOrEmpty()) {
            user = GsonUtils().myGson().fromJson(intent?.getStringExtra("user"), UserVo::class.java)
        }
        databing = DataBindingUtil.setContentView(this, R.layout.activity_login_bind_wx)
        databing?.onClickListener = this
        databing?.phone = user?.userDetailInfoVo?.mobile
        databing?.wxHeadImg = user?.wxHeadImg
        databing?.nickName = user?.nickName
        val appVersion = "版本号：v ${DeviceUtils.getVersionName(this@LoginBindWXActivity)}"
        databing?.tvAppVersion?.setText(appVersion)

        // Scoped to this activity, so the observers below stop receiving results once the activity
        // is destroyed.
        loginViewModel = ViewModelProvider(this@LoginBindWXActivity).get(LoginInfoViewModel::class.java)
        loginViewModel?.getCaptchaLiveData()?.observe(this, object : Observer<ApiResponse<String>?> {
            override fun onChanged(stringApiResponse: ApiResponse<String>?) {
                closeLoadingView()
                // The server message is shown for every response, success or not.
                stringApiResponse?.msg?.let { Toast.makeText(this@LoginBindWXActivity, it, Toast.LENGTH_SHORT).show() }
                // Any other code leaves the send button enabled, so the user can retry right away.
                if (stringApiResponse?.code == 200) {
                    timer.start()
                }
            }
        })
        loginViewModel?.getBindLiveData()?.observe(this, object : Observer<ApiResponse<LoginInfo>?> {
            override fun onChanged(apiResponse: ApiResponse<LoginInfo>?) {
                closeLoadingView()
                apiResponse?.msg?.let { Toast.makeText(this@LoginBindWXActivity, it, Toast.LENGTH_SHORT).show() }
                if (apiResponse?.code == 200) {
                    // The returned LoginInfo and the constant 6 are passed on as they stand; the
                    // next navigation happens inside LoginUtils.
                    LoginUtils.handleLoginInfo(this@LoginBindWXActivity, apiResponse.data, 6)
                }
            }
        })
        loginViewModel?.getRedirectUrlLiveData()?.observe(this) { apiResponse ->
            closeLoadingView()
            if (apiResponse?.code == 200) {
                val body = apiResponse.data
                val type = body?.type
                val url = body?.url
                val msg = body?.msg
                // The params object is flattened to its string form before it is passed on.
                val params = body?.params?.toString()
                JumpUtils.beforeJump(this@LoginBindWXActivity, type, url, msg, params)
            }else{
                Toast.makeText(this, apiResponse?.msg.toString() , Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the background only dismisses the soft keyboard.
            R.id.bind_container -> {
                KeyBoardUtils.closeKeybord(this@LoginBindWXActivity)
            }
            www.pritaren.cdapp.R.id.back_btn -> {
                // Logs the same event as onBackPressed, so both ways of leaving report alike.
                BuryingPointUtils.uploadSpm(this, "100.1.6.1", "", "关联手机号-返回", "APP-登录-微信一键登录-关联手机号-返回")
                KeyBoardUtils.closeKeybord(this@LoginBindWXActivity)
                finish()
            }
            R.id.send_captcha -> {
                // Only emptiness is checked after trimming; the number's format is left to the
                // server.
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                if (phone.isNullOrEmpty()) {
                    Toast.makeText(this@LoginBindWXActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                } else {
                    // The captcha observer closes this dialog when the response arrives.
                    getLoadingDialog()
                    BuryingPointUtils.uploadSpm(this, "100.1.6.2", "", "关联手机号-发送验证码", "APP-登录-微信一键登录-关联手机号-发送验证码")
                    loginViewModel?.sendCaptcha(phone)
                    // 获取验证码
                    BuryingPointUtils.uploadSpm(this, "100.1.7", "", "获取验证码", "APP-登录-微信一键登录-关联手机号-发送验证码", "微信一键登录关联手机号")
                }

            }
            R.id.bind_confirm -> {
                KeyBoardUtils.closeKeybord(this@LoginBindWXActivity)
                // The phone is checked before the code, so only the first missing field is
                // reported.
                val phone = databing?.bindPhone?.text?.toString()?.trim()
                val verCode = databing?.bindVerificationInput?.text?.toString()?.trim()
                if (phone.isNullOrEmpty()) {
                    Toast.makeText(this@LoginBindWXActivity, "请输入手机号", Toast.LENGTH_SHORT).show()
                } else if (verCode.isNullOrEmpty()) {
                    Toast.makeText(this@LoginBindWXActivity, "请输入验证码", Toast.LENGTH_SHORT).show()
                } else {
                    getLoadingDialog()
                    BuryingPointUtils.uploadSpm(this, "100.1.6.3", "", "关联手机号-确认关联", "APP-登录-微信一键登录-关联手机号-确认关联")
                    // Sends the code, the unionId from the passed user and the phone; the bind
                    // observer handles the result.
                    loginViewModel?.loginByWxCode(verCode, user?.unionId, phone)
                }
            }
            R.id.login_question -> {
                KeyBoardUtils.closeKeybord(this@LoginBindWXActivity)
                getLoadingDialog()
                // 走到联系客服逻辑
                JumpUtils.loginQuestionToCustomerService(this@LoginBindWXActivity)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed finishes the activity first, and the event is logged after that.
        BuryingPointUtils.uploadSpm(this, "100.1.6.1", "", "关联手机号-返回", "APP-登录-微信一键登录-关联手机号-返回")
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPageEnd in onStop, so each visible stretch is counted as one page view.
        MobclickAgent.onPageStart("微信绑定页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("微信绑定页")
    }

    override fun onDestroy() {
        // Cancelled before super, so no tick updates the binding after destruction.
        timer.cancel()
        super.onDestroy()
    }
}
