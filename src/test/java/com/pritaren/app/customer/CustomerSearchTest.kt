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

/** J31: the customers tab's search looks a name up in every list; an empty search is refused. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/search", store = ["Global.globalToken t1"])
class CustomerSearchTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun searches() = Host.backend!!.requests.filter { it.path.endsWith("/agent/getAllMsgSearch") }.map { it.body }

    @Test
    fun searchesEveryListByName() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap custom_search", "wait 1")
        run("type input_search 张", "tap tv_search", "wait 1")
        // one request for all, to-do (1), personal (2) and family (3) results
        assertEquals(setOf("", "1", "2", "3"), searches().map { Regex("\"type\":\"(\\d?)\"").find(it)!!.groupValues[1] }.toSet())
        assertTrue(searches().all { it.contains("\"queryName\":\"张\"") })
        val screen = session.screenText()
        assertTrue(screen.contains("[tv_all_num] AppCompatTextView \"(1)\"") && screen.contains("\"张三\""))
    }

    @Test
    fun refusesAnEmptySearch() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap custom_search", "wait 1", "tap tv_search", "wait 1")
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(searches().isEmpty())
    }
}
