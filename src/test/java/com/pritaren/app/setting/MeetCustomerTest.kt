/*
 * Runs the meet-customer setting from the hub. openMode checks that the hub reports the mode as
 * off and opens the setting screen, bodies collects each saved body in the order sent, and mark
 * looks for the tagged view under the top screen's content. The tests turn the mode on, then hide
 * and show one item, checking the saved bodies, toasts, switch and mark.
 */
package com.pritaren.app.setting

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J48 meet-customer mode (settings → 见客户模式, offered when the backend lists the function): the mode and the items
 * to hide while meeting a customer, saved; the mark shows on the pages while the mode is on.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/setting/hub", store = ["Global.globalToken t1", "Global.salecode S001"])
class MeetCustomerTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * Returns null when no view carries the tag meetMarkTag, which is how the tests tell that the
     * mode is off.
     */
    private fun mark(): View? = session.top!!.findViewById<View>(android.R.id.content).findViewWithTag("meetMarkTag")

    private fun bodies() = requests("app/seeCustomer/update").map { it.body }

    private fun openMode() {
        session.openSettings()
        assertEquals("关闭", session.text("state_meet_customer"))
        session.run("tap setting_meet_customer")
        session.waitForScreen("MeetCustomerSettingActivity")
    }

    @Test
    fun turnsTheModeOn_savedAndMarked() {
        openMode()
        session.runAll("tap switch_all", "wait 1")
        assertTrue(bodies().single().contains("\"seeCustomerSwitch\":1"))
        // The toast text starts with U+FE0F, an invisible variation selector, so it has to be part
        // of the expected string.
        assertEquals("\ufe0f已切换见客户模式", lastToast())
        assertNotNull(mark())
        session.run("back")
        session.waitForScreen("SettingActivity")
        assertEquals("开启", session.text("state_meet_customer"))
        assertNotNull(mark())
    }

    @Test
    fun showingTheLastHiddenItemAgain_endsTheMode() {
        openMode()
        session.runAll("tap switch_all", "wait 1", "tap hide_label", "wait 1")
        assertTrue(bodies().last().contains("\"customerLabel\":1"))
        assertEquals("设置成功，见客户模式下不可见", lastToast())
        // Showing the only hidden item again sends customerLabel 0 together with seeCustomerSwitch
        // 0, so the mode switches off with it.
        session.runAll("tap hide_label", "wait 1")
        val last = bodies().last()
        assertTrue(last, last.contains("\"customerLabel\":0") && last.contains("\"seeCustomerSwitch\":0"))
        assertEquals("已切换标准模式", lastToast())
        assertFalse(session.find("switch_all").isSelected)
        assertEquals(null, mark())
    }
}
