/*
 * Runs the login screen. The user signs in either with an account and password or with a phone
 * number and an SMS code, and the screen can also hand off to WeChat or one-tap login. Layout
 * state is held in ObservableBooleans bound to the data-binding layout, and onClick reads them to
 * decide which request to send through LoginInfoViewModel. Server replies come back through
 * LiveData observers registered in onCreate, and each observer closes the loading dialog before
 * acting. While the screen is resumed, an accelerometer listener watches for a shake and opens
 * ChangeIpDialog.
 */
package com.pritaren.app.activity.login

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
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
import com.pritaren.app.bean.LoginShowLoadingLiveData
import com.pritaren.app.databinding.ActivityLoginBinding
import com.pritaren.app.dialog.ChangeIpDialog
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DeviceUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JVerificationUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.KeyBoardUtils
import com.pritaren.app.utils.LoginUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.StringUtils
import com.pritaren.app.utils.WXUtils
import com.pritaren.app.utils.ext.isNoRight
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

/**
 * Acts as the click handler for the bound layout and as its own accelerometer listener, so both
 * callbacks below share this activity's fields.
 */
class LoginActivity : BaseActivity(), View.OnClickListener,SensorEventListener {

    /**
     * Null until setContentView in onCreate, which is why every access is null-safe.
     */
    var databing: ActivityLoginBinding? = null
    /**
     * True selects password mode and false selects SMS mode. The layout swaps panels from it, and
     * the login and WeChat buttons branch on it.
     */
    var loginType = ObservableBoolean(true)
    /**
     * Drives the remember-account toggle in password mode. onCreate seeds it from stored data, and
     * the login button reads it to decide whether to persist the account.
     */
    var pwdRemberAccount = ObservableBoolean(false)
    /**
     * The same remember flag for SMS mode, stored under a separate key.
     */
    var phoneRemberAccount = ObservableBoolean(false)
    var showPwd = ObservableBoolean(false)
    var loginViewModel: LoginInfoViewModel? = null
    /**
     * Taken from the launching intent's "verificationLogin" extra, defaulting to false.
     */
    var verificationLogin: Boolean? = false

    var changeIpDialog: ChangeIpDialog? = null

    /**
     * Set up in onCreate, registered in onResume and unregistered in onPause.
     */
    private var mSensorMgr: SensorManager? = null
    private var mVibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databing = DataBindingUtil.setContentView(this, com.pritaren.app.R.layout.activity_login)

        databing?.onClickListener = this

