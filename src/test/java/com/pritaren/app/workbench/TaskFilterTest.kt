package com.pritaren.app.workbench

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J14: the board's 筛选 dialog. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/board",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class TaskFilterTest {
    private val session = Session()

    @After fun close() = session.close()

    @Test fun confirmSendsTheChosenOptionWithTheList() {
        Board.open(session)
        session.run("tap sort_guolv_layout")
        session.run("tap \"非常紧急\"")
        val query = confirmedListQuery("tap \"确定\"")
        // the priority chosen goes out; the read filter, which the 待办 tag does not show, does not
        assertTrue(query, query.contains("level=3"))
        assertFalse(query, query.contains("readFlag"))
    }

    @Test fun executorPickedInTheSheetGoesOutWithTheList() {
        Board.open(session)
        // the 督办 tag shows the executor row; the sheet lists workbench/task/executors' people
        session.run("tap \"督办\"")
        session.run("wait 2")
        session.run("tap sort_guolv_layout")
        session.run("tap zhixingren_sel_container")
        session.run("tap \"赵六\"")
        session.run("tap sort_confirm")
        val query = confirmedListQuery("tap filter_confirm")
        assertTrue(query, query.contains("executorNos=u3"))
    }

    /** Runs the dialog's [confirm] line and gives the query of the task list request that it sends. */
    private fun confirmedListQuery(confirm: String): String {
        val before = Board.requests(session.backend, "/workbench/task/list").size
        session.run(confirm)
        session.waitFor { Board.requests(session.backend, "/workbench/task/list").size > before }
        return Board.requests(session.backend, "/workbench/task/list").last().query!!
    }
}
