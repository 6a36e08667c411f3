/*
 * Checks the task search screen that the board's search button opens. A keyword goes out trimmed
 * with the chosen tag, and a blank keyword is refused without a request. The deadline column flips
 * its sort order on each tap. In the grouped data set, the menus are counted for the keyword
 * before the first menu's tasks are listed. Each check reads the last recorded list or menu-count
 * request, so the board's own earlier requests do not affect the result.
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

/** J24: task search, opened from the board's search button. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/team",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class TaskSearchTest {
    private val session = Session()

    @After fun close() = session.close()

    private fun openSearch() {
        Board.open(session)
        session.run("tap workbench_search")
        session.run("wait 2")
    }

    @Test fun searchesTasksByKeyword() {
        openSearch()
        val screen = session.screenText()
        assertTrue(screen, screen.startsWith("screen: TaskSearchActivity"))
        assertTrue(screen, screen.contains("\"待办\"") && screen.contains("\"日常\""))

        session.run("type search_word \" 张三 \"")
        session.run("tap search_btn")
        session.run("wait 2")
        // the keyword goes out trimmed, within the tag that was chosen, and the answer is listed
        val query = Board.requests(session.backend, "/workbench/task/list").last().query!!
        // The encoded keyword must be followed directly by &, so no encoded space remains at its
        // end.
        assertTrue(query, query.contains("searchData=%E5%BC%A0%E4%B8%89&") && query.contains("secondId=11"))
        assertTrue(session.screenText().contains("[item_workbench_type_content] AppCompatTextView \"拜访客户张三\""))
    }

    @Test fun blankKeywordIsRefused() {
        openSearch()
        // Counts the list requests already made, so that the check below catches any new one, even
        // after the wait.
        val sent = Board.requests(session.backend, "/workbench/task/list").size
        session.run("type search_word \"   \"")
        session.run("tap search_btn")
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast())
        session.run("wait 1")
        assertEquals(sent, Board.requests(session.backend, "/workbench/task/list").size)
    }

    @Test fun sortColumnTurnsOrderOnEachTap() {
        openSearch()
        session.run("tap sort_jiezhi_layout")
        session.run("wait 1")
        // The first tap sorts by this column with sortWay=2, the second flips it to sortWay=1, and
        // the column stays selected.
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.contains("sortType=2&sortWay=2"))
        session.run("tap sort_jiezhi_layout")
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.contains("sortType=2&sortWay=1"))
        assertTrue(session.screenText().contains("[sort_jiezhi_txt] AppCompatTextView \"截止时间\" selected"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/team-grouped",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    fun groupedSearchCountsMenusForTheKeyword() {
        openSearch()
        session.run("type search_word 张三")
        session.run("tap search_btn")
        session.run("wait 2")
        // grouped as on the board: the menus are counted for the keyword, then the first menu's tasks are fetched
        val menuCount = Board.requests(session.backend, "/workbench/task/menuCount").last().body
        assertTrue(menuCount, menuCount.contains("\"searchData\":\"张三\""))
        val query = Board.requests(session.backend, "/workbench/task/list").last().query!!
        // endsWith pins menuId=mA as the last parameter of the list query.
        assertTrue(query, query.contains("searchData=%E5%BC%A0%E4%B8%89&") && query.endsWith("&menuId=mA"))
        assertTrue(session.screenText().contains("[tv_group_name] MediumBoldTextView \"客户拜访\""))
    }
}