        // Help link: it hides the keyboard and shows loading before jumping to customer service
        // and logging the tap.
        databing?.preventDoubleClickListener = object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                KeyBoardUtils.closeKeybord(this@LoginActivity)
                getLoadingDialog()
                JumpUtils.loginQuestionToCustomerService(this@LoginActivity)
                BuryingPointUtils.uploadSpm(this@LoginActivity,
                        "100.1.5",
                        "",
                        "登录遇到问题",
                        "APP-登录-登录遇到问题"
                )
            }
        }

        databing?.loginType = loginType

        //设置状态栏深色字体
        ImmersionBar.with(this).statusBarDarkFont(true)
                .init()

        verificationLogin = intent?.getBooleanExtra("verificationLogin", false)

        databing?.showPwd = showPwd

        databing?.pwdRemberAccount = pwdRemberAccount
        // The box starts checked exactly when a non-empty account was saved earlier. An empty
        // string leaves it unchecked and the field blank.
        pwdRemberAccount?.set(MMKVUtils.decodeString(Global.loginMobileOrNo, "")?.isNotEmpty() ?: false)
        databing?.loginPhone?.setText(MMKVUtils.decodeString(Global.loginMobileOrNo, ""))
        databing?.loginPwdInput?.setText(MMKVUtils.decodeString(Global.loginPwd, ""))

        databing?.phoneRemberAccount = phoneRemberAccount
        // Mirrors the password-mode logic for the SMS phone number key.
        phoneRemberAccount?.set(MMKVUtils.decodeString(Global.loginMobile, "")?.isNotEmpty()
                ?: false)
        databing?.itemPhoneLogin?.setText(MMKVUtils.decodeString(Global.loginMobile, ""))

        val version = "版本号：v ${DeviceUtils.getVersionName(this)}"
        databing?.tvAppVersion?.text = version

        // Scoped to this activity, so the three LiveData sources observed below are tied to its
        // lifecycle.
        loginViewModel = ViewModelProvider(this).get(LoginInfoViewModel::class.java)
        // Result of a password or one-tap login. Code 200 passes the data to
        // LoginUtils.handleLoginInfo with mode 2. Any other code, or a null response, shows the
        // server message.
        loginViewModel?.getInfoLiveData()?.observe(this, androidx.lifecycle.Observer {
            closeLoadingView()
            if (it?.code == 200) {
                LoginUtils.handleLoginInfo(this@LoginActivity, it!!.data, 2)
            } else {
                Toast.makeText(this, "${it?.msg}", Toast.LENGTH_SHORT).show()
            }
        })

        // On a successful code send, the phone is read again from the field at response time, not
        // taken from the request, and then passed to LoginVerificationActivity.
        loginViewModel?.getCaptchaLiveData()?.observe(this, androidx.lifecycle.Observer {
            closeLoadingView()
            if (it?.code == 200) {
                Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show()
                val phone = "${databing?.itemPhoneLogin?.text}".trim()
                startActivity<LoginVerificationActivity>("phone" to phone)
            } else {
                Toast.makeText(this, "${it?.msg}", Toast.LENGTH_SHORT).show()
            }
        })

        // On code 200, the reply's type, url, msg and params are forwarded to
        // JumpUtils.beforeJump. Params is stringified first, so a null value stays null.
        loginViewModel?.getRedirectUrlLiveData()?.observe(this, androidx.lifecycle.Observer {

            closeLoadingView()
            if (it?.code == 200) {
                val urlResponeInfo = it?.data
                val targetPage = urlResponeInfo?.type
                val redict = urlResponeInfo?.url
                val title = urlResponeInfo?.msg
                val params = urlResponeInfo?.params?.toString()
                JumpUtils.beforeJump(this, targetPage, redict, title, params)
            } else {
                Toast.makeText(this, "${it?.msg}", Toast.LENGTH_SHORT).show()
            }
        })

        mSensorMgr = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        mVibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        changeIpDialog = ChangeIpDialog(this)

        // A shared loading signal that other code can post to. True shows the dialog and anything
        // else, null included, hides it.
        LoginShowLoadingLiveData.getInstance().observe(this, Observer {
            if (it == true) {
                getLoadingDialog()
            } else {
                closeLoadingView()
            }
        })

        databing?.loginPhone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // 摇一摇切换服务器（ChangeIpDialog）
        mSensorMgr?.registerListener(this, mSensorMgr?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        // Paired with onPageEnd in onStop for page-duration analytics.
        MobclickAgent.onPageStart("登录页")
    }

    override fun onPause() {
        // Dismisses any loading dialog left open by a request still in flight when the screen
        // leaves the foreground.
        closeLoadingView()
        mSensorMgr?.unregisterListener(this)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("登录页")
    }

    /**
     * Shows loading and then delegates the one-tap login to the view model.
     */
    fun loginByJverify() {
        getLoadingDialog()
        loginViewModel?.loginByJverify(this)
    }

    /**
     * Dispatches by view id, and ids that are not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_container -> {
                KeyBoardUtils.closeKeybord(this)
            }

            R.id.login_back -> {
                KeyBoardUtils.closeKeybord(this)
                finish()
            }

            R.id.login_pwd -> {
                loginType.set(true)
            }

            R.id.login_sms -> {
                loginType.set(false)
            }

            R.id.login_change_pwd -> {
                // Flips the binding value that controls whether the password is shown in plain
                // text.
                showPwd.set(!(showPwd.get()!!))
            }

            R.id.login_remember -> {
                pwdRemberAccount.set(!(pwdRemberAccount.get()!!))
            }

            R.id.item_phone_remember -> {
                phoneRemberAccount.set(!(phoneRemberAccount.get()!!))
            }

            R.id.login_forget -> {
                KeyBoardUtils.closeKeybord(this)
                startActivity<ForgetPasswordActivity>()
                MobclickAgent.onEvent(this, "0071")

                BuryingPointUtils.uploadSpm(this,
                        "100.1.3",
                        "",
                        "忘记密码",
                        "APP-登录-忘记密码")
            }

            // Saves or clears the remembered account first, then validates, so storage changes
            // even when validation fails.
            R.id.login_button -> {
                KeyBoardUtils.closeKeybord(this)
                val isPassword = loginType.get()!!
                if (isPassword) {
                    val phone = "${databing?.loginPhone?.text}".trim()
                    val pwd = "${databing?.loginPwdInput?.text}".trim()

                    phone.isNoRight()
                    // In password mode, the account is kept only if remember is on, and both the
                    // SMS key and the password key are blanked. Example: with remember on, the
                    // next onCreate checks the password toggle and leaves the SMS toggle
                    // unchecked.
                    MMKVUtils.encode(Global.loginMobileOrNo, if (pwdRemberAccount.get()!!) phone else "")
                    MMKVUtils.encode(Global.loginPwd, "")
                    MMKVUtils.encode(Global.loginMobile, "")
                    // Checks run in order: empty account, then empty password. Only when both pass
                    // is the loading dialog shown and the request sent.
                    if (phone.isEmpty()) {
                        Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show()
                    } else if (pwd.isEmpty()) {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                    } else {
                        getLoadingDialog()
                        loginViewModel?.loginByPwd(this, phone, pwd)
                    }
                } else if (!isPassword) {
                    val phone = "${databing?.itemPhoneLogin?.text}".trim()
                    // In SMS mode, only the phone key can survive, and both password-mode keys are
                    // cleared.
                    MMKVUtils.encode(Global.loginMobile, if (phoneRemberAccount.get()!!) phone else "")
                    MMKVUtils.encode(Global.loginMobileOrNo, "")
                    MMKVUtils.encode(Global.loginPwd, "")
                    if (phone.isEmpty()) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                    } else if (!StringUtils.validatePhoneNumber(phone)) {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
                    } else {
                        getLoadingDialog()
                        // The result arrives in the captcha observer, which closes the loading
                        // dialog.
                        loginViewModel?.sendCaptcha(phone)
                        BuryingPointUtils.uploadSpm(this,
                                "100.1.7",
                                "",
                                "获取验证码",
                                "APP-登录-验证码登录-获取验证码",
                                "验证码登录")
                    }
                }
            }

            // The same button does different things by mode. Password mode starts WeChat binding
            // with "pritaren_app". SMS mode starts one-tap authorisation and closes this screen
            // once loginStatus is true.
            R.id.wx_login -> {
                KeyBoardUtils.closeKeybord(this)
                val isPassword = loginType.get()!!
                if (isPassword) {
                    WXUtils.doBind(this, "pritaren_app")
                } else if (!isPassword) {
                    JVerificationUtils.loginAuth(this, object : JVerificationUtils.LoginAuthCallBack {
                        override fun onOpenAuth(openStatus: Boolean) {
                            //openStatus 是否可以放极光一键登录
                        }

                        override fun onLoginAuth(loginStatus: Boolean) {
                            //loginStatus 是否可以登录
                            if (loginStatus) {
                                finish()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Shake detector. values[0..2] are the x, y and z accelerations in m/s². Any single axis above
     * 15 triggers it, so a reading of (3, 16, 9) fires because 16 > 15. Each qualifying reading
     * vibrates for 500 ms and calls doShow again.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val values = event.values
            if (Math.abs(values[0]) > 15 || Math.abs(values[1]) > 15 || Math.abs(values[2]) > 15) {//数值越小晃动得更轻松
                mVibrator!!.vibrate(500)// 摇动后进行震动
                changeIpDialog?.doShow()
            }
        }
    }

    /**
     * Left empty because the detector needs only the raw values.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
