/*
 * Drives logins whose answer asks for an extra step, with one data set per answer type, checking
 * each step's request and the token that ends on the home shell. logInByPassword is the shared
 * start for types 2, 3 and 5 and for type 3 without a user; type 4 starts from the WeChat button.
 * The class has no default @DeviceSetup, so each test names its own data, and home compares the
 * stored token with the one that data issues.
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
 * J03 Complete a login: the answer's type 2 (choose a job number), 3 (bind a job number by SMS code), 4 (link WeChat
 * to a phone) and 5 (set the first password) each lead through their screen to the home shell.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CompleteLoginTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * The same account and password are used each time; the answer type in the chosen data decides
     * which screen follows.
     */
    private fun logInByPassword() {
        session.run("launch")
        session.run("type login_phone 1001")
        session.run("type login_pwd_input pw123456")
        session.run("tap login_button")
    }

    private fun home(token: String) {
        session.waitForScreen("HomePageActivity")
        // startsWith("Login") covers the login screen and the step screens whose names begin with
        // Login.
        assertTrue(session.stack.none { it.name.startsWith("Login") })
        assertEquals(token, MMKVUtils.decodeString(Global.globalToken))
    }

    private fun text(id: String) = (session.view(id, false) as TextView).text.toString()

    @Test
    @DeviceSetup(data = "src/test/resources/login/jobs")
    fun type2_choosesOneOfTheJobNumbers() {
        logInByPassword()
        session.waitForScreen("LoginJobNoManagerActivity")
        // Tapping job number S002 sends its sysKey K2, not the number itself.
        session.run("tap \"S002\"")
        home("t-job")
        assertEquals("sysKey=K2", requests("user-auth/Login/choiceUser").single().body)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/bindjob")
    fun type3_bindsTheJobNumberBySmsCode() {
        logInByPassword()
        session.waitForScreen("LoginBindJobNoActivity")
        assertEquals("S003", text("bind_no"))
        assertEquals("13800000003", text("bind_phone"))
        session.run("tap send_captcha")
        // Waits for both the request and the disabled button, so the checks below do not race the
        // tap.
        session.waitFor { requests("user-auth/Login/sendCaptcha").isNotEmpty() && !session.view("send_captcha", false).isEnabled }
        assertEquals("phoneNumber=13800000003", requests("user-auth/Login/sendCaptcha").single().body)
        assertTrue(text("send_captcha").startsWith("重新发送（"))
        assertFalse(session.view("send_captcha", false).isEnabled)
        session.run("type bind_verification_input 123456")
        session.run("type bind_pwd_input abc12345")
        session.run("tap bind_confirm")
        home("t-bind")
        // The form body carries the md5 of the new password and the bound job number S003 as
        // saleCode.
        assertEquals("phone=13800000003&pwd=${"abc12345".md5()}&captcha=123456&saleCode=S003",
            requests("user/codeBind").single().body)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/nouser")
    fun type3_withoutAUser_tellsWhereToReportIt() {
        logInByPassword()
        // The message comes in a CommonCenterDialog window, not a toast, and the app stays on the
        // login screen with no token stored.
        session.waitFor { session.windows().any { it.name == "CommonCenterDialog" } }
        assertTrue(session.screenText(), session.screenText().contains("暂无用户信息，请在App登录页面右上角-登录遇到问题"))
        assertEquals("LoginActivity", session.stack.single().name)
        assertEquals("", MMKVUtils.decodeString(Global.globalToken, ""))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/bindwx")
    fun type4_linksWeChatToThePhone() {
        // The WeChat install is set up before launch, and wechat auth WXCODE answers the
        // authorisation the wx_login tap starts.
        session.run("wechat install")
        session.run("launch")
        session.run("tap wx_login")
        session.run("wechat auth WXCODE")
        session.waitForScreen("LoginBindWXActivity")
        assertEquals("13800000004", text("bind_phone"))
        session.run("tap send_captcha")
        session.waitFor { requests("user-auth/Login/sendCaptcha").isNotEmpty() }
        session.run("type bind_verification_input 123456")
        session.run("tap bind_confirm")
        home("t-wxbind")
        // unionId U1 is not typed on this screen, while the phone and captcha are the ones shown
        // and entered.
        assertEquals("captcha=123456&unionId=U1&phone=13800000004", requests("user-auth/Login/bindWx").single().body)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/firstpwd")
    fun type5_setsTheFirstPassword() {
        logInByPassword()
        session.waitForScreen("LoginSettingPassWordActivity")
        session.run("type login_pwd_input abc12345")
        session.run("tap bind_confirm")
        home("t-first")
        val set = requests("user/password/set").single()
        // The JSON also carries the token t-first, the same one home found stored.
        assertEquals("{\"saleCode\":\"S005\",\"phone\":\"13800000005\",\"pwd\":\"${"abc12345".md5()}\",\"token\":\"t-first\"}", set.body)
    }
}
