/*
 * Places the workbench home-screen widget on a simulated device, lets its jobs run, taps its views
 * by id, and checks three things: the text it renders, the colours of its day filter, and the
 * requests the fake backend recorded. The class setup stores a token and saletype 3 for every
 * test, and one test replaces it to also store a seven-day choice. Most tests use the session
 * field, which close() ends after each test. One test builds its own session that prints its log
 * into a buffer. Steps that wait on time advance the main looper by six seconds and then settle.
 */
package com.pritaren.app.widget

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.services.WorkbenchIntentService
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session
import standin.device.WidgetHost

/** J75: the workbench widget: the task list, the day filter, the voice briefing, add task. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 3"])
class WorkbenchWidgetTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with its own session.
     */
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * Read afresh on each call, so every assertion sees the widget as it is rendered at that
     * moment and prints that same text when it fails.
     */
    private fun shown() = session.widgetText("WorkbenchAppWidget")

    @Test
    fun listsTheTasksFiltersByDayPlaysTheBriefingAndAddsATask() {
        session.run("launch")
        session.run("widget WorkbenchAppWidget")
        // The task rows are only expected after the jobs command, which lets the widget's queued
        // work fetch the list.
        session.run("jobs")
        assertTrue(shown(), shown().contains("[item_group_title] TextView \"客户经营\""))
        assertTrue(shown(), shown().contains("[item_title] TextView \"生日关怀\""))
        assertTrue(shown(), shown().contains("[item_num] TextView \"3\""))
        assertTrue(shown(), shown().contains("[item_title] TextView \"保单到期\""))
        // With no day filter chosen, the list request leaves both start-time bounds empty.
        val all = session.backend!!.requests.last { it.path.endsWith("/workbench/task/componentList") }
        assertEquals("startTimeStart=&startTimeEnd=", all.query)

        session.run("wtap WorkbenchAppWidget tv_select_today")
        session.run("jobs")
        val today = session.backend!!.requests.last { it.path.endsWith("/workbench/task/componentList") }
        // After the today tap, the start bound begins with LocalDate.now() in its yyyy-MM-dd form,
        // so the check holds on whatever day the test runs.
        assertTrue(today.query, today.query!!.startsWith("startTimeStart=${LocalDate.now()}"))
        val root = WidgetHost.view(WidgetHost.find("WorkbenchAppWidget").id)!!
        // The chosen filter turns white and the all filter falls back to #333333, so the two
        // labels show which filter is active.
        assertEquals(Color.WHITE, root.findViewById<TextView>(R.id.tv_select_today).currentTextColor)
        assertEquals(Color.parseColor("#333333"), root.findViewById<TextView>(R.id.tv_select_all).currentTextColor)

        session.run("wtap WorkbenchAppWidget workbench_widget_play")
        // Playing swaps the button image to its stop form at once.
        assertTrue(shown(), shown().contains("src=workbench_widget_to_stop"))
        // Six seconds of main-looper time let the briefing end by itself; settle then lets the
        // widget redraw, and the image returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        session.settle()
        assertTrue(shown(), shown().contains("src=workbench_widget_to_play"))

        session.run("wtap WorkbenchAppWidget workbench_widget_add")
        // The form opens asynchronously, so the test waits for it on the activity stack before
        // asserting.
        session.waitFor(3.0) { session.stack.lastOrNull()?.name == "CreateTaskActivity" }
        assertEquals("CreateTaskActivity", session.stack.last().name)
    }

    @Test
    fun aSecondTapStopsTheBriefing() {
        session.run("widget WorkbenchAppWidget")
        session.run("jobs")
        session.run("wtap WorkbenchAppWidget workbench_widget_play")
        assertTrue(shown(), shown().contains("src=workbench_widget_to_stop"))
        // The second tap comes before any looper time passes, so here the tap stops the briefing
        // rather than the briefing ending.
        session.run("wtap WorkbenchAppWidget workbench_widget_play")
        assertTrue(shown(), shown().contains("src=workbench_widget_to_play"))
    }

    @Test
    fun theJobsEndOnceTheirRequestsAreAnswered() {
        // The log goes to this buffer with autoflush and UTF-8, so the service messages can be
        // searched afterwards.
        val printed = ByteArrayOutputStream()
        val device = Session(PrintStream(printed, true, "UTF-8"))
        device.run("widget WorkbenchAppWidget")
        // Play is tapped before jobs, so both the audio service and the list service have work
        // when jobs runs.
        device.run("wtap WorkbenchAppWidget workbench_widget_play")
        device.run("jobs")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        device.settle()
        // A second filter tap queues another list request, which the final jobs run lets the
        // backend answer.
        device.run("wtap WorkbenchAppWidget tv_select_today")
        device.run("jobs")
        val said = printed.toString("UTF-8")
        assertTrue(said, said.contains(" WorkbenchJobAudioService finished") && said.contains(" WorkbenchJobService finished"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data",
        store = ["Global.globalToken t1", "Global.saletype 3", "workbenchWidgetDays 近7日"])
    /**
     * The stored 近7日 choice makes the service ask for a window ending six days after today, which
     * is seven days counting today.
     */
    fun theIntentServiceAsksForTheStoredDays() {
        val app = RuntimeEnvironment.getApplication()
        // Started directly through the application, with no widget placed.
        app.startService(Intent(app, WorkbenchIntentService::class.java))
        session.settle()
        session.awaitServices(5.0)
        val week = session.backend!!.requests.last { it.path.endsWith("/workbench/task/componentList") }
        assertTrue(week.query, week.query!!.contains("startTimeEnd=${LocalDate.now().plusDays(6)}"))
    }

    @Test
    fun theIntentServiceKeepsTheTasksWhenItsRequestFails() {
        session.run("widget WorkbenchAppWidget")
        session.run("jobs")
        // From here the backend answers from the denied folder, so only the service's request
        // meets the refusal.
        session.backend!!.data = File("src/test/resources/widget/denied")
        val app = RuntimeEnvironment.getApplication()
        app.startService(Intent(app, WorkbenchIntentService::class.java))
        session.settle()
        session.awaitServices(5.0)
        // The rows loaded before the refusal are still rendered.
        assertTrue(shown(), shown().contains("[item_title] TextView \"生日关怀\""))
    }
}
