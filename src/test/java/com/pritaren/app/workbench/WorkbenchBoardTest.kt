package com.pritaren.app.workbench

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J14: the task board on the centre tab. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/board",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class WorkbenchBoardTest {
    private val session = Session()

    @After fun close() = session.close()

    @Test fun boardShowsTagsCountsAndTasksFiltersAndUrges() {
        Board.open(session)
        val screen = session.screenText()
        // tags with their counts, the status counts, the leader's entry and the tasks of the first tag
        assertTrue(screen, screen.contains("\"待阅\"") && screen.contains("\"(7)\""))
        assertTrue(screen, screen.contains("[jinxingzhong_number] MediumBoldTextView \"3 >\""))
        assertTrue(screen, screen.contains("[workbench_person]"))
        assertTrue(screen, screen.contains("\"拜访客户张三\"") && screen.contains("\"执行:王五\""))

        // a second-level tag filters the list
        session.run("tap \"日常\"")
        session.run("wait 2")
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.contains("secondId=12"))

        // the row's actions: urge after confirming
        session.run("tap item_workbench_more_operation")
        session.run("wait 2")
        session.run("tap \"催办\"")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/urge").isEmpty())
        session.run("tap \"确定\"")
        session.run("wait 2")
        val urge = Board.requests(session.backend, "/workbench/taskTrack/urge")
        assertEquals(1, urge.size)
        assertTrue(urge[0].body, urge[0].body.contains("101"))
    }

    @Test fun tagSwitchStartsOnTheFirstChip() {
        Board.open(session)
        // the widget's second-level entry opens the board on the chip "日常"
        session.run("intent android.intent.action.VIEW secondId=12 class=.activity.home.HomePageActivity")
        session.run("wait 2")
        assertTrue(Board.requests(session.backend, "/workbench/task/list").last().query!!.contains("secondId=12"))
        // to another tag and back: the chips start again at "全部", not at the chip picked before
        session.run("tap \"待阅\"")
        session.run("wait 2")
        session.run("tap \"待办\"")
        session.run("wait 2")
        val query = Board.requests(session.backend, "/workbench/task/list").last().query!!
        assertTrue(query, query.contains("secondId=11"))
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/empty",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    fun emptyListShowsEmptyStateAndNoLeaderEntry() {
        Board.open(session)
        val screen = session.screenText()
        assertTrue(screen, screen.contains("该分类下没有相关任务~"))
        assertFalse(screen, screen.contains("[workbench_person]"))
    }
}
