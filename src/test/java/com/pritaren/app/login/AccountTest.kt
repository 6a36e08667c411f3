/*
 * Walks forgot password, change password and account cancellation, checking each request body,
 * toast and the final activity stack. The class seeds a token and a user (mobile 13800000000,
 * empname 张三, salecode S001) whose values prefill the change and cancel screens and appear in
 * their requests. The forgot-password tests replace that setup with one that stores nothing and
 * start from the login screen. openAccountAndSecurity reaches SafeActivity through the home shell,
 * and loggedOut checks the end both logged-in flows share.
 */
package com.pritaren.app.login

import android.widget.TextView
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.md5
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J04 Forgot password (from the login screen), J05 Change password and J06 Cancel the account in three steps (from
 * settings, account and security); the last two end logged out on the login screen.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/login/account", store = ["Global.globalToken t0",
    "Global.userDetailInfoVo {'mobile':'13800000000','empname':'张三','salecode':'S001'}"])
class AccountTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * The cast fails the test with a ClassCastException if the view is not a TextView.
     */
    private fun text(id: String) = (session.view(id, false) as TextView).text.toString()

    /** From the home shell: my page, settings, account and security. */
    private fun openAccountAndSecurity() {
        session.run("launch")
        session.waitForScreen("HomePageActivity")
        session.run("tap \"我的\"")
        session.run("tap my_setting")
        session.run("tap setting_safe")
        session.waitForScreen("SafeActivity")
    }

    /**
     * Logged out means the login screen shows, no home shell is left below it and the stored token
     * reads as empty.
     */
    private fun loggedOut() {
        session.waitForScreen("LoginActivity")
        assertTrue(session.stack.none { it.name == "HomePageActivity" })
        assertEquals("", MMKVUtils.decodeString(Global.globalToken, ""))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/account")
    fun forgotPassword_resetsItBySmsCode() {
        session.run("launch")
        session.run("tap login_forget")
        session.waitForScreen("ForgetPasswordActivity")
        session.run("type login_phone 13800000000")
        session.run("tap forget_getPwd")
        // The send button disables itself while its countdown runs; waiting on that instead of a
        // fixed delay lets the request checks below follow the tap.
        session.waitFor { !session.view("forget_getPwd", false).isEnabled }
        // The captcha request is form-encoded, while the reset below is JSON.
        assertEquals("phoneNumber=13800000000", requests("user-auth/Login/sendCaptcha").single().body)
        assertTrue(text("forget_getPwd").startsWith("重新发送（"))
        session.run("type login_verification_input 123456")
        session.run("type login_pwd_input abc12345")
        session.run("tap forget_confirm")
        session.waitForScreen("LoginActivity")
        assertEquals("密码已重置", lastToast())
        // The password goes as its md5, not the typed text, and the JSON keys must come in this
        // order.
        assertEquals("{\"phone\":\"13800000000\",\"pwd\":\"${"abc12345".md5()}\",\"captcha\":\"123456\"}",
            requests("user/password/forget").single().body)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/account")
    fun forgotPassword_refusesAShortPhoneAndAWeakPassword_sendingNothing() {
        session.run("launch")
        session.run("tap login_forget")
        // Ten digits, one short of the eleven the message asks for.
        session.run("type login_phone 1380000000")
        session.run("tap forget_getPwd")
        assertEquals("请输入11位手机号", lastToast())
        session.run("type login_phone 13800000000")
        session.run("type login_verification_input 123456")
        // Eight letters and no digit, which the letters-and-digits rule refuses.
        session.run("type login_pwd_input abcdefgh")
        session.run("tap forget_confirm")
        assertEquals("密码不符合8-20位（数字加字母组合）", lastToast())
        // The short wait gives any stray request time to reach the backend before the checks that
        // none arrived.
        session.wait(0.5)
        assertTrue(requests("user-auth/Login/sendCaptcha").isEmpty())
        assertTrue(requests("user/password/forget").isEmpty())
        assertEquals("ForgetPasswordActivity", session.stack.last().name)
    }

    @Test
    fun changePassword_bySmsCode_endsLoggedOut() {
        openAccountAndSecurity()
        session.run("tap setting_change_password")
        session.waitForScreen("ChangePasswordActivity")
        // The phone field is filled from the seeded user's mobile.
        assertEquals("13800000000", text("login_phone"))
        session.run("tap forget_getPwd")
        session.waitFor { requests("user-auth/Login/sendCaptcha").isNotEmpty() }
        session.run("type login_verification_input 123456")
        session.run("type login_pwd_input abc12345")
        session.run("tap forget_confirm")
        loggedOut()
        // Unlike forgot password, this body also carries the seeded saleCode S001.
        assertEquals("{\"phone\":\"13800000000\",\"pwd\":\"${"abc12345".md5()}\",\"captcha\":\"123456\",\"saleCode\":\"S001\"}",
            requests("user/password/modify").single().body)
    }

    @Test
    fun cancelAccount_inThreeSteps_endsLoggedOut() {
        openAccountAndSecurity()
        session.run("tap setting_cancellation")
        session.waitForScreen("CancellationStep1Activity")
        session.run("tap confirm_button")
        session.waitForScreen("CancellationStep2Activity")
        assertEquals("张三", text("cancellation_name"))
        session.run("tap cancellation_get")
        session.waitFor { requests("user-auth/Login/sendCaptcha").isNotEmpty() }
        assertEquals("phoneNumber=13800000000", requests("user-auth/Login/sendCaptcha").single().body)
        session.run("type cancellation_verification_input 123456")
        session.run("tap confirm_button")
        session.waitForScreen("CancellationStep3Activity")
        // The body is form-encoded, so 张三 appears percent-encoded as UTF-8.
        assertEquals("phone=13800000000&userName=%E5%BC%A0%E4%B8%89&captcha=123456&saleCode=S001",
            requests("user/cancel").single().body)
        session.run("tap confirm_button")
        loggedOut()
        // No cancellation step is left on the stack after logout.
        assertFalse(session.stack.any { it.name.startsWith("Cancellation") })
    }
}
