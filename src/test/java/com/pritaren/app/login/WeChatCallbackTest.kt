/*
 * Covers the two WeChat entry activities: a refused sign-in must send no user-auth request and
 * leave only the login screen, and pay results 0 and -2 must publish the stored success address or
 * show the cancel toast. Each test installs WeChat in the session before launching the app.
 */
package com.pritaren.app.login

import com.pritaren.app.bean.WXPaySuccessLiveData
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
 * J78 WeChat callbacks: WXEntryActivity takes an answer without a code (the sign-in answer, state "pritaren_app", is
 * LoginTest's; the binding answer, state "setting", SafeTest's); WXPayEntryActivity reports a pay result.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/login/in", store = ["Global.globalToken t0",
    "Global.userDetailInfoVo {'mobile':'13800000000','empname':'张三','salecode':'S001'}"])
class WeChatCallbackTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * This setup names only the data directory, without the class's stored token and user.
     */
    @Test
    @DeviceSetup(data = "src/test/resources/login/in")
    fun signInRefusedInWeChat_sendsNothing() {
        session.run("wechat install")
        session.run("launch")
        session.run("tap wx_login")
        session.run("wechat deny")
        // A fixed wait is used because nothing is expected to happen that a condition could wait
        // for.
        session.wait(1.0)
        assertTrue(Host.backend!!.requests.none { it.path.startsWith("/myapp/user-auth/") })
        assertEquals("LoginActivity", session.stack.single().name)
    }

    @Test
    fun payResult_paidGivesThePagesUrl_cancelledSaysSo() {
        session.run("wechat install")
        session.run("launch")
        // The success address is stored before the pay result arrives, because result 0 is
        // expected to post exactly this value to WXPaySuccessLiveData.
        session.run("store WXpaySuccessUrl https://pay.example/done")
        session.run("wechat pay 0")
        assertEquals("https://pay.example/done", WXPaySuccessLiveData.getInstance().value)
        session.run("wechat pay -2")
        assertEquals("您取消了支付", lastToast())
        assertTrue(session.stack.none { it.name == "WXPayEntryActivity" })
    }
}
