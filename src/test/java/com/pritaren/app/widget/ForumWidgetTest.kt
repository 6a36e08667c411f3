/*
 * Places the forum widget for an agent and checks both of its columns. The left column shows the
 * comment notices with their count, and the right column shows the latest forum post with its
 * count. One test then points the backend at the denied data and runs the widget's job directly.
 * This shows that a failed refresh leaves the earlier notices on screen. The last test looks for
 * the job service's finished line in the printout.
 */
package com.pritaren.app.widget

import com.pritaren.app.appwidget.ForumWidget
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J72: the forum widget: the comment notices on the left, the latest post where no collection notice is. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 1"])
class ForumWidgetTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun showsTheNoticesAndTheLatestPost() {
        session.run("widget ForumWidget")
        session.run("jobs")
        // The wait is for the second comment notice, so the left list is complete before anything
        // is read.
        session.waitFor(5.0) { session.widgetText("ForumWidget").contains("重疾险条款解读") }
        val shown = session.widgetText("ForumWidget")
        assertTrue(shown, shown.contains("[left_title] TextView \"评论\""))
        // Counts show in full-width parentheses, such as （2条） for the two notices listed below.
        assertTrue(shown, shown.contains("[widget_left_count] TextView \"（2条）\""))
        assertTrue(shown, shown.contains("[left_t_1] TextView \"1、车险续保答疑\""))
        assertTrue(shown, shown.contains("[left_t_2] TextView \"2、重疾险条款解读\""))
        assertTrue(shown, shown.contains("[right_title] TextView \"论坛帖子\""))
        assertTrue(shown, shown.contains("[collect_t_1] TextView \"1、本月活动公告\""))
        assertTrue(shown, shown.contains("[widget_collect_count] TextView \"（1条）\""))
    }

    @Test
    fun aFailedRefreshKeepsTheNoticesShown() {
        session.run("widget ForumWidget")
        session.run("jobs")
        session.waitFor(5.0) { session.widgetText("ForumWidget").contains("重疾险条款解读") }
        // the ERP token is still given, the forum requests get 404
        session.backend!!.data = File("src/test/resources/widget/denied")
        // The job is run directly on a new ForumWidget with the application context; "jobs" then
        // runs the work it scheduled.
        ForumWidget().doJob(RuntimeEnvironment.getApplication())
        session.run("jobs")
        val shown = session.widgetText("ForumWidget")
        assertTrue(shown, shown.contains("[left_t_2] TextView \"2、重疾险条款解读\""))
    }

    @Test
    fun theJobEndsOnceTheNoticesAreIn() {
        val printed = ByteArrayOutputStream()
        val device = Session(PrintStream(printed, true, "UTF-8"))
        device.run("widget ForumWidget")
        device.run("jobs")
        val said = printed.toString("UTF-8")
        assertTrue(said, said.contains(" ForumJobService finished"))
    }
}
