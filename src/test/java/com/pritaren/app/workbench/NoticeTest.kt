/*
 * Opens the notice centre with a VIEW intent and checks five things: its list, its group-by-menu
 * setting, the menu sort screen, mark-all-read and search. Each test reads the screen text and the
 * backend's recorded requests. Refusals are checked by the toast and by which requests are
 * missing. The store only signs in and sets the salecode. One test swaps in data where grouping is
 * already stored and the sort save is refused.
 */
package com.pritaren.app.workbench

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/**
 * J29: the notice centre (company notices, the board's sixth tag) and its menu sort. Nothing in the app starts
 * NoticeActivity, so the test opens it as a notification would.
 */
@RunWith(DeviceRunner::class)
@DeviceSetup(data = "src/test/resources/workbench/notice", store = [Board.TOKEN, Board.SALECODE])
class NoticeTest {
    private val session = Session()

    @After fun close() = session.close()

    @Test fun listsNoticesGroupsThemAndSortsMenus() {
        // opened once and left before: the closed screen must not answer the sort saved below
        session.run("intent android.intent.action.VIEW class=.activity.workbench.view.NoticeActivity")
        session.run("wait 2")
        session.run("back")
        // The second open is the screen under test; back closed the first one.
        session.run("intent android.intent.action.VIEW class=.activity.workbench.view.NoticeActivity")
        session.run("wait 2")
        val screen = session.screenText()
        assertTrue(screen, screen.startsWith("screen: NoticeActivity"))
        // the notice tag's sub tags with their counts, the rules tab chosen with its department filter, its notices
        assertTrue(screen, screen.contains("[sub_type_name] MediumBoldTextView \"制度\"\n          [sub_type_num] MediumBoldTextView \"(1)\""))
        assertTrue(screen, screen.contains("[sort_dept_txt] AppCompatTextView \"全部部门\""))
        assertTrue(screen, screen.contains("\"考勤制度修订\""))
        val list = Board.requests(session.backend, "/workbench/task/list").last().query!!
        // The sixth tag is sent as firstType=6, and the chosen sub tag as secondId.
        assertTrue(list, list.contains("firstType=6") && list.contains("secondId=3001"))
        // Before grouping by menu, the sort button is not shown.
        assertTrue(screen, !screen.contains("[search_sort]"))

        // grouping by menu is saved to the user's settings and brings the sort button
        session.run("tap search_group")
        session.run("wait 2")
        // The setting is a JSON string inside the JSON body, hence the escaped quotes; grouping
        // then also fetches the menu counts.
        assertEquals("{\"firstType\":0,\"value\":\"{\\\"bulletinGroupByMenu\\\":\\\"1\\\"}\"}",
            Board.requests(session.backend, "/workbench/userConfig/save").single().body)
        assertTrue(Board.requests(session.backend, "/workbench/task/menuCount").isNotEmpty())

        session.run("tap search_sort")
        session.run("wait 2")
        val sort = session.screenText()
        assertTrue(sort, sort.startsWith("screen: NoticeTypeSortActivity"))
        // The sort screen lists the menus one line after the other, in their current order.
        assertTrue(sort, sort.contains("[item_sort_title] AppCompatTextView \"人事制度\"\n        [item_sort_title] AppCompatTextView \"财务制度\""))

        session.run("tap tab2")
        session.run("tap btn_confirm")
        session.run("wait 2")
        // The saved order numbers the menus 0 and 1 under the COMPANY_NOTICE type, and the screen
        // then returns to the notice list.
        assertEquals("{\"type\":\"COMPANY_NOTICE\",\"sorts\":[{\"id\":\"m1\",\"name\":\"人事制度\",\"sort\":0},{\"id\":\"m2\",\"name\":\"财务制度\",\"sort\":1}]}",
            Board.requests(session.backend, "/workbench/menu/sort").single().body)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("NoticeActivity", session.stack.last().name)
    }

    @Test fun markingAllReadAsksFirst() {
        session.run("intent android.intent.action.VIEW class=.activity.workbench.view.NoticeActivity")
        session.run("wait 2")
        session.run("tap search_clear")
        assertTrue(session.screenText().contains("\"是否确认将所有公告标记为已读？\\n(不含必读公告)\""))
        // Cancelling the dialog sends no readAll.
        session.run("tap \"取消\"")
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/taskMsg/readAll").isEmpty())

        // List requests are counted before confirming, so the check below shows that the confirm
        // reloads the list.
        val lists = Board.requests(session.backend, "/workbench/task/list").size
        session.run("tap search_clear")
        session.run("tap \"确认\"")
        session.run("wait 2")
        // readAll covers the notice tag only, firstType=6.
        assertEquals("firstType=6", Board.requests(session.backend, "/workbench/taskMsg/readAll").single().query)
        assertEquals("已全部标记为已读", ShadowToast.getTextOfLatestToast())
        // the notices are loaded again
        assertTrue(Board.requests(session.backend, "/workbench/task/list").size > lists)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/notice-refused", store = [Board.TOKEN, Board.SALECODE])
    fun defaultOrderIsRestoredAndARefusedSaveStays() {
        session.run("intent android.intent.action.VIEW class=.activity.workbench.view.NoticeActivity")
        session.run("wait 2")
        // grouped by menu from the stored setting: the sort button shows without saving anything
        session.run("tap search_sort")
        session.run("wait 2")
        // myMenus requests are counted before the reset, to prove the reset fetches the menus
        // exactly once more.
        val menus = Board.requests(session.backend, "/workbench/menu/myMenus").size

        session.run("tap default_btn")
        session.run("wait 2")
        // The reset names COMPANY_INSTITUTION, a different type from the COMPANY_NOTICE of the
        // saved order in the first test.
        assertEquals("{\"type\":\"COMPANY_INSTITUTION\"}", Board.requests(session.backend, "/workbench/menu/resetSort").single().body)
        assertEquals(menus + 1, Board.requests(session.backend, "/workbench/menu/myMenus").size)

        session.run("tap btn_confirm")
        session.run("wait 2")
        // A refused save keeps the sort screen open with the message, and nothing is written to
        // the user config.
        assertEquals("排序保存失败", ShadowToast.getTextOfLatestToast())
        assertEquals("NoticeTypeSortActivity", session.stack.last().name)
        assertTrue(Board.requests(session.backend, "/workbench/userConfig/save").isEmpty())
    }

    @Test fun searchIsClosedByBackBeforeLeaving() {
        session.run("intent android.intent.action.VIEW class=.activity.workbench.view.NoticeActivity")
        session.run("wait 2")
        session.run("tap search_icon")
        session.run("type search_word 考勤")
        session.run("tap search_btn")
        session.run("wait 2")
        // The typed word is sent percent-encoded as searchData.
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.contains("searchData=%E8%80%83%E5%8B%A4&"))

        // the first back closes the search and lists all notices again, the second leaves
        session.run("back")
        session.run("wait 2")
        val screen = session.screenText()
        assertTrue(screen, screen.startsWith("screen: NoticeActivity") && !screen.contains("[search_word]"))
        // Closing search asks for the list again with searchData empty.
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.contains("searchData=&"))
        session.run("back")
        // The second back leaves the notice centre, and the stack is empty because nothing was
        // under it.
        assertTrue(session.stack.isEmpty())
    }
}
