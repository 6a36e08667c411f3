/*
 * Exercises two settings pages of the customers tab by script. The first is closing birthday
 * reminders for chosen customers. The second is picking the tab's default page, which is also
 * stored under the MMKV key "customerDefaultPage". Each test reaches its page through openSetting
 * and then inspects the recorded request bodies, the toasts and the stored value.
 */
package com.pritaren.app.customer

import com.pritaren.app.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/** The customers tab's settings: J33 birthday reminders and J42 the tab's default page. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/settings", store = ["Global.globalToken t1"])
class CustomerSettingsTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    /**
     * Returns the bodies of recorded requests whose path ends with the given suffix, so each
     * endpoint can be counted on its own.
     */
    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    /**
     * This is the shared route: launch, open the customers tab, open its settings, then open the
     * named item, with waits for each screen.
     */
    private fun openSetting(item: String) =
        run("launch", "wait 2", "tap button4", "wait 1", "tap custom_setting", "wait 1", "tap $item", "wait 1")

    @Test
    fun closesBirthdayRemindersOfChosenCustomers() {
        openSetting("item_remind")
        assertTrue(session.screenText().contains("\"张三\""))
        // nobody chosen: the app's message and no request
        run("tap btn_remind_close", "wait 1")
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast())
        assertTrue(bodies("/followedUp/onRemind").isEmpty())
        // Choosing the customer's checkbox first is what lets the same close button send a
        // request.
        run("tap birthday_sel", "tap btn_remind_close", "wait 1")
        // single() also checks that exactly one request was sent, so the earlier refused tap added
        // nothing.
        val body = bodies("/followedUp/onRemind").single()
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(body, body.contains("[\"A1\"]") && body.contains("\"operateType\":\"02\""))
        assertEquals("关闭提醒成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun choosesThePersonalListAsTheTabsDefaultPage() {
        openSetting("item_setting")
        // The to-do page starts as the selected default, which is why moving away from it asks for
        // confirmation.
        assertTrue(session.screenText().contains("[btn_customer_todo] AppCompatTextView \"待跟进客户\" selected"))
        // leaving the to-do page as default is confirmed first
        run("tap btn_customer_person", "wait 1", "tap \"是\"", "wait 1")
        val body = bodies("/customerOrderSetting/update").single()
        assertTrue(body, body.contains("\"customerType\":\"GR\""))
        assertEquals("已修改", ShadowToast.getTextOfLatestToast())
        // The choice is saved on the device as well as sent, and the stored code matches the
        // request's customerType.
        assertEquals("GR", MMKVUtils.decodeString("customerDefaultPage"))
    }

    @Test
    fun aDeclinedDefaultPageIsNotSavedWithTheNextChange() {
        openSetting("item_setting")
        // Declining the dialog must leave the default as it was. The policy switch change then
        // sends the only update.
        run("tap btn_customer_person", "wait 1", "tap \"否\"", "wait 1", "tap btn_switch_policy", "wait 1")
        val body = bodies("/customerOrderSetting/update").single()
        // The update carries the new switch value with the old "DGJ" page, so the declined "GR"
        // choice was not stored in between.
        assertTrue(body, body.contains("\"customerOrderSwitch\":\"BD\"") && body.contains("\"customerType\":\"DGJ\""))
        assertEquals("DGJ", MMKVUtils.decodeString("customerDefaultPage"))
    }
}
