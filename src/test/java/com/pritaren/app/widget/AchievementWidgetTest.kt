/*
 * Follows the achievement widget through its states. Placed while logged out, it shows only a
 * login button; tapping that button opens the login screen. After logging in, the widget fills
 * with the month's figures, and tapping its data panel opens the web view after a redirect
 * request. An office user, sale type 3, gets a not-supported notice and makes no widget request.
 * An expired login from the backend sends the user to the login screen and puts the widget back in
 * its login state.
 */
package com.pritaren.app.widget

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J69: the achievement widget, from the login prompt to the month's figures and the achievement page. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AchievementWidgetTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data")
    fun loginFillsTheWidgetAndATapOpensTheAchievementPage() {
        // The store holds no token here, so the widget starts in its login state.
        session.run("widget AchievementAppWidget")
        var shown = session.widgetText("AchievementAppWidget")
        assertTrue(shown, shown.contains("[login_btn]"))
        assertFalse(shown, shown.contains("[login_data]"))

        session.run("wtap AchievementAppWidget login_btn")
        assertEquals("LoginActivity", session.stack.last().name)
        session.run("type login_phone 1001")
        session.run("type login_pwd_input pw")
        session.run("tap login_button")
        // The figures arrive some time after the login, so this polls for up to 5 s until text9
        // appears in the widget.
        session.waitFor(5.0) { session.widgetText("AchievementAppWidget").contains("[text9]") }
        shown = session.widgetText("AchievementAppWidget")
        assertTrue(shown, shown.contains("[text1] TextView \"12.3万+\""))
        assertTrue(shown, shown.contains("[team_name] TextView \"经理团队\""))
        assertTrue(shown, shown.contains("[text5] TextView \"300.00\""))
        assertTrue(shown, shown.contains("[text6] TextView \"3.00\""))

        session.run("wtap AchievementAppWidget login_data")
        session.waitFor(5.0) { session.stack.last().name == "WebViewActivity" }
        assertEquals("WebViewActivity", session.stack.last().name)
        // Tapping the data panel asks getRedirectUrl for page id 1010 before the web view opens.
        val redirect = session.backend!!.requests.first { it.path.endsWith("/getRedirectUrl") }
        assertTrue(redirect.body, redirect.body.contains("\"id\":1010"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 3"])
    fun anOfficeUserIsToldTheWidgetIsNotForThemAndNothingIsAsked() {
        session.run("widget AchievementAppWidget")
        // The wait gives any widget request time to reach the backend, so the none() check below
        // can catch it.
        session.wait(1.0)
        val shown = session.widgetText("AchievementAppWidget")
        assertTrue(shown, shown.contains("[no_data_tip] TextView \"内勤用户暂不支持该功能"))
        assertFalse(shown, shown.contains("[login_data]"))
        assertTrue(session.backend!!.requests.none { it.path.contains("/system/widgets/") })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/expired", store = ["Global.globalToken t1", "Global.saletype 1"])
    fun anExpiredLoginSeenByTheWidgetLogsOut() {
        // The expired data set makes the widget's request come back as an expired login, which
        // leads to the login screen within 5 s.
        session.run("widget AchievementAppWidget")
        session.waitFor(5.0) { session.stack.lastOrNull()?.name == "LoginActivity" }
        assertEquals("LoginActivity", session.stack.last().name)
        val shown = session.widgetText("AchievementAppWidget")
        assertTrue(shown, shown.contains("[login_btn]"))
        assertFalse(shown, shown.contains("[login_data]"))
    }
}
