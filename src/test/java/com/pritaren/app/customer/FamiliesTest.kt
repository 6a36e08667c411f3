/*
 * Scripts the family list that opens from a VIEW intent and leads into the value-rank bands page.
 * On that page it checks the order rule for the bands, the values sent when they are saved, and
 * the sorting of the list that follows. Each test starts from the same navigation helper, which
 * also asserts that the list loaded and that the settings page opened.
 */
package com.pritaren.app.customer

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Host
import standin.device.Session

/**
 * J32: the family list (opened by the policy pages' jumpFamilyList) sorts by family net worth once the value-rank
 * bands are set.
 */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/customer/families", store = ["Global.globalToken t1"])
class FamiliesTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun run(vararg lines: String) = lines.forEach { session.run(it) }

    private fun bodies(path: String) = Host.backend!!.requests.filter { it.path.endsWith(path) }.map { it.body }

    /**
     * This helper asserts as it goes, so a broken list or a missing prompt fails before the band
     * tests begin.
     */
    private fun openValueRankFromFamilies() {
        run("launch", "wait 2", "intent android.intent.action.VIEW isReport=0 class=.activity.customer.FamilyListActivity", "wait 1")
        // The family name and the "1 family" total both come from the fixture's list answer.
        assertTrue(session.screenText().contains("\"陈家\"") && session.screenText().contains("\"共 1 个家庭\""))
        // no bands yet: sorting by net worth asks to set them first
        run("tap family_sort", "wait 1", "tap \"按家庭净值\"", "wait 1", "tap \"去设置\"", "wait 1")
        assertTrue(session.screenText().contains("activity PolicyValueRankSettingActivity"))
        // Opens the net worth band section of the settings page, where the three inputs are found.
        run("tap btn_sort_value", "wait 1")
    }

    @Test
    fun setsValueRankBandsAndSortsFamiliesByThem() {
        openValueRankFromFamilies()
        // The bands follow the required order high > middle > low (300 > 200 > 100), so they are
        // accepted.
        run("type input_high 300", "type input_middle 200", "type input_low 100", "tap \"完成\"", "wait 1")
        val body = bodies("/family/saveWorth").single()
        // Saving also turns the feature on with isOpen "1", and the values are sent as strings.
        assertTrue(body, body.contains("\"isOpen\":\"1\"") && body.contains("\"high\":\"300\"") && body.contains("\"low\":\"100\""))
        assertTrue(session.screenText().contains("activity FamilyListActivity"))
        // After saving, the app returns to the family list, and its newest query sorts by
        // "ValueLevel".
        assertTrue(bodies("/family/queryFamilyList").last().contains("\"sortType\":\"ValueLevel\""))
        assertTrue(session.screenText().contains("[family_sort] AppCompatTextView \"按净值排序\""))
    }

    @Test
    fun refusesBandsOutOfOrder() {
        openValueRankFromFamilies()
        // High 100 is below middle 200, so the order rule fails and a message shows on the page
        // rather than in a toast.
        run("type input_high 100", "type input_middle 200", "type input_low 50", "tap \"完成\"", "wait 1")
        assertTrue(session.screenText().contains("\"高净值>中净值>低净值，请重新输入\""))
        assertTrue(bodies("/family/saveWorth").isEmpty())
    }

    @Test
    fun takesBandsAboveTheIntegerRange() {
        openValueRankFromFamilies()
        // 3,000,000,000 is above the largest 32-bit int (2,147,483,647). It must still be saved
        // unchanged as a string.
        run("type input_high 3000000000", "type input_middle 200", "type input_low 100", "tap \"完成\"", "wait 1")
        val body = bodies("/family/saveWorth").single()
        assertTrue(body, body.contains("\"high\":\"3000000000\""))
    }
}
