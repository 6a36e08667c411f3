/*
 * Opens the widget screen from the hub and taps each widget's entry, counting the widgets
 * WidgetHost has placed by provider class.
 */
package com.pritaren.app.setting

import com.pritaren.app.appwidget.AchievementAppWidget
import com.pritaren.app.appwidget.WorkbenchAppWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session
import standin.device.WidgetHost

/** J49 adding widgets (settings → 小组件): each asks the launcher to pin it, once. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1"])
class WidgetAddTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /** The widgets of [cls] on the home screen (what `widget` prints). */
    private fun pinned(cls: Class<*>) = WidgetHost.placed.values.count { it.provider.className == cls.name }

    @Test
    fun pinsEachWidgetOnce() {
        session.openSettings()
        session.run("tap setting_widget")
        session.waitForScreen("WidgetAddActivity")
        session.run("tap \"业绩小组件\"")
        // The first tap places one achievement widget, and the screen shows the attempted message.
        assertEquals(1, pinned(AchievementAppWidget::class.java))
        assertTrue(session.screenText().contains("已尝试添加到桌面"))
        // Cancel dismisses the message between taps, and the second tap on the achievement entry
        // must not place another widget.
        session.runAll("tap \"取消\"", "tap \"工作台小组件\"", "tap \"取消\"", "tap \"业绩小组件\"")
        assertEquals(1, pinned(WorkbenchAppWidget::class.java))
        // Both counts stay at one, so each widget is pinned once however often it is asked for.
        assertEquals(1, pinned(AchievementAppWidget::class.java))
    }
}
