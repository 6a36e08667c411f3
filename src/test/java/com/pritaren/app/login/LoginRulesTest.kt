/*
 * Checks logins that must not go through: empty or wrong input the screen refuses with its own
 * message, a wrong password the backend refuses, and one-click without a carrier token.
 * loginRequests takes every recorded backend request under /myapp/user-auth/, so an empty list
 * shows none of that family was sent.
 */
package com.pritaren.app.login

import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/**
 * The rules the log-in rests on: what the login screen refuses itself (with its own message, sending nothing), and a
 * refusal from the backend.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/login/refused")
class LoginRulesTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * The !! fails the test if no backend host is running.
     */
    private fun loginRequests() = Host.backend!!.requests.filter { it.path.startsWith("/myapp/user-auth/") }

    @Test
    fun emptyAccountOrPassword_showsTheMessageAndSendsNothing() {
        session.run("launch")
        // Nothing is typed yet, so the account check comes first.
        session.run("tap login_button")
        assertEquals("请输入账号", lastToast())
        session.run("type login_phone 1001")
        session.run("tap login_button")
        assertEquals("请输入密码", lastToast())
        // The wait gives a stray request time to arrive before the check that none did.
        session.wait(0.5)
        assertTrue(loginRequests().isEmpty())
    }

    @Test
    fun emptyOrWrongPhone_showsTheMessageAndSendsNoCode() {
        session.run("launch")
        session.run("tap login_sms")
        session.run("tap login_button")
        assertEquals("请输入手机号", lastToast())
        // Eleven digits starting with 2, refused with the wrong-number message rather than the
        // empty one.
        session.run("type item_phone_login 23800000000")
        session.run("tap login_button")
        assertEquals("请输入正确的手机号", lastToast())
        session.wait(0.5)
        assertTrue(loginRequests().isEmpty())
        assertEquals("LoginActivity", session.stack.single().name)
    }

    @Test
    fun refusal_showsItsMessageAndStoresNoToken() {
        session.run("launch")
        session.run("type login_phone 1001")
        session.run("type login_pwd_input wrong123")
        session.run("tap login_button")
        // The toast is awaited with the request, since it shows only once the backend answers.
        session.waitFor { requests("user-auth/Login/loginByPwd").isNotEmpty() && lastToast() == "账号或密码错误" }
        assertEquals("账号或密码错误", lastToast())
        assertEquals("LoginActivity", session.stack.single().name)
        assertEquals("", MMKVUtils.decodeString(Global.globalToken, ""))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/refused", store = ["Global.isFirst 2.32"])
    fun oneClickWithoutCarrierToken_sendsNothing() {
        // Same store and taps as LoginTest's one-click case, but with no onekey token set up:
        // nothing is sent and the login screen stays alone on the stack.
        session.run("launch")
        session.run("tap login_sms")
        session.run("tap wx_login")
        session.wait(1.0)
        assertTrue(loginRequests().isEmpty())
        assertEquals("LoginActivity", session.stack.single().name)
    }
}
