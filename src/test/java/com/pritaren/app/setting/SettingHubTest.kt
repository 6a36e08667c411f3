/*
 * Opens the hub from the home screen with a stored token and sale code, and checks its switches,
 * cache size, rows and logout against the backend's logged requests. The holiday switch saves
 * through a query and the ad switch through a JSON body. With the refused data both saves fail,
 * and the switches must stay as they were. Icons are compared by the mipmap resource each drawable
 * was made from.
 */
package com.pritaren.app.setting

import com.pritaren.app.R
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import java.io.File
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
 * J44 the settings hub (my tab → settings): the holiday and ad switches come from the backend and are saved there;
 * clearing the cache; the screens it opens; logging out.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1", "Global.salecode S001"])
class SettingHubTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun switchesAreReadFromAndSavedToTheBackend() {
        session.openSettings()
        // the holiday skin is on and the ad recommendation off, as the backend says
        assertEquals(R.mipmap.helper_open_icon, session.image("setting_holiday_btn"))
        assertEquals(R.mipmap.helper_close_icon, session.image("setting_ad_btn"))

        session.runAll("tap setting_holiday_btn", "wait 1")
        // Turning the holiday skin off sends holidaySwitch=0 and also stores 0 locally under
        // Global.holidaySwitch.
        assertEquals("holidaySwitch=0", requests("app/index/userSwitchControl").single().query)
        assertEquals(R.mipmap.helper_close_icon, session.image("setting_holiday_btn"))
        assertEquals("0", MMKVUtils.decodeString(Global.holidaySwitch))

        session.runAll("tap setting_ad_btn", "wait 1")
        val body = requests("app/commonSwitch/update").single().body
        assertTrue(body, body.contains("\"functionCode\":\"AD\"") && body.contains("\"functionSwitch\":\"Y\""))
        assertEquals(R.mipmap.helper_open_icon, session.image("setting_ad_btn"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/refused", store = ["Global.globalToken t1"])
    fun refusedSwitchChanges_leaveTheSwitchesAsTheyWere() {
        session.openSettings()
        session.runAll("tap setting_holiday_btn", "wait 1", "tap setting_ad_btn", "wait 1")
        // Exactly one request each shows that the taps did reach the backend, so it was the
        // refusal alone that kept the icons unchanged.
        assertEquals(1, requests("app/index/userSwitchControl").size)
        assertEquals(1, requests("app/commonSwitch/update").size)
        assertEquals(R.mipmap.helper_open_icon, session.image("setting_holiday_btn"))
        assertEquals(R.mipmap.helper_close_icon, session.image("setting_ad_btn"))
        // the loading dialog the ad switch opened is closed again
        assertTrue(session.windows().none { it.dialog != null })
    }

    @Test
    fun clearsTheCache() {
        // 3 * 1024 * 1024 = 3145728 bytes, which the hub shows as 3.00MB.
        val cached = File(session.app.cacheDir, "page.bin").apply { writeBytes(ByteArray(3 * 1024 * 1024)) }
        session.openSettings()
        assertTrue(session.screenText(), session.screenText().contains("\"3.00MB\""))
        session.runAll("tap setting_clear", "wait 1")
        assertFalse(cached.exists())
        // The toast has two spaces before the size, and after clearing the hub shows 0.0MB with
        // one decimal instead of two.
        assertTrue(lastToast()!!.startsWith("已清理缓存  3.00MB"))
        assertTrue(session.screenText().contains("\"0.0MB\""))
    }

    @Test
    fun opensTheSettingScreens() {
        session.openSettings()
        // linkedMapOf keeps insertion order, so the rows are tapped in the listed order; each
        // round trip ends back on SettingActivity before the next tap.
        val screens = linkedMapOf(
            "setting_safe" to "SafeActivity",
            "setting_helper" to "MYHelperActivity",
            "setting_about" to "SettingVersionActivity",
            "setting_widget" to "WidgetAddActivity",
            "setting_meet_customer" to "MeetCustomerSettingActivity",
            "setting_user_protocol" to "WebViewActivity",
        )
        for ((row, screen) in screens) {
            session.run("tap $row")
            session.waitForScreen(screen)
            session.run("back")
            session.waitForScreen("SettingActivity")
        }
    }

    @Test
    fun logsOut_toTheLoginScreenWithTheTokenGone() {
        session.openSettings()
        session.runAll("tap setting_logout", "tap \"确认\"")
        session.waitForScreen("LoginActivity")
        // The logout leaves only the login screen on the stack, with nothing behind it.
        assertEquals(listOf("LoginActivity"), session.stack.map { it.name })
        // isNullOrEmpty accepts both a removed token and one overwritten with an empty string.
        assertTrue(MMKVUtils.decodeString(Global.globalToken).isNullOrEmpty())
    }
}
