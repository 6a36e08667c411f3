/*
 * Holds one LiveData per account operation (logins, captcha sending, password reset and change,
 * account cancellation, phone and WeChat binding, registration, version lookup and voice-captcha
 * checks) and fills each one from a Repository call launched in viewModelScope. Most holders are
 * nullable vars created lazily by a matching get…LiveData method. Screens should observe them
 * through those getters, which return the same instance that the request methods later write to.
 * The voice-captcha and unbind holders are plain vals built with the ViewModel. Login requests
 * also upload an analytics point one second after their result is posted.
 */
package com.pritaren.app.bean

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ext.md5
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录相关viewModel
 */
class LoginInfoViewModel : ViewModel() {

    /**
     * Shared by loginByJverify and loginByPwd, so an observer of this holder cannot tell which of
     * the two login paths produced a given response.
     */
    var info: MutableLiveData<ApiResponse<LoginInfo>>? = null // 登录
    var captchaLoginInfo: MutableLiveData<ApiResponse<LoginInfo>>? = null // 发送验证码登录
    var choiceUserLoginInfo: MutableLiveData<ApiResponse<LoginInfo>>? = null // 多账号选择登录
    var redirectUrlResponseInfo: MutableLiveData<ApiResponse<RedirectUrlResponseInfo>>? =
        null // 登录问题跳转Url

    var settingPassWordResponseInfo: MutableLiveData<ApiResponse<String>>? = null // 设置密码

    /**
     * Written by both sendCaptcha and sendCaptcha2, so login and registration captcha results
     * arrive through the same holder.
     */
    var sendCaptcha: MutableLiveData<ApiResponse<String>>? = null // 发送验证码
    var forget: MutableLiveData<ApiResponse<ForgetInfo>>? = null // 忘记密码
    var modify: MutableLiveData<ApiResponse<ForgetInfo>>? = null // 修改密码
    var cancel: MutableLiveData<ApiResponse<ForgetInfo>>? = null // 注销账号
    /**
     * Written by both codeBind and loginByWxCode, so one observer receives phone-binding and
     * WeChat-binding results alike.
     */
    var binding: MutableLiveData<ApiResponse<LoginInfo>>? = null //绑定手机号

    /**
     * Each get…LiveData method here follows one pattern: it creates the holder on the first call
     * and then returns that same instance. It creates a new one only if the public field has been
     * set back to null, which is why callers use ?. on the result.
     */
    fun getForgetLiveData(): MutableLiveData<ApiResponse<ForgetInfo>>? {
        if (forget == null) {
            forget = MutableLiveData<ApiResponse<ForgetInfo>>()
        }
        return forget
    }

    fun getModifyLiveData(): MutableLiveData<ApiResponse<ForgetInfo>>? {
        if (modify == null) {
            modify = MutableLiveData<ApiResponse<ForgetInfo>>()
        }
        return modify
    }

    fun getInfoLiveData(): MutableLiveData<ApiResponse<LoginInfo>>? {
        if (info == null) {
            info = MutableLiveData<ApiResponse<LoginInfo>>()
        }
        return info
    }

    fun getCancelLiveData(): MutableLiveData<ApiResponse<ForgetInfo>>? {
        if (cancel == null) {
            cancel = MutableLiveData<ApiResponse<ForgetInfo>>()
        }
        return cancel
    }

    fun getBindLiveData(): MutableLiveData<ApiResponse<LoginInfo>>? {
        if (binding == null) {
            binding = MutableLiveData<ApiResponse<LoginInfo>>()
        }
        return binding
    }

    fun getCaptchaLiveData(): MutableLiveData<ApiResponse<String>>? {
        if (sendCaptcha == null) {
            sendCaptcha = MutableLiveData<ApiResponse<String>>()
        }
        return sendCaptcha
    }

    fun getCaptchaLoginLiveData(): MutableLiveData<ApiResponse<LoginInfo>>? {
        if (captchaLoginInfo == null) {
            captchaLoginInfo = MutableLiveData<ApiResponse<LoginInfo>>()
        }
        return captchaLoginInfo
    }

    fun getChoiceUserLoginLiveData(): MutableLiveData<ApiResponse<LoginInfo>>? {
        if (choiceUserLoginInfo == null) {
            choiceUserLoginInfo = MutableLiveData<ApiResponse<LoginInfo>>()
        }
        return choiceUserLoginInfo
    }

