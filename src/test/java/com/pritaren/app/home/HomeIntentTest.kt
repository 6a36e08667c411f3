/*
 * Opens the home activity with intent extras and checks which tab, inner page, web page or
 * follow-up activity results. Each test first resets static app state through newProcess and then
 * creates a session. Most tests launch home normally through launchHome, so the extras arrive at
 * an activity that is already running. open then finds that home on the stack and casts it. Tab
 * and inner page indices are read straight from the main view pager and from CenterFragment.
 */
package com.pritaren.app.home

import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.views.CanScrollViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J10 Home shell, the extras that a widget or a notification puts on the intent: showWhich and tab pick the tab and
 * its page, widgetType/pageType open the schedule page at the place named, appwidget/type open the function's page.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/widget", store = ["Global.globalToken t1"])
class HomeIntentTest {
    private lateinit var session: Session

    @Before
    fun start() {
        // newProcess must run before the session starts the app; otherwise static flags and shared
        // LiveData from an earlier test would leak into this one.
        newProcess()
        session = Session()
    }

    @After
    fun close() = session.close()

    private fun open(extras: String): HomePageActivity {
        session.run("intent android.intent.action.VIEW $extras class=.activity.home.HomePageActivity")
        // A fixed wait of one and a half seconds gives the intent time to be delivered before the
        // stack is read.
        session.wait(1.5)
        // first picks the lowest stack entry with that name; the stack size check in the second
        // test shows that the new intent does not add another home entry.
        return session.stack.first { it.name == "HomePageActivity" }.activity as HomePageActivity
    }

    /**
     * Reads the selected page of the main pager; index 2 is the centre page, which holds the
     * schedule and the workbench.
     */
    private fun HomePageActivity.tab() = findViewById<CanScrollViewPager>(R.id.main_container).currentItem

    @Test
    @DeviceSetup(data = "src/test/resources/home/widget")
    fun withoutAToken_theLoginOpensInstead() {
        session.run("intent android.intent.action.VIEW showWhich=2 class=.activity.home.HomePageActivity")
        session.wait(1.0)
        assertEquals(listOf("LoginActivity"), session.stack.map { it.name })
    }

    @Test
    fun showWhichAndTab_openTheCentreOnTheWorkbench() {
        session.launchHome()
        val home = open("showWhich=2 tab=1")
        // A stack size of one shows the intent was delivered to the running home rather than
        // stacking a second copy.
        assertEquals(1, session.stack.size)
        assertEquals(2, home.tab())
        // tab=1 selects the inner page with index 1 of the centre fragment.
        assertEquals(1, (home.viewPagerGetItem(2) as CenterFragment).getCurrentIndex())
    }

    @Test
    fun aScheduleWidget_opensTheSchedulePageAtTheDayItNames() {
        session.launchHome()
        val home = open("showWhich=2 widgetType=schedule pageType=scheduleIndex scheduleDate=2026-03-01")
        assertEquals(2, home.tab())
        val center = home.viewPagerGetItem(2) as CenterFragment
        // The schedule widget turns the centre fragment to index 0 without any tab extra.
        assertEquals(0, center.getCurrentIndex())
        // The schedule web page loads after the tab switch, so the test waits for its URL; that
        // URL must carry pageType and scheduleDate as query parameters.
        session.waitFor { center.getScheduleFragment()?.getWebView()?.url?.contains("pageType") == true }
        val url = center.getScheduleFragment()!!.getWebView()!!.url!!
        assertTrue(url, url.contains("/workbench-h5/#/workBench/index?schedule=new&pageType=scheduleIndex&scheduleDate=2026-03-01&buriedSessionId="))
    }

    @Test
    fun anAchievementWidget_opensThePageOfItsFunction() {
        // launchHome is not called here: the achievement widget starts home itself, and home then
        // opens the web page on top of itself.
        open("appwidget=1 type=achievement")
        assertEquals("HomePageActivity", session.stack.first().name)
        session.waitFor { session.stack.last().name == "WebViewActivity" }
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/board", session.stack.last().intent.getStringExtra("url"))
        assertEquals("{\"from\":\"widget\"}", session.stack.last().intent.getStringExtra("sessionParam"))
        // The redirect request names function id 10 with type FUNCTION; the url and sessionParam
        // extras the web page receives come from the reply in the test data.
        val asked = requests("/myapp/app/commonRedirectUrl/getRedirectUrl").single()
        assertTrue(asked.body, asked.body.contains("\"id\":10") && asked.body.contains("\"type\":\"FUNCTION\""))
    }

    @Test
    fun theWorkbenchWidgetsAdd_opensANewTask_andTheScanShortcutScansAndFollowsTheCode() {
        session.launchHome()
        open("showWhich=2 widgetType=workbench taskType=addTask")
        session.waitFor { session.stack.last().name == "CreateTaskActivity" }
        assertEquals("CreateTaskActivity", session.stack.last().name)
        // Once the task page is open, the home intent holds an empty taskType, which shows the
        // extra was cleared after use.
        assertEquals("", session.stack.first().activity.intent.getStringExtra("taskType"))

        // the user allows the camera
        session.run("permissions allow")
        // The scan command comes before the shortcut intent, so the code is ready when the scanner
        // opens.
        session.run("scan https://qr.example/c/77")
        open("shortcuts=scan")
        session.waitFor { requests("/myapp/app/commonRedirectUrl/getRedirectUrl").isNotEmpty() }
        // the scanner read the code, the home tab asked where it leads and went there
        val asked = requests("/myapp/app/commonRedirectUrl/getRedirectUrl").single().body
        // The redirect body carries both the scanned text and a fixed function id.
        assertTrue(asked, asked.contains("https://qr.example/c/77") && asked.contains("\"id\":1547042176493735958"))
        session.waitFor { session.stack.last().name == "WebViewActivity" }
        assertEquals("http://h5.example/board", session.stack.last().intent.getStringExtra("url"))
    }
}
