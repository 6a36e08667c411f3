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
 * J78 WeChat callbacks: WXEntryActivity takes a binding answer (state "setting"; the sign-in answer, state
 * "pritaren_app", is LoginTest's) and an answer without a code; WXPayEntryActivity reports a pay result.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/login/wx", store = ["Global.globalToken t0",
    "Global.userDetailInfoVo {'mobile':'13800000000','empname':'张三','salecode':'S001'}"])
class WeChatCallbackTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun bindingAnswer_bindsWeChatToTheAccountInSettings() {
        session.run("wechat install")
        session.run("launch")
        session.waitForScreen("HomePageActivity")
        session.run("tap \"我的\"")
        session.run("tap my_setting")
        session.run("tap setting_safe")
        session.waitForScreen("SafeActivity")
        session.waitFor { requests("user/bindWxFlag").isNotEmpty() }
        session.run("tap setting_wx")
        session.run("tap \"确定\"")
        session.run("wechat auth BINDCODE")
        session.waitFor { requests("user/bindWxFlag").size == 2 }
        assertEquals("code=BINDCODE", requests("user/bindWx").single().body)
        assertEquals("绑定成功", lastToast())
        assertEquals("SafeActivity", session.stack.last().name)
        assertEquals(2, requests("user/bindWxFlag").size)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/login/in")
    fun signInRefusedInWeChat_sendsNothing() {
        session.run("wechat install")
        session.run("launch")
        session.run("tap wx_login")
        session.run("wechat deny")
        session.wait(1.0)
        assertTrue(Host.backend!!.requests.none { it.path.startsWith("/myapp/user-auth/") })
        assertEquals("LoginActivity", session.stack.single().name)
    }

    @Test
    fun payResult_paidGivesThePagesUrl_cancelledSaysSo() {
        session.run("wechat install")
        session.run("launch")
        session.run("store WXpaySuccessUrl https://pay.example/done")
        session.run("wechat pay 0")
        assertEquals("https://pay.example/done", WXPaySuccessLiveData.getInstance().value)
        session.run("wechat pay -2")
        assertEquals("您取消了支付", lastToast())
        assertTrue(session.stack.none { it.name == "WXPayEntryActivity" })
    }
}
