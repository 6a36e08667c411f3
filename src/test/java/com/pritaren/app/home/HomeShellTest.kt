package com.pritaren.app.home

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.fragment.CenterFragment
import com.pritaren.app.fragment.CustPolicyFragment
import com.pritaren.app.fragment.HomeSceneFragment
import com.pritaren.app.fragment.MyFragment
import com.pritaren.app.fragment.ProductFragment
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.CanScrollViewPager
import com.pritaren.app.views.MyTabBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.DeviceWebView
import standin.device.Session

/**
 * J10 Home shell: the five tabs of MyTabBar switch the pages of the shell (home, products, centre, customers with
 * policies, my page); the holiday skin from getHolidayVibe colours the tab bar and grays the home tab on a sad day;
 * the meet-customer mode from seeCustomer/query hides the achievements, marks the screen and reaches the web pages.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/tabs", store = ["Global.globalToken t1"])
class HomeShellTest {
    private lateinit var session: Session

    @Before
    fun start() {
        newProcess()
        session = Session()
    }

    @After
    fun close() = session.close()

    private fun HomePageActivity.label(i: Int) =
        findViewById<MyTabBar>(R.id.my_tabbar).textViews!![i]

    @Test
    fun theFiveTabsSwitchThePages() {
        val home = session.launchHome()
        val pager = home.findViewById<CanScrollViewPager>(R.id.main_container)
        assertEquals(0, pager.currentItem)
        val pages = listOf("产品" to ProductFragment::class.java, "日程/工作台" to CenterFragment::class.java,
            "客户/保单" to CustPolicyFragment::class.java, "我的" to MyFragment::class.java,
            "首页/场景" to HomeSceneFragment::class.java)
        for ((i, page) in pages.withIndex()) {
            session.run("tap \"${page.first}\"")
            val index = (i + 1) % 5
            assertEquals(page.first, index, pager.currentItem)
            assertTrue(page.second.isInstance(home.viewPagerGetItem(index)))
            assertEquals(index, home.findViewById<MyTabBar>(R.id.my_tabbar).currentId)
        }
        // the selected label is orange, the others grey
        session.run("tap \"产品\"")
        assertEquals(Color.parseColor("#ff8c00"), home.label(1).currentTextColor)
        assertEquals(Color.parseColor("#7f849d"), home.label(4).currentTextColor)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/holiday", store = ["Global.globalToken t1"])
    fun holidaySkin_colorsTheTabBarAndGraysOnlyTheHomeTab() {
        val home = session.launchHome()
        session.waitFor { home.label(4).currentTextColor == Color.parseColor("#00aa00") }
        assertEquals(Color.parseColor("#00aa00"), home.label(4).currentTextColor)
        assertTrue(MMKVUtils.decodeBoolean("MyBaThemeSwitch", false))
        assertEquals("http://img.example/ba.png", MMKVUtils.decodeString("MyBaThemeUrl"))
        assertTrue("gray on the home tab", grayed(home))
        assertEquals("节日快乐", home.findViewById<TextView>(R.id.my_tip).text.toString())

        session.run("tap \"产品\"")
        assertEquals(Color.parseColor("#ff0000"), home.label(1).currentTextColor)
        assertFalse("no gray on another tab", grayed(home))
        session.run("tap \"首页/场景\"")
        assertTrue(grayed(home))
    }

    private fun grayed(home: HomePageActivity): Boolean {
        val f = View::class.java.getDeclaredField("mLayerPaint")
        f.isAccessible = true
        return (f.get(home.window.decorView) as Paint?)?.colorFilter != null
    }

    @Test
    @DeviceSetup(data = "src/test/resources/home/meet", store = ["Global.globalToken t1", "Global.saletype 1"])
    fun meetCustomerMode_hidesTheAchievementsMarksTheScreenAndTellsThePages() {
        MMKVUtils.encode(Global.userDetailInfoVo, "{\"saletype\":\"1\",\"empname\":\"张三\"}")
        val home = session.launchHome()
        session.waitFor { MMKVUtils.decodeBoolean("isMeetCustomerMode", false) }
        assertTrue(MMKVUtils.decodeBoolean("isMeetCustomerMode", false))
        assertEquals(View.GONE, home.findViewById<View>(R.id.my_achievement_layout).visibility)
        assertTrue(DeviceWebView.log().any { it.text.startsWith("javascript:setMeetCustomerModeInfo('{\"seeCustomerSwitch\":1") })

        session.run("tap \"我的\"")
        assertNotNull(home.findViewById<View>(android.R.id.content).findViewWithTag<View>("meetMarkTag"))
    }

    @Test
    fun backKey_fromAWebTabGoesHome_onHomeASecondPressEndsTheApp() {
        val home = session.launchHome()
        session.run("tap \"产品\"")
        session.run("back")
        session.wait(0.5)
        assertEquals(0, home.getCurrentItem())
        assertEquals(1, session.stack.size)

        session.run("back")
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(session.ended)
        session.run("back")
        assertTrue(session.ended)
    }
}
