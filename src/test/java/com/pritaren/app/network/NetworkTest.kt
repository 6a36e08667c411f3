/*
 * Calls one method of each repository directly and checks both the parsed answer and the request
 * the backend logged. It then launches the app to check the two logout paths and the analytics and
 * crash uploads. The backend's answers come from the data directory each test names, and the
 * stored tokens and sale code must reach the headers.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.ServiceCtlInfo
import com.pritaren.app.bean.ServiceCtlRequestInfo
import com.pritaren.app.base.AppApplication
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session
import standin.server.Backend

/**
 * Every service reaches the server with the headers the interceptor adds and its answer is parsed; an expired
 * session (401, the customer service's "98") logs the user out to the login screen; analytics points and crash
 * reports are sent.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NetworkTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * Returns the first logged request with exactly this path, and throws NoSuchElementException
     * when there is none, which fails the test without an assertion message.
     */
    private fun request(path: String): Backend.Request = Host.backend!!.requests.first { it.path == path }

    @Test
    @DeviceSetup(data = "src/test/resources/network/calls",
        store = ["Global.globalToken t1", "Global.erpToken e1", "Global.salecode 1001"])
    /**
     * runBlocking runs the suspending repository calls in order on the test thread; each trailing
     * comment names the service the call goes to.
     */
    fun eachServiceReachesItsPathWithTheHeaders_andTheAnswerIsParsed() = runBlocking {
        assertEquals("Y", Repository().getSwitchInfo().data?.switchState)                                    // main
        assertEquals(3, RepositoryCustomer().getPendingTypeList().data?.scheduleNumber)                       // customer
        assertEquals("4", WorkbenchRepository().myTaskListCount("1").data?.single()?.count)                   // workbench
        assertEquals("晨会", WorkbenchNewRepository().getPopWindow().data?.single()?.name)                     // workbench (new)
        assertEquals("done", WorkbenchRepository().oaForceLogout().msg)                                       // oa
        assertEquals("logged", Repository().reportShareLog("r9", 1).data)                                     // policy custody
        assertEquals("5", RepositoryCustomer().serviceCtl(ServiceCtlRequestInfo(data = ServiceCtlInfo())).data?.tdayPreAch) // erp
        assertEquals("added", Repository().addDevice(session.app)?.msg)                                      // old
        assertEquals("男", TimeOutRepository().getTypeDataList(listOf("sex"))?.data?.get("sex")?.single()?.dictLabel) // timeout
        assertEquals(2, RepositoryForum().lastPost().result?.last_page)                                      // forum

        // There are ten paths, one per call above, under different prefixes, so the header check
        // covers each client separately.
        for (path in listOf("/myapp/app/system/switch/getInfo", "/ecif-1.0/followedUp/getPendingTypeList",
                "/wps-1.0/task/query/myTaskListCount", "/schedule/task/pubSchedu/getPopWindow", "/power-1.0/WPS/oaForceLogout",
                "/policy-api/family/report/share/log", "/bss-1.0/ServiceCtl", "/api/common/app-common/pushDevice/addDevice",
                "/myapp/commonApi/getTypeDataList", "/forum/post/lastPost")) {
            val h = request(path).headers
            // The path is the failure message, so a mismatch names the service. Stored values land
            // in several headers: t1 in MY-TOKEN and Authorization, e1 in token, erp_token and
            // jettoken, and 1001 in userno. versionNum carries the code 194 and versionCode the
            // name 2.32.
            assertEquals(path, listOf("t1", "t1", "e1", "e1", "e1", "1001", "ANDROID", "194", "2.32"),
                listOf("MY-TOKEN", "Authorization", "token", "erp_token", "jettoken", "userno", "platform", "versionNum",
                    "versionCode").map { h[it] })
        }
        // Neither call takes an argument, so the agent code and person codes in these bodies can
        // only come from the stored sale code 1001.
        assertTrue(request("/ecif-1.0/followedUp/getPendingTypeList").body.contains("\"agentCode\":\"1001\""))
        assertTrue(request("/power-1.0/WPS/oaForceLogout").body.contains("\"personcodes\":[\"1001\"]"))
        // The forum call sends its page as a query rather than in a body.
        assertEquals("page=1", request("/forum/post/lastPost").query)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/network/calls", store = ["Global.globalToken t1"])
    fun analyticsPointsAndCrashReportsAreSent() {
        BuryingPointUtils.uploadSpm(session.app, "100.1.2", spmName = "产品")
        // An uncaught exception reaches MyCrashHandler, which reports it and then ends the process (the device's
        // ExitGuard turns that exit into an exception of the crashed thread).
        val crashed = Thread { throw IllegalStateException("boom in a worker") }
        crashed.start()
        // join(5000) bounds the wait at five seconds, so a thread that never ends cannot hang the
        // test.
        crashed.join(5000)
        // Both uploads may finish after the crash, so the test polls for up to three seconds until
        // both paths are logged, in either order.
        session.waitFor(3.0) { Host.backend!!.requests.map { it.path }.containsAll(listOf("/buried/spm/save", "/buried/apperrorinfo/save")) }
        val spm = request("/buried/spm/save").body
        assertTrue(spm, spm.contains("\"spm\":\"100.1.2\"") && spm.contains("\"spmName\":\"产品\""))
        // The session id must match the one AppApplication holds, which ties the point to the
        // running app's session.
        assertTrue(spm, spm.contains("\"buriedSessionId\":\"${AppApplication.buriedSessionId}\""))
        val error = request("/buried/apperrorinfo/save")
        assertTrue(error.body, error.body.contains("IllegalStateException: boom in a worker"))
        // The crash report carries the stored token in MY-TOKEN, as the service calls do.
        assertEquals("t1", error.headers["MY-TOKEN"])
    }

    /**
     * Checks the end state of a logout: a login screen in front, some login screen started with
     * verificationLogin true, and the token read back as empty. Decoding with an empty default
     * lets a removed token pass as well.
     */
    private fun assertLoggedOut() {
        session.waitFor(3.0) { session.stack.lastOrNull()?.name == "LoginActivity" }
        assertEquals("LoginActivity", session.stack.last().name)
        // The logout's own login screen (a home screen that starts without a token opens one more)
        assertTrue(session.stack.any { it.name == "LoginActivity" && it.intent.getBooleanExtra("verificationLogin", false) })
        assertEquals("", MMKVUtils.decodeString(Global.globalToken, ""))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/network/expired401", store = ["Global.globalToken t1"])
    fun a401AtStartLogsOut() {
        session.run("launch")
        assertLoggedOut()
    }

    @Test
    @DeviceSetup(data = "src/test/resources/network/expired98", store = ["Global.globalToken t1"])
    fun customerCode98OnTheHomeScreenLogsOut() {
        session.run("launch")
        assertLoggedOut()
        // The customer call went out with the token t1, so the logout followed the backend's
        // answer of code 98 while the session was still signed in.
        assertEquals("t1", request("/ecif-1.0/followedUp/getPendingTypeList").headers["MY-TOKEN"])
    }
}
