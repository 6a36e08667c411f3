package com.pritaren.app.customer

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/**
 * J15: the customers tab (tab 3, page 1) lists the agent's to-do, personal and family customers from the backend.
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/tab", store = ["Global.globalToken t1"])
class CustomersTabTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    private fun openTab() = run("launch", "wait 2", "tap button4", "wait 1")

    @Test
    fun listsToDoPersonalAndFamilyCustomers() {
        openTab()
        var screen = session.screenText()
        // the to-do tabs come from getPendingTypeList with their counts; the first one's list is shown
        assertTrue(screen.contains("\"客户资源\"") && screen.contains("\"日程\"") && screen.contains("\"3\""))
        assertTrue(screen.contains("\"赵六\""))
        run("tap \"待处理保单\"", "wait 1")
        assertTrue(session.screenText().contains("\"李四\""))
        run("tap \"生日\"", "wait 1")
        assertTrue(bodies("/agent/getAllMsgFollowed").any { it.contains("\"type\":\"2\"") })
        run("tap \"客户分配\"", "wait 1")
        assertTrue(session.screenText().contains("\"王五\""))

        run("tap tv_person", "wait 1", "tap \"客户\" 2", "wait 1")
        assertTrue(session.screenText().contains("\"张三\""))
        assertTrue(bodies("/customerManage/getCustomerList").any { it.contains("\"orgFlag\":\"2\"") })

        run("tap tv_family", "wait 1")
        assertTrue(session.screenText().contains("陈家"))
    }
}
