/*
 * Checks the achievement statement widget of an office user and which figures it asks for. Each
 * test stores a user detail record and places the widget, then runs the pending jobs. It then
 * reads the widget's rendered text and the ServiceCtl request bodies the backend recorded. Sale
 * type 3 with the normal data set gets figures; the denied data set gets the permission notice and
 * no figure request. Sale type 1 gets the notice without any ServiceCtl request. The last test
 * builds its own session on a captured print stream to find the job service's finished line.
 */
package com.pritaren.app.widget

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.AppStore
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J70: the achievement statement widget of an office user: the ERP report figures and bars, or no permission. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AchievementStatementWidgetTest {
    /**
     * Each test's device session; its backend records the requests read in the assertions.
     */
    private val session = Session()

    @After
    fun close() = session.close()

    private fun place() {
        // The record is stored before the widget is placed, so the job started by "jobs" already
        // finds the organisation.
        AppStore.put(session.app, AppStore.key("Global.userDetailInfoVo"), "{\"orgcode\":\"86110000\",\"orgname\":\"北京本部营业部\"}")
        session.run("widget AchievementStatementWidget")
        session.run("jobs")
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "MYAppToken t1", "Global.saletype 3"])
    fun showsTheReportOfTheUsersOrganisation() {
        place()
        val shown = session.widgetText("AchievementStatementWidget")
        // The organisation label is shorter than the stored orgname "北京本部营业部": only its first two
        // characters show.
        assertTrue(shown, shown.contains("[organization] TextView \"北京\""))
        assertTrue(shown, shown.contains("[today_income] TextView \"1.20\""))
        // Amounts show with grouping commas and two decimals, such as 123,456.79, and a zero
        // amount shows as 0.00.
        assertTrue(shown, shown.contains("[current_month] TextView \"123,456.79\""))
        assertTrue(shown, shown.contains("[last_month] TextView \"0.00\""))
        assertTrue(shown, shown.contains("[achievement_progress] ProgressBar progress=46"))
        assertTrue(shown, shown.contains("[tuancai_progress] ProgressBar progress=100"))
        assertTrue(shown, shown.contains("[yesterday_add] TextView \"7\""))
        val bodies = session.backend!!.requests.filter { it.path.endsWith("/bss-1.0/ServiceCtl") }.map { it.body }
        assertTrue(bodies.toString(), bodies.any { it.contains("\"sid\":\"bss115\"") })
        // With a stored orgname, the report request sends only the first four digits of the
        // eight-digit orgcode (86110000 gives 8611), together with dateTag q.
        assertTrue(bodies.toString(), bodies.any { it.contains("\"bdPathId\":\"bd003\"") && it.contains("\"orgCode\":\"8611\"") && it.contains("\"dateTag\":\"q\"") })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "MYAppToken t1", "Global.saletype 3"])
    fun aStoredOrganisationWithoutItsNameIsAskedByItsFullCode() {
        // Same as place(), but the record has no orgname; the report request then carries the full
        // eight-digit code.
        AppStore.put(session.app, AppStore.key("Global.userDetailInfoVo"), "{\"orgcode\":\"86110000\"}")
        session.run("widget AchievementStatementWidget")
        session.run("jobs")
        val shown = session.widgetText("AchievementStatementWidget")
        assertTrue(shown, shown.contains("[current_month] TextView \"123,456.79\""))
        val bodies = session.backend!!.requests.filter { it.path.endsWith("/bss-1.0/ServiceCtl") }.map { it.body }
        assertTrue(bodies.toString(), bodies.any { it.contains("\"bdPathId\":\"bd003\"") && it.contains("\"orgCode\":\"86110000\"") })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/denied", store = ["Global.globalToken t1", "MYAppToken t1", "Global.saletype 3"])
    fun withoutTheDataPermissionItSaysSoAndAsksNoFigures() {
        place()
        val shown = session.widgetText("AchievementStatementWidget")
        // The denied data gives the permission notice, hides the login_data panel, and no request
        // carries a bdPathId, so no report figures were asked for.
        assertTrue(shown, shown.contains("此功能仅针对开通数据权限的内勤"))
        assertFalse(shown, shown.contains("[login_data]"))
        assertFalse(session.backend!!.requests.any { it.body.contains("bdPathId") })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "MYAppToken t1", "Global.saletype 1"])
    fun anAgentGetsTheNoPermissionStateWithoutARequest() {
        place()
        val shown = session.widgetText("AchievementStatementWidget")
        assertTrue(shown, shown.contains("此功能仅针对开通数据权限的内勤"))
        // A sale type other than 3 stops before any ServiceCtl request; the notice is the same as
        // in the denied case.
        assertTrue(session.backend!!.requests.none { it.path.endsWith("/bss-1.0/ServiceCtl") })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "MYAppToken t1", "Global.saletype 3"])
    fun theJobEndsOnceTheFiguresAreIn() {
        val printed = ByteArrayOutputStream()
        // A session of its own whose print stream is captured, so the device's printout can be
        // searched for the job service's line.
        val device = Session(PrintStream(printed, true, "UTF-8"))
        AppStore.put(device.app, AppStore.key("Global.userDetailInfoVo"), "{\"orgcode\":\"86110000\",\"orgname\":\"北京本部营业部\"}")
        device.run("widget AchievementStatementWidget")
        device.run("jobs")
        val said = printed.toString("UTF-8")
        assertTrue(said, said.contains(" AchievementStatementJobService finished"))
    }
}
