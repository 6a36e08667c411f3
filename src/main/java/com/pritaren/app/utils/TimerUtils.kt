/*
 * Drives the SMS and voice-call verification-code buttons for one screen: doSend validates the
 * phone number and asks the view model for a code, and only a response with code 200 calls
 * startTimer. startTimer then runs a shared countdown whose ticks restyle, enable or disable the
 * two text views. The constructor registers three observers tied to the activity's lifecycle. It
 * also asks right away whether a voice call is offered for `function`, and passes that answer to
 * ShowOutCall.
 */
package com.pritaren.app.utils

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.OutCallTimeInfo
import com.pritaren.app.dialog.CallCaptchaDialog

/**
 * mContext must be a BaseActivity, because init and doSend cast it and would throw a
 * ClassCastException otherwise.
 */
class TimerUtils(
    val mContext: Context,
    val function: String,
    smsText: TextView?,
    callText: TextView?,
    val loginViewModel: LoginInfoViewModel?,
    showOutCall: ShowOutCall
) {

    /**
     * Read only once, when init builds the timer, so changing it later does not change the
     * countdown length.
     */
    var times = 120
    /**
     * Either "SMS" or "CALL". It selects which branch onTick styles, and while it is still null
     * the ticks change nothing.
     */
    var clickWhich: String? = null
    var timer: CountDownTimer
    /**
     * Keyed by `function`; it supplies the tracking label for voice-code requests, and an unknown
     * key yields null.
     */
    val map = mutableMapOf(
        "UNREGISTER" to "APP注销功能",
        "CHANGEPASSWORD" to "APP修改密码",
        "BINDNO" to "APP绑定工号",
        "WXBIND" to "APP微信绑定",
        "FORGET" to "APP忘记密码",
        "REGISTER" to "APP注册功能",
        "LOGIN" to "APP登录功能"
    )

    /**
     * The same keys as map, but it supplies the tracking label for SMS requests.
     */
    val smsMap = mutableMapOf(
        "UNREGISTER" to "注销账号",
        "CHANGEPASSWORD" to "修改密码",
        "BINDNO" to "绑定工号",
        "WXBIND" to "微信一键登录关联手机号",
        "FORGET" to "忘记密码",
        "REGISTER" to "注册",
        "LOGIN" to "验证码登录"
    )

    /**
     * Right padding used while a countdown is showing.
     */
    var dp6: Int = DensityUtils.dip2px(mContext, 6f)

    init {
        timer = object : CountDownTimer(times * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole seconds, for example 119500 ms shows 119.
                var i = millisUntilFinished.toInt() / 1000
                // During an SMS countdown the SMS button is disabled and the call link stays
                // clickable. The CALL branch does the opposite.
                if (clickWhich == "SMS") {
                    smsText?.text = if (i > 0) "重新发送（$i）" else "获取验证码"
                    smsText?.setTextColor(Color.parseColor(if (i > 0) "#888888" else "#2D75E7"))
                    smsText?.isEnabled = i <= 0
                    callText?.text = "收不到验证码？"
                    callText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    callText?.setBackgroundResource(R.drawable.shape_all_transparent_bg)
                    callText?.setTextColor(Color.parseColor("#2D75E7"))
                    callText?.setPadding(0, 0, if (i > 0) dp6 else 0, 0)
                    callText?.isEnabled = true
                } else if (clickWhich == "CALL") {
                    smsText?.text = "获取验证码"
                    smsText?.setTextColor(Color.parseColor("#2D75E7"))
                    smsText?.isEnabled = true
                    callText?.text = if (i > 0) "请注意接听电话 ${i}s" else "收不到验证码？"
                    callText?.setCompoundDrawablesRelativeWithIntrinsicBounds(if (i > 0) R.mipmap.call_tip_icon else 0, 0, 0, 0)
                    callText?.setBackgroundResource(if (i > 0) R.drawable.shape_ffeae3_4_bg else R.drawable.shape_all_transparent_bg)
                    callText?.setTextColor(Color.parseColor(if (i > 0) "#F1551B" else "#2D75E7"))
                    callText?.setPadding(0, 0, if (i > 0) dp6 else 0, 0)
                    callText?.isEnabled = i <= 0
                }
            }

            override fun onFinish() {
                // Runs one last tick at zero so both views return to their idle, enabled state.
                onTick(0)
            }

        }

        val baseActivity = mContext as BaseActivity

        loginViewModel?.getCaptchaLiveData()?.observe(baseActivity) {
            baseActivity.closeLoadingView()
            val msg = it?.msg.toString()
            val toast = Toast.makeText(baseActivity, msg, Toast.LENGTH_LONG)
            toast.show()
            // A toast appears for every response, but the countdown starts only on success.
            if (it != null && it.code != null && it.code == 200) {
                startTimer("SMS")
            }
        }

        loginViewModel?.outCallLiveData?.observe(baseActivity) {
            baseActivity.closeLoadingView()
            val msg = it?.msg.toString()
            val toast = Toast.makeText(baseActivity, msg, Toast.LENGTH_LONG)
            toast.show()
            if (it != null && it.code != null && it.code == 200) {
                startTimer("CALL")
            }
        }

        loginViewModel?.isOutCallTimeLiveData?.observe(baseActivity) {
            // Only a successful, non-null answer reaches the callback, so on failure the caller is
            // never told.
            if (it.code != null && it.code == 200 && it.data != null) {
                val dataBean = it.data!!
                showOutCall.showOutCallCallback(dataBean)
            }
        }
        // Sent after the observers are registered, so the observer above receives the result.
        loginViewModel?.isOutCallTime(OutCallTimeInfo(function = function))
    }


    fun startTimer(clickWhich: String) {
        this.clickWhich = clickWhich
        // Cancelling first restarts the full 120 seconds even if a countdown is already running,
        // for example when the user switches from SMS to a call.
        timer.cancel()
        timer.start()
    }

    fun doSend(mobile: String?, type: Int, isRegister: Boolean = false) {
        KeyBoardUtils.closeKeybord(mContext)
        // 判断日否为空
        if (mobile == null || mobile.isEmpty()) {
            val toast = Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_LONG)
            toast.show()
        } else if (!StringUtils.validatePhoneNumber(mobile)) {
            val toast = Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_LONG)
            toast.show()
        } else if (type == 0) {
            (mContext as BaseActivity).loadingDialog
            // isRegister picks sendCaptcha2 instead of sendCaptcha, and the success handling is
            // the same for both.
            if (isRegister) {
                //发送验证码，看手机接收短信
                loginViewModel?.sendCaptcha2(mobile)
            } else {
                //发送验证码，看手机接收短信
                loginViewModel?.sendCaptcha(mobile)
            }
            BuryingPointUtils.uploadSpm(
                mContext, "100.1.7", "", "获取验证码",
                "APP-验证码", smsMap[function], mobile
            )
        } else if (type == 1) {
            // A voice code is requested only after the user confirms in the dialog. Any type other
            // than 0 or 1 does nothing.
            CallCaptchaDialog(mContext, mobile, object : CallCaptchaDialog.ItemClickListener {
                override fun click() {
                    (mContext as BaseActivity).loadingDialog
                    loginViewModel?.outCall(OutCallTimeInfo(function = function, phoneNumber = mobile))
                    BuryingPointUtils.uploadSpm(
                        mContext, "100.1.12", "", "获取验证码",
                        "APP-语音验证码", map[function], mobile
                    )
                }
            })
        }
    }

    /**
     * Receives whether the voice-call option should be shown for this function.
     */
    interface ShowOutCall {
        fun showOutCallCallback(show: Boolean)
    }


}
