/*
 * Opens the reply list from the board's reply button and checks four things: its remark rows, the
 * request behind them, a tap that opens a task's detail, and the empty state when the data folder
 * has no remarks.
 */
package com.pritaren.app.workbench

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J30: the reply (remark) list behind the board's reply button. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/team",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class ReplayListTest {
    private val session = Session()

    @After fun close() = session.close()

    @Test fun listsRemarksOnTasks() {
        Board.open(session)
        session.run("tap workbench_replay_list")
        session.run("wait 2")
        val screen = session.screenText()
        assertTrue(screen, screen.startsWith("screen: ReplayListActivity"))
        assertTrue(screen, screen.contains("[item_title] AppCompatTextView \"李四批注了拜访客户张三\""))
        assertTrue(screen, screen.contains("[item_content] AppCompatTextView \"请尽快跟进\""))
        // The list asks for remarks once, with type=0.
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/remarks").single().query == "type=0")

        // a remark opens its task's detail
        session.run("tap item_title")
        session.run("wait 1")
        assertTrue(session.stack.last().name == "WorkDetailActivity")
        // The detail is loaded for the remark's task, id 101.
        assertTrue(Board.requests(session.backend, "/workbench/task/taskDetail").last().query == "id=101")
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/replay-empty",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    /**
     * The method setup swaps in data with no remarks.
     */
    fun noRemarksShowsEmptyState() {
        Board.open(session)
        session.run("tap workbench_replay_list")
        session.run("wait 2")
        val screen = session.screenText()
        // With no remarks, the empty layout and its text show and no list is rendered.
        assertTrue(screen, screen.contains("[layout_empty] LinearLayout\n") && screen.contains("\"暂无数据~\""))
        assertTrue(screen, !screen.contains("[recyclerView]"))
    }
}
