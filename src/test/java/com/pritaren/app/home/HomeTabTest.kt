package com.pritaren.app.home

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.fragment.HomeSceneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J11 Home tab: banners, shortcut tools, rolling notices, product types and articles from the backend; a tap on a
 * tool, a banner or an article goes where JumpUtils says (a page of urlType 1 at once, otherwise the redirect the
 * backend gives); the last tool opens the tool manager; a second tap on the home tab turns to the scene web page.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/hometab", store = ["Global.globalToken t1"])
class HomeTabTest {
    private lateinit var session: Session

    @Before
    fun start() {
        newProcess()
        session = Session()
    }

    @After
    fun close() = session.close()

    private fun shows(text: String) = session.screenText().contains("\"$text\"")

    /** The view with [text] is laid out where the screen shows it (not outside its scrolling parent). */
    private fun onScreen(text: String) = session.view(text, true).getGlobalVisibleRect(Rect())

    @Test
    fun theSectionsShowAndAToolOpensItsPage() {
        session.launchHome()
        session.waitFor { shows("保险小课堂") }
        for (t in listOf("计划书", "产品库", "全部功能", "系统升级通知", "重疾险", "保险小课堂")) assertTrue(t, shows(t))
        assertTrue(!shows("品牌故事"))

        session.run("tap \"计划书\"")
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/plan", session.stack.last().intent.getStringExtra("url"))
    }

    @Test
    fun aToolWithoutItsOwnPage_asksTheBackendWhereToGo() {
        session.launchHome()
        session.waitFor { shows("产品库") }
        session.run("tap \"产品库\"")
        session.waitFor { requests("/myapp/app/commonRedirectUrl/getRedirectUrl").isNotEmpty() }
        val body = requests("/myapp/app/commonRedirectUrl/getRedirectUrl").single().body
        assertTrue(body, body.contains("\"id\":102") && body.contains("\"type\":\"FUNCTION\"") && body.contains("\"jumpBeforeEvent\":1"))
        session.wait(0.5)
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast())
        assertEquals("HomePageActivity", session.stack.last().name)
    }

    @Test
    fun theLastToolOpensTheToolManager_articlesAndBannersOpenTheirPages() {
        session.launchHome()
        session.waitFor { shows("保险小课堂") }
        session.run("tap \"全部功能\"")
        assertEquals("FunctionManagerActivity", session.stack.last().name)
        session.run("back")
        session.wait(0.5)

        session.run("tap \"保险小课堂\"")
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/a1", session.stack.last().intent.getStringExtra("url"))
        session.run("back")
        session.wait(0.5)

        session.run("tap xbanner")
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/spring", session.stack.last().intent.getStringExtra("url"))
    }

    /**
     * With ten tools the tools list takes two rows; the switch and the product tiles of either kind still show on the
     * screen below them, and a tile of the other kind opens its page.
     */
    @Test
    fun theProductTypesSwitchBetweenSaleAndPropaganda() {
        session.launchHome()
        session.waitFor { shows("重疾险") }
        assertTrue(onScreen("全部功能"))
        assertTrue(onScreen("销售") && onScreen("宣传"))

        session.run("tap home_product_type_propaganda")
        assertTrue(onScreen("年金宣传册"))
        assertTrue(!shows("重疾险"))
        session.run("tap \"年金宣传册\"")
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/brochure", session.stack.last().intent.getStringExtra("url"))
        session.run("back")
        session.wait(0.5)

        session.run("tap home_product_type_sale")
        assertTrue(onScreen("年金险"))
        assertTrue(!shows("年金宣传册"))
        session.run("tap \"年金险\"")
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/nj", session.stack.last().intent.getStringExtra("url"))
    }

    @Test
    fun aSecondTapOnHome_turnsToTheScenePage() {
        val home = session.launchHome()
        val scene = home.viewPagerGetItem(0) as HomeSceneFragment
        session.run("tap \"首页/场景\"")
        assertEquals(1, scene.getCurrentIndex())
        assertEquals("1", com.pritaren.app.utils.MMKVUtils.decodeString("TAB_BAR_0"))
        session.run("tap \"首页/场景\"")
        assertEquals(0, scene.getCurrentIndex())
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/widget", store = ["Global.globalToken t1"])
    fun withoutTheScenePermission_theHomeTabStays() {
        val home = session.launchHome()
        val scene = home.viewPagerGetItem(0) as HomeSceneFragment
        session.run("tap \"首页/场景\"")
        assertEquals(0, scene.getCurrentIndex())
        assertEquals("场景功能正开发测试中，敬请期待！", ShadowToast.getTextOfLatestToast())
    }
}
