/*
 * Opens three customer lists directly by VIEW intents, each carrying the extras that another page
 * would pass. It checks one list's result back to its caller, one list built from the codes it is
 * given, and one list filtered by state. It inspects recorded request bodies, the screen and,
 * through Robolectric's shadow, the activity's result.
 */
package com.pritaren.app.customer

import com.pritaren.app.utils.Global
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/**
 * Customer lists that other pages open: J37 nominated customers and J38 the effective custody list (from the policy
 * pages), J39 the resource applications (from the workbench).
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/lists", store = ["Global.globalToken t1"])
class OpenedListsTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    @Test
    fun nominatedCustomerIsHandedBackToThePage() {
        run("launch", "wait 2", "intent android.intent.action.VIEW class=.activity.customer.NominateCustomerListActivity", "wait 1")
        // The top activity is kept before the tap, because the tap finishes it and it may leave
        // the stack.
        val screen = session.top!!
        run("tap \"张三\"", "wait 1")
        // The shadow exposes the result code and the intent that the activity set before
        // finishing.
        val shadow = shadowOf(screen)
        assertTrue(screen.isFinishing)
        assertEquals(Global.nominate_Customer_Result_Code, shadow.resultCode)
        // The chosen customer goes back as JSON in the "custJson" extra, identified by its code
        // A1.
        assertTrue(shadow.resultIntent.getStringExtra("custJson")!!.contains("\"agentCustCode\":\"A1\""))
    }

    @Test
    fun custodyListShowsTheCustomersOfThePagesCodes() {
        // The extra is a JSON array of codes, and the page asks the backend for exactly those
        // codes.
        run("launch", "wait 2", "intent android.intent.action.VIEW custListStr=[\"A2\"] class=.activity.customer.EffectiveCustodyListActivity", "wait 1")
        assertTrue(bodies("/agent/getCustByAgentCustCodeList").single().contains("\"agentCustCodeList\":[\"A2\"]"))
        assertTrue(session.screenText().contains("\"李四\""))
    }

    @Test
    fun resourceApplicationsByState() {
        // State index 1 is sent as operatetype "03".
        run("launch", "wait 2", "intent android.intent.action.VIEW typeIndex=1 class=.activity.customer.CustomerResourcesListActivity", "wait 1")
        assertTrue(bodies("/volunteer/getCustReceiveFeedBackList").last().contains("\"operatetype\":\"03\""))
        assertTrue(session.screenText().contains("\"赵六\""))
        run("tap resource_all", "wait 1")
        // The "all" tab asks again with operatetype "00"; last() picks that newest request.
        assertTrue(bodies("/volunteer/getCustReceiveFeedBackList").last().contains("\"operatetype\":\"00\""))
    }
}
