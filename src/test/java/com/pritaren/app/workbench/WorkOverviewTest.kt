/*
 * Checks the work overview screen opened from the board's status counts, and the leader's team
 * screen, by tapping through a session and reading the screen text and the list requests the
 * backend recorded. The class setup stores a user detail whose department name becomes the team
 * screen's title. One test swaps in a grouped data folder through its own DeviceSetup. Another
 * rewrites the list reply in a temporary copy of the data. The overview's tab is checked through
 * the status parameter that ends each list query (3 for the delayed tab, 4 for the completed one),
 * and paging through the current parameter.
 */
package com.pritaren.app.workbench

import android.os.SystemClock
import android.view.MotionEvent
import com.pritaren.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session
import java.io.File
import java.nio.file.Files

/** J25: the work overview behind the board's status counts, and the leader's team view. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/team",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN, WorkOverviewTest.DEPT]
)
class WorkOverviewTest {
    companion object {
        /**
         * A const so that both the class annotation and a method annotation can use it, since
         * annotation arguments must be compile-time constants. The department name "一部" is what
         * the team title must show.
         */
        const val DEPT = "Global.userDetailInfoVo {\"saletype\":\"2\",\"deptname\":\"一部\"}"
    }

    private val session = Session()

    @After fun close() = session.close()

    @Test fun statusCountOpensOverviewOnItsTab() {
        Board.open(session)
        session.run("tap yiyanqi")
        session.run("wait 2")
        val screen = session.screenText()
        assertTrue(screen, screen.startsWith("screen: WorkOverviewActivity"))
        // the board's counts on the four tabs, the delayed tab chosen, its tasks listed
        assertTrue(screen, screen.contains("[yiyanqi_num] AppCompatTextView \"(1)\"\n      [yiyanqi_line]"))
        assertTrue(screen, screen.contains("[yiwancheng_num] AppCompatTextView \"(5)\""))
        assertTrue(screen, screen.contains("\"拜访客户张三\""))
        // endsWith requires status to be the query's last parameter, so the delayed tab asks for
        // status 3.
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.endsWith("&status=3"))

        // another tab asks for its own status
        session.run("tap yiwancheng_container")
        session.run("wait 2")
        // Switching tabs sends a new list request carrying that tab's own status, 4.
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.endsWith("&status=4"))
    }

    @Test fun aFirstPageShorterThanAPageAsksForNoMore() {
        // 12 delayed tasks: fewer than the page size of 20, so the list is whole
        val dir = Files.createTempDirectory("overview").toFile()
        File("src/test/resources/workbench/team").copyRecursively(dir)
        // Twelve records with ids 1 to 12 and titles 任务1 to 任务12, all with status 3.
        val tasks = (1..12).joinToString(",") { "{\"id\":\"$it\",\"title\":\"任务$it\",\"status\":3}" }
        // The reply reports pages 1 and total 12; with 12 below the page size of 20, the first
        // page is also the last.
        File(dir, "workbench/task/list.json").writeText("{\"code\":200,\"data\":{\"pages\":1,\"total\":12,\"records\":[$tasks]}}")
        session.backend!!.data = dir
        Board.open(session)
        session.run("tap yiyanqi")
        session.run("wait 2")
        assertTrue(session.screenText(), session.screenText().contains("\"任务1\""))
        // the user swipes up past the end of the list
        val list = session.top!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The swipe is built by hand. It presses down at 90% of the height, moves 30 times by 60
        // px (1800 px upward), at t+10 through t+300 ms, and lifts at t+400. This pull would ask
        // for a second page if the screen expected more.
        val t = SystemClock.uptimeMillis()
        var y = list.height * 0.9f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.width / 2f, y, 0))
        repeat(30) { y -= 60f; list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * it + 10, MotionEvent.ACTION_MOVE, list.width / 2f, y, 0)) }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, list.width / 2f, y, 0))
        session.run("wait 2")
        // Takes the current page from each list query. A query without current gives null and
        // fails the all-"1" check, as any request for page 2 would.
        val pages = Board.requests(session.backend, "/workbench/task/list").map { Regex("current=(\\d+)").find(it.query!!)?.groupValues?.get(1) }
        assertTrue(pages.toString(), pages.isNotEmpty() && pages.all { it == "1" })
    }

    @Test fun leaderSeesTeamAndOpensOnePersonsTasks() {
        Board.open(session)
        session.run("tap workbench_person")
        session.run("wait 2")
        val team = session.screenText()
        assertTrue(team, team.startsWith("screen: WorkbenchPersonActivity"))
        assertTrue(team, team.contains("[title_tv] AppCompatTextView \"一部\""))
        // The team total, 9, appears on the team screen as the sum shown before any person is
        // opened.
        assertTrue(team, team.contains("[task_all_num_tv] AppCompatTextView \"9\""))
        assertTrue(team, team.contains("[person_name] AppCompatTextView \"王五\"") && team.contains("\"共计5项任务\""))

        // the second person's completed count opens the overview of that person's tasks
        session.run("tap person_complete 2")
        session.run("wait 2")
        val overview = session.screenText()
        assertTrue(overview, overview.startsWith("screen: WorkOverviewActivity"))
        // The overview opens on the completed tab and shows that person's count, (2).
        assertTrue(overview, overview.contains("[yiwancheng_num] AppCompatTextView \"(2)\"\n      [yiwancheng_line]"))
        val query = Board.requests(session.backend, "/workbench/task/list").last().query!!
        // userNo=u3 is the tapped person, and status 4 selects completed tasks.
        assertTrue(query, query.contains("userNo=u3") && query.endsWith("&status=4"))
    }

    /**
     * This method's own DeviceSetup gives the test the team-grouped data, with the same store
     * entries as the class.
     */
    @Test
    @DeviceSetup(data = "src/test/resources/workbench/team-grouped",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN, DEPT])
    fun groupedByMenuListsTheOpenGroupsTasks() {
        Board.open(session)
        session.run("tap workbench_person")
        session.run("wait 2")
        session.run("tap person_execute")
        session.run("wait 2")
        // the user's setting groups by menu: the menus with their counts, the first one open with its tasks
        val menuCount = Board.requests(session.backend, "/workbench/task/menuCount").last().body
        // The menu counts are asked with a JSON body naming person u2 and the status list [2]. The
        // list that follows is for the first menu, mA.
        assertTrue(menuCount, menuCount.contains("\"userNo\":\"u2\"") && menuCount.contains("\"status\":[2]"))
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.endsWith("&menuId=mA"))
        val screen = session.screenText()
        assertTrue(screen, screen.contains("[tv_group_name] MediumBoldTextView \"客户拜访\"\n            [tv_group_num] AppCompatTextView \"1 条\""))
        assertTrue(screen, screen.contains("\"拜访客户张三\"") && screen.contains("\"保单服务\""))

        // Tapping the second group reloads the list for its menu, mB.
        session.run("tap \"保单服务\"")
        session.run("wait 2")
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.endsWith("&menuId=mB"))
    }
}
