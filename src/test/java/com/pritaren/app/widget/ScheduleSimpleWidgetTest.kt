/*
 * Checks the simple schedule widget for an office user. Each test launches the app first, places
 * the widget, runs the jobs and waits for a known item title before reading the widget. The week
 * that was asked for is read back from the last calendar request, which carries the week's first
 * day in its orgCode field. Tapping an item opens the home page on that item's day, and each arrow
 * moves the week asked for by one week.
 */
package com.pritaren.app.widget

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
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

/** J74: the simple schedule widget: the week with up to two items a day, the arrows, a tap on a day opens the schedule. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 3", "Global.salecode S1"])
class ScheduleSimpleWidgetTest {
    private val session = Session()

    @After
    fun close() = session.close()

    private fun askedWeek(): String {
        // Takes the yyyy-MM-dd value after orgCode in the latest calendar request; !! fails the
        // test if the body has none.
        val body = session.backend!!.requests.last { it.path.endsWith("/es/task/schedule/calendar") }.body
        return Regex("\"orgCode\":\"(\\d{4}-\\d\\d-\\d\\d)").find(body)!!.groupValues[1]
    }

    /** Places the widget after the app's start and returns its text once the week's items show. */
    private fun placeWidget(): String {
        // The app is launched before the widget is placed, as the method's comment requires.
        session.run("launch")
        session.run("widget ScheduleSimpleWidget")
        session.run("jobs")
        session.waitFor(5.0) { session.widgetText("ScheduleSimpleWidget").contains("拜访王先生") }
        return session.widgetText("ScheduleSimpleWidget")
    }

    @Test
    fun showsTheWeekWithItsItemsAndOpensTheDay() {
        // previousOrSame keeps today if it is a Monday; on a Wednesday, for example, it steps back
        // two days.
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val shown = placeWidget()
        assertTrue(shown, shown.contains("[item_schedule_name] TextView \"·拜访王先生\""))
        assertEquals(monday.toString(), askedWeek())

        // A tap on a day's item opens HomePageActivity, whose screen text shows the scheduleDate
        // of that day.
        session.run("wtap ScheduleSimpleWidget \"·拜访王先生\"")
        assertEquals("HomePageActivity", session.stack.last().name)
        session.waitFor(3.0) { session.screenText().contains("scheduleDate=2025-03-05") }
        assertTrue(session.screenText(), session.screenText().contains("scheduleDate=2025-03-05"))

        // One tap right gives +1 week; two taps left from there give −1 week (+1 −2).
        session.run("wtap ScheduleSimpleWidget schedule_widget_right")
        session.run("jobs")
        assertEquals(monday.plusWeeks(1).toString(), askedWeek())
        session.run("wtap ScheduleSimpleWidget schedule_widget_left")
        session.run("wtap ScheduleSimpleWidget schedule_widget_left")
        session.run("jobs")
        assertEquals(monday.minusWeeks(1).toString(), askedWeek())
    }

    @Test
    fun anItemWithoutATitle_showsItsTypeName() {
        val shown = placeWidget()
        // An item with no title shows its type name, without the leading "·" that titled items
        // get.
        assertTrue(shown, shown.contains("[item_schedule_name] TextView \"团队早会\""))
    }
}
