/*
 * Scripts the referral page of one customer, opened directly with the current referral codes and
 * the owner's code as intent extras. It checks two flows: adding chosen customers, which sends
 * only the new codes and then reloads the list with all of them, and refusing a removal when
 * nobody is chosen.
 */
package com.pritaren.app.customer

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

/** J35: the referral list of a customer (opened by the policy pages' transferIntroduce) gets chosen customers. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/referral", store = ["Global.globalToken t1"])
class ReferralTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    /**
     * The page starts with A1 as its only referral and A9 as the customer who owns the list.
     */
    private fun openReferrals() = run("launch", "wait 2",
        "intent android.intent.action.VIEW IntroduceListStr=[\"A1\"] agentCustCode=A9 class=.activity.customer.CustomerTransferIntroduceActivity",
        "wait 1")

    @Test
    fun addsChosenCustomersToTheReferrals() {
        openReferrals()
        // The total of one customer comes from the single code in the starting list.
        assertTrue(session.screenText().contains("\"共 1 位客户\""))
        run("tap btn_add", "wait 1", "tap \"李四\"", "tap btn_done", "wait 1")
        val body = bodies("/customerManage/addproducelist").single()
        // The add request names the owner A9 and only the newly chosen A2, not A1, which is
        // already a referral.
        assertTrue(body, body.contains("\"agentCustCode\":\"A9\"") && body.contains("\"introduceAgentCustCodeList\":[\"A2\"]"))
        // After adding, the list is asked for again with the old and new codes together, in that
        // order.
        assertTrue(bodies("/customerManage/getOneClickCustomerList").last().contains("[\"A1\",\"A2\"]"))
        assertTrue(session.screenText().contains("activity CustomerTransferIntroduceActivity"))
    }

    @Test
    fun refusesToRemoveWhenNoneIsChosen() {
        openReferrals()
        // Edit mode must be on before the remove button can be tapped; with nobody chosen, only a
        // toast appears.
        run("tap btn_edit", "tap btn_remove", "wait 1")
        assertEquals("请选择需要移除的客户", ShadowToast.getTextOfLatestToast())
        assertTrue(bodies("/customerManage/addproducelist").isEmpty())
    }
}
