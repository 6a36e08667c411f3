/*
 * Drives the customers tab's search through scripted session lines and checks three things: the
 * bodies of recorded requests to the search endpoint, the screen text and the latest toast. One
 * test swaps the backend's data directory for a temporary one that holds a single fresh result, so
 * the share flow can run on it.
 */
package com.pritaren.app.customer

import java.io.File
import java.nio.file.Files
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

    /**
     * Each script line goes to session.run in the given order, so taps must follow the waits that
     * let their screen appear.
     */
    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    /**
     * Keeps only the bodies of requests whose path ends with the search endpoint, in the order
     * they were recorded.
     */
    private fun searches() = Host.backend!!.requests.filter { it.path.endsWith("/agent/getAllMsgSearch") }.map { it.body }

    @Test
    fun searchesEveryListByName() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap custom_search", "wait 1")
        run("type input_search 张", "tap tv_search", "wait 1")
        // one request for all, to-do (1), personal (2) and family (3) results
        assertEquals(setOf("", "1", "2", "3"), searches().map { Regex("\"type\":\"(\\d?)\"").find(it)!!.groupValues[1] }.toSet())
        assertTrue(searches().all { it.contains("\"queryName\":\"张\"") })
        val screen = session.screenText()
        // The "(1)" count and the found name must both be on screen; a count alone could belong to
        // another list.
        assertTrue(screen.contains("[tv_all_num] AppCompatTextView \"(1)\"") && screen.contains("\"张三\""))
    }

    @Test
    fun sharesTheLetterOfAFoundCustomerWithoutIdNumber() {
        // an allocated customer confirmed an hour ago: the five-day share link is still open
        val confirmed = System.currentTimeMillis() - 3_600_000
        // The temporary directory repeats the path layout of the request, so the search call is
        // answered from the JSON file written below.
        val dir = Files.createTempDirectory("search").toFile()
        File(dir, "ecif-1.0/agent").mkdirs()
        // The confirm and create times are embedded as epoch milliseconds, so the result is always
        // one hour old whenever the test runs.
        File(dir, "ecif-1.0/agent/getAllMsgSearch.json").writeText("{\"code\":\"00\",\"data\":{\"total\":\"1\",\"data\":" +
                "[{\"dataType\":\"3\",\"custName\":\"钱七\",\"custCode\":\"C4\",\"confirm\":1,\"isSign\":\"N\"," +
                "\"createTime\":$confirmed,\"confirmTime\":$confirmed}]}}")
        // From here on, every backend answer comes from this directory instead of the class's data
        // folder.
        Host.backend!!.data = dir
        run("launch", "wait 2", "tap button4", "wait 1", "tap custom_search", "wait 1")
        run("type input_search 钱", "tap tv_search", "wait 1", "tap \"服务确认书分享>\"", "wait 1", "tap \"确定\"", "wait 1")
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusesAnEmptySearch() {
        run("launch", "wait 2", "tap button4", "wait 1", "tap custom_search", "wait 1", "tap tv_search", "wait 1")
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())
        // The refusal happens before any network call, so not even one search body is recorded.
        assertTrue(searches().isEmpty())
    }
}