    fun getRedirectUrlLiveData(): MutableLiveData<ApiResponse<RedirectUrlResponseInfo>>? {
        if (redirectUrlResponseInfo == null) {
            redirectUrlResponseInfo = MutableLiveData<ApiResponse<RedirectUrlResponseInfo>>()
        }
        return redirectUrlResponseInfo
    }

    fun getPassWordLiveData(): MutableLiveData<ApiResponse<String>>? {
        if (settingPassWordResponseInfo == null) {
            settingPassWordResponseInfo = MutableLiveData<ApiResponse<String>>()
        }
        return settingPassWordResponseInfo
    }


    /**
     * 一键登录接口
     */
    fun loginByJverify(context: Context) {
        // viewModelScope runs on the main dispatcher, so assigning LiveData.value after the
        // suspended repository call happens on the main thread. The whole job is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            val resp = Repository().loginByJverify()
            getInfoLiveData()?.value = resp
            // The analytics point is sent one second after the result is posted, whether the login
            // succeeded or not. If the ViewModel is cleared during this wait, the coroutine is
            // cancelled and the point is never uploaded.
            delay(1000)
            BuryingPointUtils.uploadSpm(
                context,
                "100.1.4",
                "",
                "一键登录",
                "APP-登录-一键登录"
            )

        }
    }

    /**
     * 密码登录接口
     */
    fun loginByPwd(context: Context, userId: String?, pwd: String?) {
        viewModelScope.launch {
            // pwd is passed on exactly as given. By contrast, forget, modify, codeBind and
            // registry pass the md5 digest of the password instead.
            val resp = Repository().loginByPwd(userId, pwd)
            getInfoLiveData()?.value = resp
            delay(1000)
            BuryingPointUtils.uploadSpm(
                context,
                "100.1.2",
                "",
                "密码登录",
                "APP-登录-密码登录"
            )
        }
    }

    /**
     * 发送验证码接口
     */
    fun sendCaptcha(phone: String?) {
        viewModelScope.launch {
            val resp = Repository().sendCaptcha(phone)
            getCaptchaLiveData()?.value = resp
        }
    }

    /**
     * 验证码登录接口
     */
    fun loginByCaptcha(context: Context, phone: String?, pwd: String?) {
        viewModelScope.launch {
            val resp = Repository().loginByCaptcha(phone, pwd)
            // Captcha login posts to its own holder rather than to info, so observers of the
            // one-click and password logins do not see this result.
            getCaptchaLoginLiveData()?.value = resp
            delay(1000)
            BuryingPointUtils.uploadSpm(
                context,
                "100.1.1",
                "",
                "验证码登录",
                "APP-登录-验证码登录"
            )
        }
    }

    /**
     * 多账号选择登录
     */
    fun choiceUser(context: Context, sysKey: String?) {
        viewModelScope.launch {
            val resp = Repository().choiceUser(sysKey)
            // Multi-account selection also reports through a separate holder from the other login
            // paths.
            getChoiceUserLoginLiveData()?.value = resp
            delay(1000)
            BuryingPointUtils.uploadSpm(
                context,
                "100.1.8",
                "",
                "多账号绑定登录",
                "APP-登录-多账号绑定登录"
            )
        }
    }

    /**
     * 忘记密码
     */
    fun forget(phone: String, pwd: String, captcha: String) {
        viewModelScope.launch {
            getForgetLiveData()?.apply {
                // The repository receives the md5 digest of pwd, not the raw text; phone and
                // captcha are passed unchanged.
                val result = Repository().forget(phone, pwd.md5(), captcha)
                value = result
            }
        }
    }

    /**
     * 修改密码
     */
    fun modify(phone: String, pwd: String, captcha: String, saleCode: String) {
        viewModelScope.launch {
            getModifyLiveData()?.apply {
                // As in forget, only the password is hashed; saleCode and the other arguments are
                // forwarded as given.
                val result = Repository().modify(phone, pwd.md5(), captcha, saleCode)
                value = result
            }
        }
    }

    /**
     * 注销账号
     */
    fun cancel(phone: String, userName: String, captcha: String, saleCode: String) {
        viewModelScope.launch {
            getCancelLiveData()?.apply {
                // No argument is hashed here; userName is passed through unchanged, unlike the
                // password fields elsewhere.
                val result = Repository().cancel(phone, userName, captcha, saleCode)
                value = result
            }
        }
    }

    /**
     * 绑定手机号
     */
    fun codeBind(phone: String, pwd: String, captcha: String, saleCode: String) {
        viewModelScope.launch {
            getBindLiveData()?.apply {
                val result = Repository().codeBind(phone, pwd.md5(), captcha, saleCode)
                value = result
            }
        }
    }

    /**
     * 绑定微信
     */
    fun loginByWxCode(captcha: String?, unionId: String?, phone: String?) {
        viewModelScope.launch {
            getBindLiveData()?.apply {
                // Although named like a login, this posts into the bind holder shared with
                // codeBind, and its arguments are forwarded unhashed.
                val result = Repository().bindWx(captcha, unionId, phone)
                value = result
            }
        }
    }

    /**
     * 设置密码
     */
    fun password(body: PassWordRequestInfo?) {
        viewModelScope.launch {
            getPassWordLiveData()?.apply {
                // body is forwarded as is, including when it is null; this method does no hashing
                // or validation of its own.
                val result = Repository().password(body)
                value = result
            }
        }
    }

    /**
     * 登录问题跳转url
     */
    fun getLoginQuestion() {
        viewModelScope.launch {
            getRedirectUrlLiveData()?.apply {
                val result = Repository().getLoginQuestion()
                value = result
            }
        }
    }

    var register: MutableLiveData<ApiResponse<String>>? = null // 注册
    var version: MutableLiveData<ApiResponse<VersionInfo?>>? = null // 最新版本

    /** 语音验证码 */
    val outCallLiveData = MutableLiveData<ApiResponse<String>>()

    /** 是否提供语音验证码 */
    val isOutCallTimeLiveData = MutableLiveData<ApiResponse<Boolean>>()

    /** 解绑微信 */
    val unBindLiveData = MutableLiveData<ApiResponse<String>>()

    fun getRegisterLiveData(): MutableLiveData<ApiResponse<String>>? {
        if (register == null) {
            register = MutableLiveData<ApiResponse<String>>()
        }
        return register
    }

    fun getVersionLiveData(): MutableLiveData<ApiResponse<VersionInfo?>>? {
        if (version == null) {
            version = MutableLiveData<ApiResponse<VersionInfo?>>()
        }
        return version
    }

    /**
     * 注册
     */
    fun registry(phone: String?, pwd: String?, captcha: String?, inviteCode: String?) {
        viewModelScope.launch {
            // pwd?.md5() leaves a null password null instead of hashing it. The other arguments go
            // to the repository as given.
            getRegisterLiveData()?.value = Repository().registry(phone, pwd?.md5(), captcha, inviteCode)
        }
    }

    /**
     * 最新版本
     */
    fun latestVersion() {
        viewModelScope.launch {
            // The posted ApiResponse may itself carry a null VersionInfo, which the holder's type
            // allows.
            getVersionLiveData()?.value = Repository().findLatestVersion()
        }
    }

    /**
     * 注册时发送验证码
     */
    fun sendCaptcha2(phone: String?) {
        viewModelScope.launch {
            // Posts into the same holder as sendCaptcha, so observers of getCaptchaLiveData cannot
            // tell which of the two sends produced a given result.
            getCaptchaLiveData()?.value = Repository().sendCaptcha2(phone)
        }
    }

    /**
     * 语音验证码
     */
    fun outCall(info: OutCallTimeInfo) {
        viewModelScope.launch {
            outCallLiveData.value = Repository().outCall(info)
        }
    }

    /**
     * 当前是否提供语音验证码
     */
    fun isOutCallTime(info: OutCallTimeInfo) {
        viewModelScope.launch {
            // Its answer arrives in a separate holder from outCall's result, so a screen can check
            // availability before requesting a voice captcha.
            isOutCallTimeLiveData.value = Repository().isOutCallTime(info)
        }
    }

    /**
     * 解绑微信
     */
    fun unbindWx(captcha: String?, unionId: String?, phone: String?) {
        viewModelScope.launch {
            unBindLiveData.value = Repository().unbindWx(unionId)
        }
    }

    /**
     * 登录状态监听
     */
    interface JVerifyLoginCallBack {
        /**
         * Implementers receive a login result in the same ApiResponse<LoginInfo> shape carried by
         * the login holders above.
         */
        fun loginCallBack(info: ApiResponse<LoginInfo>)
    }
}
