/*
 * Runs the four login routes against data whose answers are all type 1, checking the request body,
 * the stored token and arrival on the home shell. request returns the only call to one
 * user-auth/Login endpoint, so a second call to it fails the test. waitForHome also asserts that
 * no Login screen is left behind.
 */
package com.pritaren.app.login

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.md5
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J02 Log in: from the login screen the app opens, by password, by SMS code, by the carrier's one-click sign-in and
 * by WeChat; each stores the token and user of the answer (type 1) and opens the home shell.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/login/in")
class LoginTest {
    private val session = Session()

    @After
    fun close() = session.close()

    private fun request(path: String) = requests("user-auth/Login/$path").single()

    private fun waitForHome() {
        session.waitForScreen("HomePageActivity")
        assertTrue(session.stack.none { it.name.startsWith("Login") })
    }

    @Test
    fun byPassword_sendsTheMd5AndStoresTokenAndUser() {
        session.run("launch")
        session.run("type login_phone 1001")
        session.run("type login_pwd_input pw123456")
        session.run("tap login_button")
        waitForHome()
        // The account goes as userId and the password as its md5.
        assertEquals("userId=1001&pwd=${"pw123456".md5()}", request("loginByPwd").body)
        assertEquals("t-pwd", MMKVUtils.decodeString(Global.globalToken))
        // The sale code S001 is stored from the answer's user, not typed.
        assertEquals("S001", MMKVUtils.decodeString(Global.salecode))
    }

    @Test
    fun bySmsCode_sendsTheCodeWithItsCountdownThenLogsIn() {
        session.run("launch")
        session.run("tap login_sms")
        session.run("type item_phone_login 13800000000")
        session.run("tap login_button")
        // A fixed wait lets the captcha request and the move to the verification screen happen
        // before they are checked.
        session.wait(1.0)
        assertEquals("phoneNumber=13800000000", request("sendCaptcha").body)
        assertEquals("LoginVerificationActivity", session.stack.last().name)
        val resend = session.view("login_verification_resend", false)
        assertTrue((resend as android.widget.TextView).text.startsWith("重新发送（"))
        // The resend button stays disabled while its countdown runs.
        assertTrue(!resend.isEnabled)
        // Typing six digits into the split field logs in without another tap.
        session.run("type splitEditText 654321")
        waitForHome()
        assertEquals("phoneNumber=13800000000&captcha=654321", request("loginByCaptcha").body)
        assertEquals("t-sms", MMKVUtils.decodeString(Global.globalToken))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/in", store = ["Global.isFirst 2.32"])
    fun byOneClick_logsInWithTheCarrierToken() {
        // The carrier token is set up before launch; with isFirst seeded, tapping login_sms then
        // wx_login starts one-click, which sends that token as loginToken.
        session.run("onekey CARRIER-TOKEN")
        session.run("launch")
        session.run("tap login_sms")
        session.run("tap wx_login")
        waitForHome()
        assertEquals("loginToken=CARRIER-TOKEN", request("loginByJverify").body)
        assertEquals("t-key", MMKVUtils.decodeString(Global.globalToken))
    }

    @Test
    fun byWeChat_logsInWithTheCodeOfWeChatsAnswer() {
        session.run("wechat install")
        session.run("launch")
        session.run("tap wx_login")
        session.run("wechat auth WXCODE")
        waitForHome()
        // The code from WeChat's answer is sent unchanged as the code parameter.
        assertEquals("code=WXCODE", request("loginByWxCode").body)
        assertEquals("t-wx", MMKVUtils.decodeString(Global.globalToken))
    }
}
