/*
 * Second step of account cancellation: the stored user details are bound to the layout, and a
 * verification code is sent to the user's mobile. A 200 reply to the send starts a 120-second
 * countdown on the send button. Confirming with a non-empty code sends mobile, name, code and
 * salecode, and a 200 reply opens step 3. Every request shows a loading dialog first, and the
 * LiveData observers close it when the reply arrives.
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
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.ForgetInfo
import com.pritaren.app.bean.LoginInfoViewModel
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.UserDetailInfoVoLiveData
import com.pritaren.app.databinding.ActivityCancellationStep2Binding
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class CancellationStep2Activity : BaseFloatingActivity(), View.OnClickListener {
    var userDetailInfoVo: UserDetailInfoVo? = null
    var binding: ActivityCancellationStep2Binding? = null
    var loginViewModel: LoginInfoViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation and shared by the binding and both requests.
        userDetailInfoVo = UserDetailInfoVoLiveData.getInstance().value
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_cancellation_step2)
        binding?.setOnClickListener(this)
        binding?.setUserDetailInfoVo(userDetailInfoVo)

        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)

        // Shows the server message when there is one, and moves to step 3 only on code 200. This
        // activity stays on the back stack.
        loginViewModel?.getCancelLiveData()?.observe(this, object : Observer<ApiResponse<ForgetInfo>?> {
            override fun onChanged(forgetInfoApiResponse: ApiResponse<ForgetInfo>?) {
                closeLoadingView()
                forgetInfoApiResponse?.msg?.let {
                    Toast.makeText(this@CancellationStep2Activity, it, Toast.LENGTH_SHORT).show()
                }
                if (forgetInfoApiResponse != null && forgetInfoApiResponse.code == 200) {
                    startActivity<CancellationStep3Activity>()
                }
            }
        })

        loginViewModel?.getCaptchaLiveData()?.observe(this, object : Observer<ApiResponse<String>?> {
            override fun onChanged(apiResponse: ApiResponse<String>?) {
                closeLoadingView()
                Toast.makeText(this@CancellationStep2Activity, apiResponse?.msg.toString(), Toast.LENGTH_SHORT).show()
                // The countdown starts only after a successful send, so a failed send leaves the
                // button enabled.
                if (apiResponse != null && apiResponse.code == 200) {
                    timer.start()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                KeyBoardUtils.closeKeybord(this@CancellationStep2Activity)
                finish()
            }

            R.id.cancellation_get -> {
                getLoadingDialog()
                loginViewModel?.sendCaptcha(userDetailInfoVo?.mobile)
                BuryingPointUtils.uploadSpm(
                    this,
                    "100.1.7", "", "获取验证码", "APP-我的-设置-账号与安全-注销账号-获取验证码", "注销账号"
                )
            }

            R.id.confirm_button -> {
                KeyBoardUtils.closeKeybord(this@CancellationStep2Activity)
                // The code is trimmed, so an input of spaces only counts as empty and shows the
                // prompt instead of sending.
                val code = binding?.cancellationVerificationInput?.text?.toString()?.trim()
                if (code.isNullOrEmpty()) {
                    Toast.makeText(this@CancellationStep2Activity, "请输入验证码", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    getLoadingDialog()
                    loginViewModel?.cancel(
                        userDetailInfoVo?.mobile!!,
                        userDetailInfoVo?.empname!!,
                        code,
                        userDetailInfoVo?.salecode!!
                    )

                }

            }
        }
    }


    var times = 120
    /**
     * The duration is fixed when the timer is created, at 120 × 1000 = 120000 ms with 1000 ms
     * ticks, so later changes to times do not affect it.
     */
    var timer: CountDownTimer = object : CountDownTimer(times * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds remaining. For example, 119500 ms gives 119, shown as "重新发送（119）" on a
            // grey, disabled button. Once this reaches 0 the button is restored early.
            val i = millisUntilFinished.toInt() / 1000
            if (i > 0) {
                binding?.cancellationGet?.setText("重新发送（$i）")
                binding?.cancellationGet?.setTextColor(Color.parseColor("#888888"))
                binding?.cancellationGet?.isEnabled = false
            } else {
                binding?.cancellationGet?.setText("获取验证码")
                binding?.cancellationGet?.setTextColor(Color.parseColor("#2D75E7"))
                binding?.cancellationGet?.isEnabled = true
            }
        }

        // Restores the enabled "获取验证码" button in its original color.
        override fun onFinish() {
            binding?.cancellationGet?.setText("获取验证码")
            binding?.cancellationGet?.setTextColor(Color.parseColor("#2D75E7"))
            binding?.cancellationGet?.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("账号注销页2") //统计页面
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("账号注销页2")
    }

    override fun onDestroy() {
        // Cancelled before destruction so that no later tick touches the binding.
        timer.cancel()
        super.onDestroy()
    }

}
