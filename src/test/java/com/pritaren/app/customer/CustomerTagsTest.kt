/*
 * Scripts the tag settings page, which is opened directly by a VIEW intent that carries the tag's
 * name, code and type. It then checks renaming, adding a member and the name checks. Saves are
 * found by the request path, and an empty saves() list shows that a rejected name never reached
 * the backend.
 */
package com.pritaren.app.customer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** J34: a customer tag (opened by the policy pages' jumpToLabelList) is renamed and gets members. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/tags", store = ["Global.globalToken t1"])
class CustomerTagsTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    /**
     * Returns the bodies of save requests in recorded order; each test expects either none or
     * exactly one.
     */
    private fun saves() = Host.backend!!.requests.filter { it.path.endsWith("/customerManage/operateCustomizePersonalityCustSource") }.map { it.body }

    /**
     * The intent line passes the tag's extras and a class name relative to the app package, so the
     * page opens without going through the policy pages.
     */
    private fun openTag() = run("launch", "wait 2",
        "intent android.intent.action.VIEW labelName=优质 labelCode=L1 labelType=custom dictType=ecif_custTag class=.activity.customer.CustomerTagSettingActivity",
        "wait 1")

    @Test
    fun renamesATagAndAddsAMember() {
        openTag()
        assertTrue(session.screenText().contains("[et_group_name] AppCompatEditText \"优质\"") && session.screenText().contains("\"张三\""))
        // Picking a second customer in the chooser and confirming should add that customer to the
        // member list on the page.
        run("tap btn_add_cust", "wait 1", "tap \"李四\"", "tap tv_done", "wait 1")
        assertTrue(session.screenText().contains("\"李四\""))
        run("type et_group_name 高端", "tap btn_header_done", "wait 1")
        val body = saves().single()
        // The request keeps the original tag code under the new name, and it lists both the old
        // and the added member codes.
        assertTrue(body, body.contains("\"tagName\":\"高端\"") && body.contains("\"tagCode\":\"L1\"") &&
                body.contains("\"A1\"") && body.contains("\"A2\""))
        // The activity no longer appears in the screen text, which shows that the page closed
        // after the save.
        assertFalse(session.screenText().contains("CustomerTagSettingActivity"))
    }

    @Test
    fun refusesAnEmptyOrNonChineseName() {
        openTag()
        // The quoted empty string clears the field, which triggers the "name required" toast
        // before the Chinese-only check.
        run("type et_group_name \"\"", "tap btn_header_done", "wait 1")
        assertEquals("请输入标签名称（限4个汉字以内）", ShadowToast.getTextOfLatestToast())
        // Latin letters pass the empty check but fail the Chinese-only check, so a different toast
        // appears.
        run("type et_group_name ab", "tap btn_header_done", "wait 1")
        assertEquals("请输入汉字", ShadowToast.getTextOfLatestToast())
        assertTrue(saves().isEmpty())
    }

    @Test
    fun savingOnTheWayBackChecksTheNameToo() {
        openTag()
        // Going back with unsaved edits offers to save, and that path must run the same name check
        // as the header's done button.
        run("type et_group_name ab", "tap back_btn", "wait 1", "tap \"保存\"", "wait 1")
        assertEquals("请输入汉字", ShadowToast.getTextOfLatestToast())
        assertTrue(saves().isEmpty())
    }
}
