package com.pritaren.app.home

import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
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
 * J16 My tab: the profile that login stored, the achievements, the qualification notice and the tools from the
 * backend; its rows open the settings, the profile, the data board and the pages the tools name.
 */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/home/my", store = ["Global.globalToken t1", "Global.saletype 1"])
class MyTabTest {
    private lateinit var session: Session

    @Before
    fun start() {
        newProcess()
        session = Session()
        MMKVUtils.encode(Global.userDetailInfoVo, "{\"saletype\":\"1\",\"empname\":\"张三\",\"rankname\":\"主管\"}")
    }

    @After
    fun close() = session.close()

    private fun openMyTab(): HomePageActivity {
        val home = session.launchHome()
        session.run("tap \"我的\"")
        session.waitFor { home.findViewById<TextView>(R.id.my_money1_tv).text.toString() != "0" }
        return home
    }

    private fun text(home: HomePageActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    @Test
    fun theMyTabShowsTheProfileAchievementsQualificationsAndTools() {
        val home = openMyTab()
        assertEquals("张三", text(home, R.id.my_person_name))
        assertEquals("主管", text(home, R.id.my_person_position))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.my_achievement_layout).visibility)
        assertEquals("您的资格证即将到期", text(home, R.id.tv_tip_content))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_certification).visibility)
        for (t in listOf("我的名片夹", "待办审批", "功能迁移")) assertTrue(t, session.screenText().contains("\"$t\""))

        session.run("tap \"我的名片夹\"")
        assertEquals("WebViewActivity", session.stack.last().name)
        assertEquals("http://h5.example/cards", session.stack.last().intent.getStringExtra("url"))
    }

    @Test
    fun theRowsOpenTheSettingsTheProfileAndTheBoard() {
        openMyTab()
        session.run("tap my_setting")
        assertEquals("SettingActivity", session.stack.last().name)
        session.run("back")
        session.wait(0.5)

        session.run("tap my_sign_in")
        session.waitFor { session.stack.last().name == "WebViewActivity" }
        assertEquals("http://h5.example/profile", session.stack.last().intent.getStringExtra("url"))
        session.run("back")
        session.wait(0.5)

        session.run("tap btn_look_tip")
        assertEquals("http://h5.example/cert", session.stack.last().intent.getStringExtra("url"))
        session.run("back")
        session.wait(0.5)

        session.run("tap my_money_1_layout")
        session.waitFor { session.stack.last().name == "WebViewActivity" }
        assertEquals("http://h5.example/board", session.stack.last().intent.getStringExtra("url"))
    }
}
