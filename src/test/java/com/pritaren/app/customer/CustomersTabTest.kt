/*
 * Covers the customers tab of the home page by script: the to-do lists and their counts, the
 * personal and family lists, the screening dialog, and the star, delete, hide and sort actions. It
 * also covers the birthday reminder days, the policy title and the sell-back popup. Most tests
 * inspect the recorded request bodies by path suffix, the screen text and the latest toast. One
 * test reaches into the live fragment to call its page loader directly and swaps the backend's
 * data directory to make one page fail.
 */
package com.pritaren.app.customer

import org.junit.After
import androidx.viewpager2.widget.ViewPager2
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.fragment.CustomerManagementFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * J15: the customers tab (tab 3, page 1) lists the agent's to-do, personal and family customers from the backend.
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/tab", store = ["Global.globalToken t1"])
class CustomersTabTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    /**
     * Launches the app and taps the bottom tab that opens the customers page, which starts on its
     * to-do list.
     */
    private fun openTab() = run("launch", "wait 2", "tap button4", "wait 1")

    @Test
    fun listsToDoPersonalAndFamilyCustomers() {
        openTab()
        var screen = session.screenText()
        // the to-do tabs come from getPendingTypeList with their counts; the first one's list is shown
        assertTrue(screen.contains("\"客户资源\"") && screen.contains("\"日程\"") && screen.contains("\"3\""))
        assertTrue(screen.contains("\"赵六\""))
        run("tap \"待处理保单\"", "wait 1")
        assertTrue(session.screenText().contains("\"李四\""))
        run("tap \"生日\"", "wait 1")
        // The birthday tab is checked by its request type instead of its rows.
        assertTrue(bodies("/agent/getAllMsgFollowed").any { it.contains("\"type\":\"2\"") })
        run("tap \"客户分配\"", "wait 1")
        assertTrue(session.screenText().contains("\"王五\""))

        run("tap tv_person", "wait 1", "tap \"客户\" 2", "wait 1")
        assertTrue(session.screenText().contains("\"张三\""))
        // The personal customers list is requested with orgFlag 2, and later filter and sort
        // requests keep that flag.
        assertTrue(bodies("/customerManage/getCustomerList").any { it.contains("\"orgFlag\":\"2\"") })

        run("tap tv_family", "wait 1")
        assertTrue(session.screenText().contains("陈家"))
    }

    @Test
    fun aFailedAllocationPageIsAskedForAgain() {
        openTab()
        run("tap \"客户分配\"", "wait 1")
        // This takes the activity on top of the session's stack; the cast fails if something other
        // than the home page is showing.
        val home = session.stack.last().activity as HomePageActivity
        // single() requires exactly one matching fragment inside page 3's child fragments, so a
        // second instance would fail the test here.
        val list = home.viewPagerGetItem(3)!!.childFragmentManager.fragments.filterIsInstance<CustomerManagementFragment>().single()
        // The current data directory is saved so the retry can be answered from it again.
        val answers = Host.backend!!.data
        // page 2 fails (no answer), so the next pull-up (its listener's call; this build has no footer to drag)
        // must ask for page 2 again, not page 3
        Host.backend!!.data = File("src/test/resources/customer/none")
        // The first direct call asks for page 2 while the data directory holds no answer, so that
        // request fails.
        list.getAllocationListData(true)
        session.wait(1.0)
        Host.backend!!.data = answers
        // With the answers restored, the second call must ask for the same page that just failed.
        list.getAllocationListData(true)
        session.wait(1.0)
        // A body without a pageNum maps to null, and then the list can't equal the expected one.
        val pages = bodies("/newAssignAgent/getnewgetcusAssignAgentList").map { Regex("\"pageNum\":(\\d+)").find(it)?.groupValues?.get(1) }
        // The three pages are the tab's first load, the failed page 2 and its retry.
        assertEquals(listOf("1", "2", "2"), pages)
    }

    /**
     * Opens the personal customers list: the customers tab, then its person switch, then the
     * second tap target with this text.
     */
    private fun openCustomers() = run("launch", "wait 2", "tap button4", "wait 1", "tap tv_person", "wait 1", "tap \"客户\" 2", "wait 1")

    @Test
    fun screenDialogConditionsReachTheRequest() {
        openCustomers()
        // Ticking the policyholder option and typing 20 to 30 should reach the request as isAppnt
        // "1", ageMin "20" and ageMax "30".
        run("tap tv_screen", "wait 1", "tap tv_policy_tou", "type input_age_low 20", "type input_age_high 30",
            "tap filter_confirm", "wait 1")
        val body = bodies("/customerManage/getCustomerList").last()
        assertTrue(body, body.contains("\"isAppnt\":\"1\"") && body.contains("\"ageMin\":\"20\"") &&
                body.contains("\"ageMax\":\"30\"") && body.contains("\"orgFlag\":\"2\""))
    }

    @Test
    fun screenDialogRefusesAnUpsideDownAgeRange() {
        openCustomers()
        run("tap tv_screen", "wait 1", "type input_age_low 40", "type input_age_high 30")
        // The count is taken before confirming, so the later comparison shows that the refused
        // confirm sent nothing.
        val sent = bodies("/customerManage/getCustomerList").size
        run("tap filter_confirm", "wait 1")
        assertEquals("客户年龄区间:最低年龄不能大于最高年龄", ShadowToast.getTextOfLatestToast())
        assertEquals(sent, bodies("/customerManage/getCustomerList").size)
        // The dialog stays open after the refusal, so the user can correct the ages.
        assertTrue(session.screenText().contains("dialog CustSignPolicyScreenDialog"))
    }

    @Test
    fun screenDialogTakesALoneDecimalPoint() {
        openCustomers()
        // A lone "." is typed as the lower fee bound. Confirming must still send exactly one more
        // list request instead of failing on it.
        run("tap tv_screen", "wait 1", "type input_payFee_low .", "type input_payFee_high 100")
        val sent = bodies("/customerManage/getCustomerList").size
        run("tap filter_confirm", "wait 1")
        assertEquals(sent + 1, bodies("/customerManage/getCustomerList").size)
    }

    @Test
    fun starsAndDeletesACustomer() {
        openCustomers()
        // Starring the first row sends that customer's code A1 and confirms with a toast.
        run("tap item_collection", "wait 1")
        assertTrue(bodies("/customerManage/markStarTarget").single().contains("\"A1\""))
        assertEquals("已标记星标", ShadowToast.getTextOfLatestToast())
        run("tap item_more", "wait 1", "tap \"删除客户\"", "wait 1")
        assertTrue(bodies("/agent/deleteCust").single().contains("\"A1\""))
        // After deletion the row is gone from the list without a reload being checked.
        assertFalse(session.screenText().contains("\"张三\""))
    }

    @Test
    fun hidesACustomer() {
        openCustomers()
        // Hiding needs a confirmation in a second dialog, and the request marks the customer with
        // isHide "Y".
        run("tap item_more", "wait 1", "tap \"隐藏客户\"", "wait 1", "tap hide_agree", "wait 1")
        val body = bodies("/customersetting/hiddencust").single()
        assertTrue(body, body.contains("\"isHide\":\"Y\"") && body.contains("\"A1\""))
    }

    @Test
    fun sortsByValueRank() {
        openCustomers()
        // Choosing the net worth order requests the list again with sort "3".
        run("tap tv_sort", "wait 1", "tap \"按客户净值\"", "wait 1")
        assertTrue(bodies("/customerManage/getCustomerList").last().contains("\"sort\":\"3\""))
    }

    @Test
    fun setsBirthdayReminderDaysWithinOneToThirty() {
        openTab()
        // 31 is one past the upper bound of 1 to 30, so only the toast appears and no request is
        // sent.
        run("tap \"生日\"", "wait 1", "tap remind_day", "wait 1", "type remind_days 31", "tap remind_agree", "wait 1")
        assertEquals("可设置提前提醒天数为1-30天，请重新输入", ShadowToast.getTextOfLatestToast())
        assertTrue(bodies("/followedUp/addRemindDay").isEmpty())
        // 7 is inside the range, so exactly one request carries it and the dialog closes.
        run("type remind_days 7", "tap remind_agree", "wait 1")
        assertTrue(bodies("/followedUp/addRemindDay").single().contains("\"dayNum\":\"7\""))
        assertFalse(session.screenText().contains("dialog SettingRemindDayDialog"))
    }

    @Test
    fun policyTitleOpensThePolicyPage() {
        openTab()
        run("tap title_policy", "wait 1")
        // The policy title switches the container pager to its second page (index 1).
        assertEquals(1, (session.view("cust_policy_container", false) as ViewPager2).currentItem)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/customer/sellback", store = ["Global.globalToken t1"])
    fun theSellBackPopupKeepsWhatIsTypedInARowWhenAnotherIsDeleted() {
        // the popup shows once per process
        AppApplication.clearFlag()
        openTab()
        // Text is typed in the first row before row 2 is deleted. The delete request must carry
        // row 2's id, "2".
        run("type item_sell_back_content 已电话沟通", "tap next_btn", "tap item_sell_back_del 2", "wait 1")
        assertTrue(bodies("/customerManage/deleteAgentConnect").single().contains("\"2\""))
        // The screen dump is the failure message, so a lost text shows what the rows held instead.
        assertTrue(session.screenText(), session.screenText().contains("[item_sell_back_content] AppCompatEditText \"已电话沟通\""))
    }
}
