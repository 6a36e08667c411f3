/*
 * Drives the task-urging screen through scripted taps on a session, then checks the requests the
 * backend recorded, the latest toast and the activity stack. Every test first runs openUrging,
 * which walks from the board to the urge list in a fixed order. JUnit makes a new instance for
 * each test, so each test gets its own Session, closed after it by close(). The tests cover urging
 * one selected task, which tasks the list shows, and the refusals for an empty selection or an
 * ended task.
 */
package com.pritaren.app.workbench

import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.UrgingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J23: the supervisor's urge list, opened from the board's more menu on the 督办 tag (saletype 3). */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/urge",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, "Global.saletype 3", Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class UrgingTest {
    /**
     * One session per test instance; close() runs after each test.
     */
    private val session = Session()

    @After fun close() = session.close()

    /**
     * Order matters: the tag is chosen first, then the more menu (workbench_setting) is opened on
     * it, then the urge entry is picked. Each wait lets the following screen load before the next
     * tap.
     */
    private fun openUrging() {
        Board.open(session)
        session.run("tap \"督办\"")
        session.run("wait 2")
        session.run("tap workbench_setting")
        session.run("tap \"催办\"")
        session.run("wait 2")
    }

    @Test fun urgesTheSelectedTask() {
        openUrging()
        // The last list request must ask for first type 3 and a size of 10000, so the whole list
        // comes back as one page; query!! fails the test if the request had no query.
        val list = Board.requests(session.backend, "/workbench/task/list").last().query!!
        assertTrue(list, list.contains("firstType=3") && list.contains("size=10000"))
        assertTrue(session.screenText().contains("[title_tv] AppCompatTextView \"任务催办\""))

        session.run("tap \"整理保单资料\"")
        session.run("tap bottom_cuiban_confirm")
        // Confirm only opens a dialog, so no urge request has been sent yet.
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/urge").isEmpty())
        session.run("tap \"确认\"")
        session.run("wait 2")
        // single() also fails unless exactly one urge was sent; its body holds only the id of the
        // tapped task, 102.
        assertEquals("{\"taskIds\":[\"102\"]}", Board.requests(session.backend, "/workbench/taskTrack/urge").single().body)
        assertEquals("催办成功", ShadowToast.getTextOfLatestToast())
        // After a successful urge the urge screen has left the stack.
        assertTrue(session.stack.none { it.name == "UrgingActivity" })
    }

    @Test fun listsOnlyTasksWithAnExecutorAndRefusesEndedOrNoSelection() {
        openUrging()
        val screen = session.screenText()
        assertTrue(screen, screen.contains("\"拜访客户张三\"") && screen.contains("\"已完结任务\""))
        assertFalse(screen, screen.contains("\"无人任务\""))

        // With nothing selected, confirm shows the no-selection toast and sends nothing.
        session.run("tap bottom_cuiban_confirm")
        assertEquals("请选择要催办的任务", ShadowToast.getTextOfLatestToast())
        // Tapping the ended task gives the refusal toast and leaves it unselected, so the confirm
        // after it still finds no selection.
        session.run("tap \"已完结任务\"")
        assertEquals("不能催办已完成、已完结和作废的任务", ShadowToast.getTextOfLatestToast())
        session.run("tap bottom_cuiban_confirm")
        assertEquals("请选择要催办的任务", ShadowToast.getTextOfLatestToast())
        // The wait lets any late request arrive before the check that no urge went out.
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/urge").isEmpty())
    }

    @Test fun refusesACompletedTask() {
        openUrging()
        // The list is reached directly because the last row may be off-screen. Scrolling and
        // settling first give it a view holder; findViewHolderForAdapterPosition would return null
        // otherwise.
        val list = (session.top as UrgingActivity).findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        session.settle()
        // itemCount - 1 is the last row, which the test data must fill with the completed task.
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        session.settle()
        assertEquals("不能催办已完成、已完结和作废的任务", ShadowToast.getTextOfLatestToast())
        session.run("tap bottom_cuiban_confirm")
        assertEquals("请选择要催办的任务", ShadowToast.getTextOfLatestToast())
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/urge").isEmpty())
    }
}
