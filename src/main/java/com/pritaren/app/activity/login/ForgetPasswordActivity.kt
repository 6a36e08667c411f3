/*
 * Lets a user reset a password with a phone number, a verification code and a new password. Three
 * text watchers set input flags, and setSureBtnState turns those flags into the confirm button's
 * selected state. The code button checks the phone, shows a loading dialog and calls sendCaptcha,
 * and its LiveData observer starts the countdown on code 200. The confirm button checks all three
 * fields and calls forget, and that observer closes the screen on code 200. The countdown timer is
 * cancelled in onDestroy.
 */
package com.pritaren.app.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.ForgetInfo
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.databinding.ActivityForgetPasswordBinding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.ext.isLetterDigit
import com.umeng.analytics.MobclickAgent

class ForgetPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate before any observer or watcher is registered; every view access goes through
     * safe calls on it.
     */
    var binding: ActivityForgetPasswordBinding? = null
    /**
     * These three flags are written only by the text watchers and are read together by
     * setSureBtnState.
     */
    var inputPhone = false
    var inputPw = false
    var inputVerification = false
    var loginViewModel: LoginInfoViewModel? = null
    /**
     * Read only when the timer below is built, so changing it later does not change the countdown:
     * 120 * 1000 gives 120000 ms, with one tick per 1000 ms.
     */
    var times = 120
    var timer: CountDownTimer = object :CountDownTimer((times * 1000).toLong(), 1000) {
        override fun onTick(time: Long) {
            // Integer division truncates the remaining milliseconds to whole seconds, so 119400 ms
            // shows as 119.
            val i = time.toInt() / 1000
            // The button is re-enabled here when the whole seconds reach 0, and again in
            // onFinish.
            if (i <= 0) {
                binding?.forgetGetPwd?.text = "获取验证码"
                binding?.forgetGetPwd?.setTextColor(Color.parseColor("#2D75E7"))
                binding?.forgetGetPwd?.isEnabled = true
            } else {
                binding?.forgetGetPwd?.text = "重新发送（$i）"
                binding?.forgetGetPwd?.setTextColor(Color.parseColor("#888888"))
                // The button stays disabled while counting down, so another code cannot be
                // requested until the count ends.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password)
        binding?.onClickListener = this
        // Pre-fills the phone from the intent extra, which is null when the caller did not send
        // it.
        binding?.phone = intent?.getStringExtra("phone")
        // showPwd is initialised when the activity is constructed, before onCreate runs, so the
        // layout binds to the same object that login_change_pwd toggles.
        binding?.showPwd = showPwd

        val versionName = "版本号：v " + DeviceUtils.getVersionName(this) //获取版本号
        binding?.tvAppVersion?.text = versionName

        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        // Closes the loading dialog opened by forget_getPwd and shows any server message. Only
        // code 200 starts the countdown, so after a failure the button stays usable.
        loginViewModel?.getCaptchaLiveData()?.observe(this, Observer { info: ApiResponse<String>? ->
            closeLoadingView()
            info?.msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            if (info != null && info.code == 200) {
                timer.start()
            }
        })

        // Code 200 closes this screen. Any other response leaves the entered values in place for a
        // retry.
        loginViewModel?.getForgetLiveData()?.observe(this, Observer { info: ApiResponse<ForgetInfo>? ->
            closeLoadingView()
            info?.msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            if (info != null && info.code == 200) {
                finish()
            }
        })


        binding?.loginPhone?.addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The trimmed text must be exactly 11 characters, so a 10- or 12-character entry
                // clears the flag.
                inputPhone = p0.toString().trim().length==11
                setSureBtnState()
            }

        })

        binding?.loginVerificationInput?.addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The code must be exactly 6 characters after trimming.
                inputVerification = p0.toString().trim().length==6
                setSureBtnState()
            }
        })

        binding?.loginPwdInput?.addTextChangedListener(object: TextWatcher{

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Any non-blank text counts here; the letter-and-digit check only runs when
                // confirm is clicked.
                inputPw = !p0.isNullOrBlank()
                setSureBtnState()
            }
        })
    }

    /**
     * Only the visual selected state changes, and the button is not disabled, so onClick checks
     * the fields again on its own.
     */
    fun setSureBtnState(){
         if(inputPhone && inputVerification && inputPw){
            binding?.forgetConfirm?.isSelected = true
        }else{
            binding?.forgetConfirm?.isSelected = false
        }
    }

    var showPwd = ObservableBoolean(false)

    override fun onClick(view: View?) {
        var phone: String? = ""
        when (view?.id) {
            R.id.login_back -> {
                KeyBoardUtils.closeKeybord(this)
                finish()
            }
            R.id.login_container -> {
                KeyBoardUtils.closeKeybord(this)
            }
            R.id.forget_getPwd -> {
                phone = binding?.loginPhone?.getText()?.toString()?.trim()
                // Returning early keeps the loading dialog from opening when no request is sent.
                if (phone == null || phone.length != 11) {
                    Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                getLoadingDialog()
                loginViewModel?.sendCaptcha(phone)
                BuryingPointUtils.uploadSpm(this,
                    "100.1.7",
                    "", "获取验证码", "APP-登录-忘记密码-获取验证码",
                    "忘记密码")
            }
            R.id.forget_confirm -> {
                KeyBoardUtils.closeKeybord(this)
                // The checks run in order: phone length, empty code, empty password, then
                // isLetterDigit, and only the first failure shows a toast. Unlike the button
                // highlight, the code is only checked for being non-empty here.
                val phone = binding?.loginPhone?.getText()?.toString()?.trim()
                val verification = binding?.loginVerificationInput?.getText()?.toString()?.trim()
                val pwd = binding?.loginPwdInput?.getText()?.toString()?.trim()
                if (phone == null || phone.length != 11) {
                    Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show()
                } else if (verification == null || verification.isEmpty()) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
                } else if (pwd == null || pwd.isEmpty()) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show()
                }else if(!pwd.isLetterDigit()){
                    Toast.makeText(this, "密码不符合8-20位（数字加字母组合）", Toast.LENGTH_SHORT).show()
                } else {
                    getLoadingDialog()
                    // Arguments are passed as phone, password, verification code.
                    loginViewModel?.forget(phone, pwd, verification)
                }
            }
            R.id.login_change_pwd -> {
                // Flipping the shared observable lets the bound layout react without any direct
                // view call.
                showPwd.set(!showPwd.get())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onStop, so each visible period is reported as one page view.
        MobclickAgent.onPageStart("忘记密码页");
    }
    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("忘记密码页")
    }

    override fun onDestroy() {
        // Cancelling first stops the ticks and onFinish from touching the views after the activity
        // is gone.
        timer.cancel()
        super.onDestroy()
    }
}
