/*
 * Checks what the products and centre tabs load and which scripts run in their pages. Scripts are
 * read from DeviceWebView's log for the platform view that engine finds inside the x5 view, so
 * token and search checks use both helpers.
 */
package com.pritaren.app.home

import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.DeviceWebView
import standin.device.Session

/**
 * J12 Products tab and J13 Centre tab: the product page and the schedule page load the addresses Global gives, with
 * the session id, and get the tokens into the page's storage; the centre switches between the schedule page and the
 * workbench board; the home search opens the product page's search once.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/webtabs", store = ["Global.globalToken t1"])
class WebTabsTest {
    private lateinit var session: Session

    @Before
    fun start() {
        newProcess()
        session = Session()
    }

    @After
    fun close() = session.close()

    /**
     * Matches by identity (===), so only entries logged for exactly this engine count.
     */
    private fun scripts(view: android.webkit.WebView?) = DeviceWebView.log().filter { it.view === view }.map { it.text }

    /**
     * The x5 view holds the platform WebView as a direct child; single() fails the test if there
     * is none or more than one.
     */
    private fun engine(x5: com.tencent.smtt.sdk.WebView): android.webkit.WebView =
        (0 until x5.childCount).map { x5.getChildAt(it) }.filterIsInstance<android.webkit.WebView>().single()

    @Test
    fun theProductTab_loadsTheProductPageWithTheTokens() {
        val home = session.launchHome()
        session.run("tap \"产品\"")
        val web = (home.viewPagerGetItem(1) as ProductFragment).getWebView()!!
        // The session id is joined with '&', so productUrl already carries a query, as the
        // '?source=app' check below shows.
        assertEquals(Global.productUrl + "&buriedSessionId=" + AppApplication.buriedSessionId, web.url)
        assertTrue(web.url!!.startsWith(standin.device.Host.backend!!.address + "/app-v2/#/product?source=app"))
        // t1 is the globalToken seeded in @DeviceSetup, so this shows the stored token reaching
        // the page's sessionStorage.
        assertTrue(scripts(engine(web)).any { it.contains("sessionStorage.setItem('ACCESS_TOKEN',\"t1\")") })
    }

    @Test
    fun theCentreTab_loadsTheSchedulePageAfterTheErpTokenAndSwitchesToTheBoard() {
        val home = session.launchHome()
        session.run("tap \"日程/工作台\"")
        val center = home.viewPagerGetItem(2) as CenterFragment
        assertEquals(0, center.getCurrentIndex())
        val web = center.getScheduleFragment()!!.getWebView()!!
        // The schedule URL comes only after the ERP token, so the test polls instead of reading at
        // once.
        session.waitFor { web.url != null }
        assertEquals(Global.getScheduleUrl() + "/workbench-h5/#/workBench/index?schedule=new&buriedSessionId=" +
            AppApplication.buriedSessionId, web.url)
        assertEquals("erp-1", MMKVUtils.decodeString(Global.erpToken))
        // The same erp-1 stored under Global.erpToken must reach the page as wps_token.
        assertTrue(scripts(engine(web)).any { it.contains("sessionStorage.setItem('wps_token',\"erp-1\")") })

        // Tapping the already selected centre tab toggles schedule (0) and board (1), and the
        // choice is stored as "1" under TAB_BAR_2.
        session.run("tap \"日程/工作台\"")
        assertEquals(1, center.getCurrentIndex())
        assertEquals("1", MMKVUtils.decodeString("TAB_BAR_2"))
        session.run("tap \"日程/工作台\"")
        assertEquals(0, center.getCurrentIndex())
    }

    @Test
    fun theHomeSearch_opensTheProductSearchOnce() {
        val home = session.launchHome()
        val web = engine((home.viewPagerGetItem(1) as ProductFragment).getWebView()!!)
        session.run("tap home_search")
        assertEquals(1, home.tab())
        assertEquals(1, scripts(web).count { it == "javascript:goToSearchByKeyword()" })
        // Leaving and re-entering the products tab must not call the search again, so the count
        // stays 1.
        session.run("tap \"首页/场景\"")
        session.run("tap \"产品\"")
        assertEquals(1, scripts(web).count { it == "javascript:goToSearchByKeyword()" })
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/webtabs", store = ["Global.globalToken t1", "Global.saletype 4"])
    fun aRecruit_getsNoProductPage() {
        // With saletype 4 seeded the web view exists but gets no URL, and tapping products leaves
        // the pager on 0.
        val home = session.launchHome()
        assertNull((home.viewPagerGetItem(1) as ProductFragment).getWebView()!!.url)
        session.run("tap \"产品\"")
        assertEquals(0, home.tab())
    }

    private fun HomePageActivity.tab() = getCurrentItem()
}
