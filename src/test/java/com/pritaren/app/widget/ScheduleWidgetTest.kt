/*
 * Checks the schedule widget for a logged-in agent and for a logged-out user. The week comes from
 * the es/task/schedule/calendar request, whose body carries the salesman code and the week's first
 * day in orgCode. Tapping a day switches the widget to that day's list; tapping an item opens the
 * home page on it. The left and right arrows step one week back or forward, and the today button
 * returns to the current week. Logged out, the widget shows the prompt over the current week and
 * sends no calendar request.
 */
package com.pritaren.app.widget

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.time.DayOfWeek
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J73: the schedule widget: the week from es/task/schedule/calendar, a day's list, a tap on an item, the arrows, today. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 1", "Global.salecode S1"])
class ScheduleWidgetTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /** The first day of the week the last calendar request asked for (the app sends it as orgCode). */
    private fun askedWeek(): String {
        val body = session.backend!!.requests.last { it.path.endsWith("/es/task/schedule/calendar") }.body
        // Every checked request must carry the stored sale code S1 as salesman.
        assertTrue(body, body.contains("\"salesman\":\"S1\""))
        return Regex("\"orgCode\":\"(\\d{4}-\\d\\d-\\d\\d)").find(body)!!.groupValues[1]
    }

    @Test
    fun showsTheWeekAndADaysScheduleAndOpensTheApp() {
        // The Monday of the current week, which is the week the widget asks for first.
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        session.run("launch")
        session.run("widget ScheduleWidget")
        session.run("jobs")
        var shown = session.widgetText("ScheduleWidget")
        assertTrue(shown, shown.contains("[item_date] TextView \"05\""))
        assertTrue(shown, shown.contains("[item_china_date] TextView \"妇女节\""))
        assertEquals(monday.toString(), askedWeek())

        // Tapping the day "05" replaces the week grid with that day's list: the task count, each
        // title and its start time.
        session.run("wtap ScheduleWidget \"05\"")
        shown = session.widgetText("ScheduleWidget")
        assertTrue(shown, shown.contains("[schedule_date] TextView \"共 2 个任务/已完成 1 个\""))
        assertTrue(shown, shown.contains("[schedule_title] TextView \"拜访王先生\""))
        assertTrue(shown, shown.contains("[schedule_title] TextView \"团队早会\""))
        assertTrue(shown, shown.contains("[schedule_time] TextView \"08:30 开始\""))

        // Tapping an item opens HomePageActivity, whose screen text shows the item's
        // scheduleDetailId.
        session.run("wtap ScheduleWidget \"拜访王先生\"")
        assertEquals("HomePageActivity", session.stack.last().name)
        session.waitFor(3.0) { session.screenText().contains("scheduleDetailId=T7") }
        assertTrue(session.screenText(), session.screenText().contains("scheduleDetailId=T7"))

        // Left gives −1 week, two rights then give +1 week (−1 +2), and today brings the week back
        // to the current Monday.
        session.run("wtap ScheduleWidget schedule_widget_left")
        session.run("jobs")
        assertEquals(monday.minusWeeks(1).toString(), askedWeek())
        session.run("wtap ScheduleWidget schedule_widget_right")
        session.run("wtap ScheduleWidget schedule_widget_right")
        session.run("jobs")
        assertEquals(monday.plusWeeks(1).toString(), askedWeek())
        session.run("wtap ScheduleWidget schedule_widget_today")
        session.run("jobs")
        assertEquals(monday.toString(), askedWeek())
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data")
    fun loggedOutItShowsThePromptOverTheCurrentWeekAndAsksNothing() {
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        session.run("widget ScheduleWidget")
        val shown = session.widgetText("ScheduleWidget")
        assertTrue(shown, shown.contains("[schedule_login_btn]"))
        assertTrue(shown, shown.contains("您尚未登录App"))
        // Days are zero-padded to two digits by %02d, for example 3 becomes "03"; the week runs
        // from Monday to Monday plus 6 days.
        assertTrue(shown, shown.contains("[item_date] TextView \"%02d\"".format(monday.dayOfMonth)))
        assertTrue(shown, shown.contains("[item_date] TextView \"%02d\"".format(monday.plusDays(6).dayOfMonth)))
        assertTrue(session.backend!!.requests.none { it.path.endsWith("/es/task/schedule/calendar") })
    }

    @Test
    fun theJobEndsOnceTheWeekIsIn() {
        val printed = ByteArrayOutputStream()
        // A session of its own whose print stream is captured, so the printout can be searched.
        val device = Session(PrintStream(printed, true, "UTF-8"))
        device.run("widget ScheduleWidget")
        device.run("jobs")
        val said = printed.toString("UTF-8")
        assertTrue(said, said.contains(" ScheduleJobService finished"))
    }
}
