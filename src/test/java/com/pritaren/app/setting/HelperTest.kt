/*
 * Opens the settings hub with the helper type stored as JSON under HelperTypeNew. It checks the
 * hub's label, what the helper screen saves, which window the floating view is attached to, and
 * what a shake does for types 1 and 2.
 */
package com.pritaren.app.setting

import com.pritaren.app.views.floatingview.FloatingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J47 the helper (settings → 小助手): how it shows and the screenshot feedback, saved to the backend; on screens
 * built on BaseFloatingActivity the helper floats (type 0) or a shake calls it (type 1 only).
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1", "Global.salecode S001",
    "HelperTypeNew {'type':0,'vibrateSwitch':1,'helperType':1}"])
class HelperTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun savesTheHelperSettings() {
        session.openSettings()
        assertEquals("悬浮于屏幕", session.text("setting_helper_type"))
        session.run("tap setting_helper")
        session.waitForScreen("MYHelperActivity")
        // The wait gives the save time to reach the backend; single then fails if there were no
        // saves or more than one.
        session.runAll("tap helper_vibrate", "wait 1")
        val body = requests("app/helper/update").single().body
        assertTrue(body, body.contains("\"type\":1"))
        session.runAll("tap screen_shot_switch", "wait 1")
        val shot = requests("app/simpleSetting/update").single().body
        assertTrue(shot, shot.contains("\"functionCode\":\"ScreenShot\"") && shot.contains("\"functionSetting\":\"N\""))
        assertEquals("设置成功", lastToast())
        session.run("back")
        session.waitForScreen("SettingActivity")
        // After the saves, the hub's label has changed from 悬浮于屏幕 to 摇一摇唤醒, so the hub shows the
        // new type when it comes back to the front.
        assertEquals("摇一摇唤醒", session.text("setting_helper_type"))
    }

    @Test
    fun floatsOnTheSettingScreens() {
        session.openSettings()
        val helper = FloatingView.get(session.app).view
        assertTrue(helper.isAttachedToWindow)
        // The helper view's root is the top activity's decor view, so it sits inside that screen's
        // window and not in a separate window.
        assertSame(session.top!!.window.decorView, helper.rootView)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1",
        "HelperTypeNew {'type':1,'vibrateSwitch':1,'helperType':1}"])
    fun shakeCallsTheHelper_whenSetToShake() {
        session.openSettings()
        session.run("shake")
        val popup = session.windows().last()
        assertEquals("popup", popup.kind)
        // The popup's tip ends with a five-second countdown.
        assertTrue(session.text("content_tip").endsWith("(5s)"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1",
        "HelperTypeNew {'type':2,'vibrateSwitch':1,'helperType':1}"])
    fun shakeDoesNothing_whenTheHelperIsHidden() {
        session.openSettings()
        session.run("shake")
        assertTrue(session.windows().none { it.kind == "popup" })
    }
}
