/*
 * Checks the customer management widget of an agent. Placing it and running the jobs makes exactly
 * one ServiceCtl call with sid mk021 and the stored personid P9 as agentId. The widget then shows
 * the reminder text from the reply over its background image. A second test reads the device
 * printout for the job service's finished line.
 */
package com.pritaren.app.widget

import android.widget.ImageView
import com.pritaren.app.R
import java.io.ByteArrayOutputStream
import java.io.PrintStream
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
import standin.device.Session
import standin.device.WidgetHost

/** J71: the customer management widget shows the reminder text and background the backend gives. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 1", "Global.personid P9"])
class CustomerManagementWidgetTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun showsTheReminderOfTheAgent() {
        session.run("widget CustomerManagementWidget")
        session.run("jobs")
        // The reminder is set only after the reply comes back, so this polls for up to 5 s.
        session.waitFor(5.0) { session.widgetText("CustomerManagementWidget").contains("本周有3位客户过生日") }
        val shown = session.widgetText("CustomerManagementWidget")
        assertTrue(shown, shown.contains("[login_txt] TextView \"本周有3位客户过生日\""))
        // widgetText does not show backgrounds, so the host's view for the widget is fetched and
        // its drawable's source resource is read through Robolectric's shadow.
        val panel = WidgetHost.view(WidgetHost.find("CustomerManagementWidget").id)!!.findViewById<android.view.View>(R.id.login_data)
        assertEquals(R.mipmap.widget_02_icon, shadowOf(panel.background).createdFromResId)
        // single() fails when the call was made either zero times or more than once.
        val req = session.backend!!.requests.single { it.path.endsWith("/bss-1.0/ServiceCtl") }
        assertTrue(req.body, req.body.contains("\"sid\":\"mk021\"") && req.body.contains("\"agentId\":\"P9\""))
    }

    @Test
    fun theJobEndsOnceTheReminderIsIn() {
        val printed = ByteArrayOutputStream()
        // A session of its own whose print stream is captured, so the printout can be searched.
        val device = Session(PrintStream(printed, true, "UTF-8"))
        device.run("widget CustomerManagementWidget")
        device.run("jobs")
        val said = printed.toString("UTF-8")
        assertTrue(said, said.contains(" CustomerManagementJobService finished"))
    }
}
