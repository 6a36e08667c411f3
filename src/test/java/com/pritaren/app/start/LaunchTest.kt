/*
 * Runs a full cold start with Session.run("launch") and checks where start-up lands. There are
 * three cases, set by what DeviceSetup stores and serves: no token, a token with the ad-switch-on
 * data, and a token with the switch-off data. Each test reads the activity stack and the requests
 * the backend recorded, which paths() reduces to their paths in order, duplicates kept. The
 * session is closed in close() after every test.
 */
package com.pritaren.app.start

import android.view.View
import android.widget.TextView
import com.pritaren.app.base.AppApplication
import com.pritaren.app.base.MyCrashHandler
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/**
 * J79 Application and J01 Launch: the app starts from its launcher as on a phone; the splash opens the login screen,
 * or, with a token, asks the splash switch and the start-up data, shows the ad with its countdown when the switch is
 * "Y", and opens the home screen.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own Session.
     */
    private val session = Session()

    @After
    fun close() = session.close()

    /**
     * Host.backend is asserted non-null with !!, so this helper throws unless the runner has set
     * up a backend.
     */
    private fun paths() = Host.backend!!.requests.map { it.path }

    @Test
    fun withNothingStored_opensLoginAndTheApplicationIsSetUp() {
        session.run("launch")
        assertEquals("LoginActivity", session.stack.single().name)
        // The false default makes a login screen started without the verificationLogin extra fail
        // this check.
        assertTrue(session.stack.last().intent.getBooleanExtra("verificationLogin", false))
        for (id in listOf("login_phone", "login_pwd_input", "login_button")) {
            assertTrue(id, session.view(id, false).isShown)
        }
        // What AppApplication set up before the first activity (handed on by SophixStubApplication)
        assertEquals("com.pritaren.app.base.SophixStubApplication", session.app.javaClass.name)
        assertSame(session.app, AppApplication.context)
        assertEquals(Host.backend!!.address, MMKVUtils.decodeString(Global.domain_name))
        assertSame(MyCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler())
        // The !! makes a null guuid fail the test with an exception instead of an assertion
        // message.
        assertTrue(AppApplication.buriedSessionId.startsWith(AppApplication.guuid!!))
        // With no token stored, the splash must not ask the switch endpoint at all.
        assertFalse(paths().any { it.endsWith("commonSwitch/query") })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/start/ad", store = ["Global.globalToken t1"])
    fun withTokenAndSwitchOn_showsTheAdCountdownThenHome() {
        session.run("launch")
        // tv_skip is looked up once on the splash and then polled, with up to three seconds for it
        // to turn visible.
        val skip = session.top!!.findViewById<TextView>(com.pritaren.app.R.id.tv_skip)
        session.waitFor(3.0) { skip.visibility == View.VISIBLE }
        assertEquals("SplashActivity", session.stack.last().name)
        // Any count from 1 to 3 seconds is accepted, because the countdown may already have ticked
        // when this runs; the text is the message, so a failure shows what was on screen.
        assertTrue(skip.text.toString(), skip.text.matches(Regex("[1-3]s跳过")))
        // The countdown must hand over to the home screen within four more seconds; single() then
        // also demands that the splash has left the stack.
        session.waitFor(4.0) { session.stack.lastOrNull()?.name == "HomePageActivity" }
        assertEquals("HomePageActivity", session.stack.single().name)

        // first throws if the switch was never asked, which fails the test.
        val switch = Host.backend!!.requests.first { it.path == "/myapp/app/commonSwitch/query" }
        // The switch is asked for the AD function with the stored token t1 in the MY-TOKEN header.
        assertEquals("functionCode=AD", switch.query)
        assertEquals("t1", switch.headers["MY-TOKEN"])
        val asked = paths()
        // Each start-up data path must appear at least once; order and count are not checked.
        for (p in listOf("/myapp/app/index/getAppPage", "/myapp/app/index/getCacheFunction",
                "/myapp/app/index/getUserHolidaySwitchControl", "/myapp/app/index/getSpecFunction",
                "/myapp/app/function/findDefaultFunctionCategoryList", "/myapp/app/customTag/findAllTagAndFunctionList",
                "/SERVER/service.html")) {
            assertTrue(p, p in asked)
        }
    }

    @Test
    @DeviceSetup(data = "src/test/resources/start/noad", store = ["Global.globalToken t1"])
    fun withTokenAndSwitchOff_opensHomeAtOnce() {
        session.run("launch")
        session.waitFor(3.0) { session.stack.lastOrNull()?.name == "HomePageActivity" }
        assertEquals("HomePageActivity", session.stack.single().name)
        assertTrue("/myapp/app/commonSwitch/query" in paths())
        // With the switch off, the start-up data such as getAppPage is not fetched.
        assertFalse("/myapp/app/index/getAppPage" in paths())
    }
}
