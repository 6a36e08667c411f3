/*
 * Opens account and security from the hub and walks the WeChat binding both ways, the two screens
 * it opens, and the refusal for saletype 4. openSafe waits for the first bindWxFlag request, which
 * the screen makes when it opens, and then half a second more.
 */
package com.pritaren.app.setting

import java.io.File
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
 * J45 account and security (settings → 账号与安全): binding WeChat (WeChat's answer comes back through
 * WXEntryActivity with state "setting") and unbinding it; change password and cancel account open.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1",
    "Global.userDetailInfoVo {'mobile':'13800000000','salecode':'S001','saletype':'1'}"])
class SafeTest {
    private val session = Session()

    @After
    fun close() = session.close()

    private fun openSafe() {
        session.openSettings()
        session.run("tap setting_safe")
        session.waitForScreen("SafeActivity")
        session.waitFor { requests("user/bindWxFlag").isNotEmpty() }
        session.wait(0.5)
    }

    @Test
    fun bindsWeChatThenUnbindsIt() {
        session.run("wechat install")
        openSafe()
        assertEquals("", session.text("setting_wx_name"))
        session.runAll("tap setting_wx", "tap \"确定\"")

        // WeChat authorises; the backend binds the account and knows it as bound from then on
        Host.backend!!.data = File("src/test/resources/setting/wx-bound")
        session.run("wechat auth C1")
        // Two bindWxFlag requests, one on opening and one after binding, show that the screen read
        // the state again.
        session.waitFor { requests("user/bindWxFlag").size == 2 }
        session.wait(0.5)
        // The bind sends WeChat's code C1 in the body as code=C1.
        assertEquals("code=C1", requests("user/bindWx").single().body)
        assertEquals("SafeActivity", session.stack.last().name)
        assertEquals("小明", session.text("setting_wx_name"))

        session.runAll("tap setting_wx", "tap \"确定\"", "wait 1")
        // Unbinding sends the union id U1, which comes from the bound data.
        assertEquals("unionId=U1", requests("user/unbindWx").single().body)
        assertEquals("", session.text("setting_wx_name"))
        assertEquals("解绑成功", lastToast())
    }

    @Test
    fun opensChangePasswordAndCancelAccount() {
        openSafe()
        session.run("tap setting_change_password")
        session.waitForScreen("ChangePasswordActivity")
        // The change password screen receives the stored mobile number as its phone extra.
        assertEquals("13800000000", session.stack.last().intent.getStringExtra("phone"))
        session.run("back")
        session.waitForScreen("SafeActivity")
        session.run("tap setting_cancellation")
        session.waitForScreen("CancellationStep1Activity")
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1",
        "Global.userDetailInfoVo {'mobile':'13800000000','salecode':'S001','saletype':'4'}"])
    fun recruitIdentity_mayNotBindWeChat() {
        openSafe()
        session.run("tap setting_wx")
        assertEquals("招募身份暂不能进行此操作", lastToast())
        // No dialog opens, so the refusal comes before the confirmation that saletype 1 gets.
        assertTrue(session.windows().none { it.dialog != null })
    }
}
