/*
 * Ends a task from the board's row menu, rates its executor on the evaluation screen, and opens an
 * existing rating. openEvaluation checks that the finish request names task 103 before it accepts
 * the offer to rate, so every test that uses it starts past that step. The score request is
 * compared as one whole string, so its fields, their order and the score as a number all count.
 * The last test replaces the class setup with data in which the task is already rated.
 */
package com.pritaren.app.workbench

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

/** J22: a completed task ended from the board's row menu, then its executor rated with stars and a comment. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/evaluate",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class EvaluateTest {
    private val session = Session()

    @After fun close() = session.close()

    /** Row menu 结束, confirmed; the app then offers to rate the executor: 是. */
    private fun openEvaluation() {
        Board.open(session)
        session.run("tap item_workbench_more_operation")
        session.run("wait 2")
        session.run("tap \"结束\"")
        session.run("tap \"确定\"")
        session.run("wait 2")
        // Exactly one finish request, for task 103, must go out before the rating offer is
        // answered.
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/finish").single().body.contains("\"taskId\":\"103\""))
        session.run("tap \"是\"")
        session.run("wait 2")
    }

    @Test fun ratesExecutorWithStarsAndComment() {
        openEvaluation()
        var screen = session.screenText()
        assertTrue(screen, screen.contains("[evaluate_title] AppCompatTextView \"回访老客户\"") && screen.contains("[my_person_name] AppCompatTextView \"王五\""))

        // The fourth star sets the score to 4.
        session.run("tap score_4")
        session.run("type evaluate_content 按时完成，客户满意")
        session.run("tap cancel_submit")
        session.run("wait 2")
        val body = Board.requests(session.backend, "/workbench/taskTrack/score").single().body
        // The whole body is compared: content, then score as a number, then taskId as a string, in
        // that key order.
        assertEquals("{\"content\":\"按时完成，客户满意\",\"score\":4,\"taskId\":\"103\"}", body)
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast())
        // rated: read-only, no buttons
        screen = session.screenText()
        // After saving, the stars and the comment are disabled and the submit button is gone.
        assertTrue(screen, screen.contains("[score_4] AppCompatImageView disabled") && screen.contains("[evaluate_content] AppCompatEditText \"按时完成，客户满意\" disabled"))
        assertFalse(screen, screen.contains("[cancel_submit]"))
    }

    @Test fun noStarsOrOverlongCommentIsRefused() {
        openEvaluation()
        session.run("type evaluate_content 很好")
        session.run("tap cancel_submit")
        // A comment without a score is refused with this toast.
        assertEquals("请您给任务进行评分", ShadowToast.getTextOfLatestToast())

        // more than 200 characters: the text before the edit comes back
        session.run("type evaluate_content " + "好".repeat(201))
        assertEquals("字数不超过200个字符", ShadowToast.getTextOfLatestToast())
        // 201 characters are one over the 200 limit, so the toast shows and the earlier text 很好
        // stays.
        assertTrue(session.screenText().contains("[evaluate_content] AppCompatEditText \"很好\""))
        session.run("wait 1")
        // No score request at all confirms that neither refusal reached the backend.
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/score").isEmpty())
    }

    /** From the detail page's options (评分) of a task already rated: the saved rating, read-only. */
    @Test
    @DeviceSetup(data = "src/test/resources/workbench/evaluate-rated",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    /**
     * The method setup swaps in data where this task already carries a rating.
     */
    fun ratedTaskShowsItsRatingReadOnly() {
        Board.open(session)
        session.run("tap \"拜访客户张三\"")
        session.run("wait 2")
        session.run("tap title_ope")
        session.run("tap \"评分\"")
        session.run("wait 1")
        val screen = session.screenText()
        // The detail page's 评分 option opens the evaluation screen itself.
        assertTrue(screen, screen.startsWith("screen: EvaluateActivity"))
        // The stored rating is shown disabled, with no submit button and no new score request.
        assertTrue(screen, screen.contains("[evaluate_content] AppCompatEditText \"已评过\" disabled") && screen.contains("[score_1] AppCompatImageView disabled"))
        assertFalse(screen, screen.contains("[cancel_submit]"))
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/score").isEmpty())
    }
}
