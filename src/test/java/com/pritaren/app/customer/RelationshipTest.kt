/*
 * Drives the customer relationship screens with scripted session commands, then checks the request
 * bodies the test backend recorded and what the screen and the toasts show. Each test either walks
 * from launch through the customer tabs to the stranger list, or opens the guest-binding activity
 * straight from an intent. It then reads the recorded requests through bodies, which matches them
 * by path suffix. The session is created with the test instance and closed after each test, so
 * every test gets its own session with the data folder and token set on the class.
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

/** J36: a WeChat visitor (a stranger customer) is linked to a customer, and a customer to WeChat guests. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/relationship", store = ["Global.globalToken t1"])
class RelationshipTest {
    private val session = Session()

    @After fun close() = session.close()

    /**
     * Runs the lines in the order given, each through session.run, so the waits placed between
     * taps let the screen and the backend calls settle before the next step.
     */
    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    /**
     * Matches by the end of the path, not the whole path, so a request counts whatever prefix the
     * client puts before the endpoint; the !! fails the test at once if no backend is running.
     */
    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    @Test
    fun linksAStrangerToACustomer() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap tv_person", "wait 1", "tap \"陌生客户\"", "wait 1")
        run("tap bt_connect_strange", "wait 1", "tap \"李四\"", "wait 1", "tap \"确定\"", "wait 1")
        // single fails unless exactly one linking request was sent, so a second submit from the
        // confirm tap would also fail the test.
        val body = bodies("/customerManage/relationshipCustomer").single()
        // The openid and unionid come from the chosen stranger and the customer code from the
        // customer picked in the list; the checks look for compact key-value text, so extra
        // spacing in the JSON would fail them.
        assertTrue(body, body.contains("\"wxOpenid\":\"O1\"") && body.contains("\"wxUnionid\":\"U1\"") &&
                body.contains("\"haveAgentCustCode\":\"A2\""))
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast())
        // The linking screen is known to have closed when its class name no longer appears in the
        // screen text.
        assertFalse(session.screenText().contains("RelationshipCustomerActivity"))
    }

    @Test
    fun showsACustomerKnownOnlyByNickname() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap tv_person", "wait 1", "tap \"陌生客户\"", "wait 1")
        run("tap bt_connect_strange", "wait 1")
        val screen = session.screenText()
        // The row for a customer with no name shows a dash followed by the nickname.
        assertTrue(screen, screen.contains("\"-小五\""))
    }

    @Test
    fun bindsChosenWeChatGuestsToACustomer() {
        // Opens the guest list directly with customer code A1, skipping the tabs.
        run("launch", "wait 2", "intent android.intent.action.VIEW agentCustCode=A1 class=.activity.customer.CustomerBindGuestListActivity", "wait 1")
        run("tap bind_confirm", "wait 1")
        // Confirming with nothing chosen only shows a toast, and the next line proves that no
        // batch request went out.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast())
        assertTrue(bodies("/customerManage/relationshipCustomerBatch").isEmpty())
        // After a guest row is chosen, one batch request carries that guest's ids together with
        // the customer code from the intent.
        run("tap \"微信访客\"", "tap bind_confirm", "wait 1")
        val body = bodies("/customerManage/relationshipCustomerBatch").single()
        assertTrue(body, body.contains("\"wxOpenid\":\"O2\"") && body.contains("\"wxUnionid\":\"U2\"") &&
                body.contains("\"haveAgentCustCode\":\"A1\""))
        assertFalse(session.screenText().contains("CustomerBindGuestListActivity"))
    }

    @Test
    fun searchesFromTheKeyboardsSearchAction() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap tv_person", "wait 1", "tap \"陌生客户\"", "wait 1")
        run("tap bt_connect_strange", "wait 1", "type input_search 李四", "key search", "wait 1")
        // last is used rather than single because the list may already have been fetched before
        // the search; only the latest request must carry the typed name.
        val body = bodies("/customerManage/getCommonCustomerList").last()
        assertTrue(body, body.contains("\"queryName\":\"李四\""))
    }
}
