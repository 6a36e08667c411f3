/*
 * Scripts the one-key arrange page (its gap counts, the lists behind them and its settings) and
 * the business opportunity page. Some tests go through the customers tab; others open a page
 * directly with a VIEW intent and its extras. The checks use the bodies recorded per endpoint
 * path, the toasts and what is on screen, including the current page of a pager.
 */
package com.pritaren.app.customer

import androidx.viewpager.widget.ViewPager
import com.pritaren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/** J40 one-key arrange (policy gaps and their settings) and J41 business-opportunity push. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/arrange", store = ["Global.globalToken t1"])
class OneKeyArrangeTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    /**
     * Launches the app, opens the customers tab and taps its arrange entry.
     */
    private fun openArrange() = run("launch", "wait 2", "tap button4", "wait 1", "tap custom_arrange", "wait 1")

    @Test
    fun listsTheCustomersOfAPolicyGap() {
        openArrange()
        // The gap count "1 人" comes from the arrange answer, and the gap list that opens next is
        // built from that one customer's code.
        assertTrue(session.screenText().contains("[zhongji_num] AppCompatTextView \"1 人\""))
        run("tap layout_zhongji", "wait 1")
        assertTrue(session.screenText().contains("activity CustomerOneKeyArrangeListActivity"))
        // The list request carries exactly the codes of the gap's customers, here only A1.
        assertTrue(bodies("/customerManage/getOneClickCustomerList").single().contains("\"agentCustCodeList\":[\"A1\"]"))
        assertTrue(session.screenText().contains("\"张三\""))
    }

    @Test
    fun setsTheIntroduceNumber() {
        openArrange()
        // Saving an empty number shows a toast and sends nothing.
        run("tap btn_setting", "wait 1", "tap setting_top", "wait 1", "type input_number \"\"", "tap btn_save", "wait 1")
        assertEquals("请输入转介绍人数", ShadowToast.getTextOfLatestToast())
        assertTrue(bodies("/arrange/setIntroduceNum").isEmpty())
        // A valid number sends one request, and the settings page stays open afterwards.
        run("type input_number 5", "tap btn_save", "wait 1")
        assertTrue(bodies("/arrange/setIntroduceNum").single().contains("\"5\""))
        assertTrue(session.screenText().contains("activity CustOneKeyArrangeSettingActivity"))
    }

    @Test
    fun choosesTheGapDataType() {
        openArrange()
        // The type is picked from a selector, and btn_create saves it; the chosen type is sent as
        // "2".
        run("tap btn_setting", "wait 1", "tap setting_gap_type", "wait 1", "tap selector_items", "wait 1", "tap \"险种缺口\"", "tap btn_create", "wait 1")
        assertTrue(bodies("/arrange/updateArrangeDataCustomizedType").single().contains("\"2\""))
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gapListShowsTheFirstGapsCustomers() {
        // Opening the gap list directly with id G1 and type 1 first loads the gap, then loads its
        // customers by their codes.
        run("launch", "wait 2", "intent android.intent.action.VIEW id=G1 title=保额缺口 type=1 class=.activity.customer.CustomerPolicyGapListActivity", "wait 1")
        assertTrue(bodies("/arrange/queryGapArrangeData").single().contains("G1"))
        // last() is used because only the most recent customer list request matters here.
        assertTrue(bodies("/customerManage/getOneClickCustomerList").last().contains("\"agentCustCodeList\":[\"A1\"]"))
        assertTrue(session.screenText().contains("\"张三\""))
    }

    @Test
    fun businessOpportunityListsItsCustomers() {
        // With no tab extra the page opens on its default tab, which lists the opportunity types.
        run("launch", "wait 2", "intent android.intent.action.VIEW class=.activity.customer.CustomerOperateActivity", "wait 1")
        assertTrue(session.screenText().contains("\"医疗险商机\""))
        run("tap \"医疗险商机\"", "wait 1")
        val body = bodies("/customerManage/getBusinessOpportunityList").single()
        // The list request names the chosen opportunity and the customer codes that belong to it.
        assertTrue(body, body.contains("\"businessOpportunity\":\"医疗险商机\"") && body.contains("\"custCodeList\":[\"A1\"]"))
        assertTrue(session.screenText().contains("\"张三\""))
    }

    @Test
    fun businessOpportunityFilterAsksTheListAgain() {
        run("launch", "wait 2", "intent android.intent.action.VIEW class=.activity.customer.CustomerOperateActivity", "wait 1",
            "tap \"医疗险商机\"", "wait 1", "tap tv_screen", "wait 1")
        assertTrue(session.screenText().contains("dialog CustomerScreenDialog"))
        // Three conditions are set before confirming, and the dialog must close on confirm.
        run("tap sex_01", "tap tv_onjob", "tap tv_agreement_yi", "tap filter_confirm", "wait 1")
        assertTrue(!session.screenText().contains("dialog CustomerScreenDialog"))
        // There must be exactly two list requests: the one made on opening and the one made by the
        // filter. The second carries the conditions.
        val body = bodies("/customerManage/getBusinessOpportunityList").let { assertEquals(2, it.size); it[1] }
        // The options map to sex "01", workFlag "1" and agreement ["01"]; agreement is sent as a
        // list.
        assertTrue(body, body.contains("\"sex\":\"01\"") && body.contains("\"workFlag\":\"1\"") && body.contains("\"agreement\":[\"01\"]"))
    }

    @Test
    fun businessOpportunityOpensOnTheTabItIsGiven() {
        // The ":int" suffix passes tab as an integer extra, and the pager must start on index 1.
        run("launch", "wait 2", "intent android.intent.action.VIEW tab:int=1 class=.activity.customer.CustomerOperateActivity", "wait 1")
        assertEquals(1, session.top!!.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }
}
