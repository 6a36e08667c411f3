/*
 * Tests the form opened from a task's detail options. 转办 hands the task to one picked person, with
 * a description and optional attachments. 编辑 opens the same form for the description only. Each
 * test starts a new app process in start() before creating its Session, which is why the session
 * cannot be built at construction as in the other classes. openTransfer walks from the board row
 * to the detail, then to the options and the form. pick opens the person picker, taps the given
 * names and confirms. The checks read the turn or modify request bodies.
 */
package com.pritaren.app.workbench

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import com.pritaren.app.home.newProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session
import java.io.File

/** J21: a task transferred from its detail page's options to one person of the task's menu. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/turn",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class TurnTaskTest {
    /**
     * lateinit, because the Session may only be built after newProcess() has run in start().
     */
    private lateinit var session: Session

    /**
     * A new process, as on a phone: the workbench refresh that a transfer or an edit posts must not reach the
     * observeForever observers that the category editors of earlier test classes left on the shared LiveData
     * (EditSubTypeActivity's asks for taskTag/waitBind, which this data lacks: its 404 toast came last).
     */
    @Before fun start() {
        // Must run before Session(), so that the session belongs to the new process.
        newProcess()
        session = Session()
    }

    @After fun close() = session.close()

    /** Board row -> task detail -> options -> 转办. */
    private fun openTransfer(option: String = "转办") {
        Board.open(session)
        session.run("tap \"拜访客户张三\"")
        session.run("wait 2")
        session.run("tap title_ope")
        session.run("tap \"$option\"")
        session.run("wait 2")
    }

    /**
     * Opens the executor picker, taps each of [names] in order and confirms, whether or not the
     * picker accepts them all.
     */
    private fun pick(vararg names: String) {
        session.run("tap zhxingrenyuan_hint")
        session.run("wait 2")
        names.forEach { session.run("tap \"$it\"") }
        session.run("tap choice_person_confirm")
        session.run("wait 1")
    }

    @Test fun transfersTaskToPickedPerson() {
        openTransfer()
        assertTrue(session.screenText().contains("[title_tv] AppCompatTextView \"任务转办\""))
        pick("赵六")
        session.run("type renwumiaoshu_content 请赵六跟进")
        session.run("tap btn_confirm")
        // btn_confirm only opens a confirmation, so nothing goes out before 确定 is tapped.
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/turn").isEmpty())
        session.run("tap \"确定\"")
        session.run("wait 2")

        val body = Board.requests(session.backend, "/workbench/taskTrack/turn").single().body
        assertTrue(body, body.contains("\"userNo\":\"u3\"") && body.contains("\"content\":\"请赵六跟进\""))
        // The transfer names the detail's task and its menu, m1.
        assertTrue(body, body.contains("\"taskId\":\"101\"") && body.contains("\"menuId\":\"m1\""))
        assertEquals("转办成功", ShadowToast.getTextOfLatestToast())
        // After a successful transfer, the app is back on the detail screen.
        assertTrue(session.screenText(), session.screenText().startsWith("screen: WorkDetailActivity"))
    }

    @Test fun oneExecutorAndADescriptionAreRequired() {
        openTransfer()
        session.run("tap btn_confirm")
        assertEquals("请选择执行人员", ShadowToast.getTextOfLatestToast())

        // the transfer picker takes one person only
        pick("赵六", "张三")
        assertTrue(ShadowToast.showedToast("执行人员只能选一个"))
        // Only the first picked person is kept, and the form still lacks a description.
        assertTrue(session.screenText().contains("[person_name] AppCompatTextView \"赵六\""))

        session.run("tap btn_confirm")
        assertEquals("请填写任务描述", ShadowToast.getTextOfLatestToast())
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/turn").isEmpty())
    }

    @Test fun pictureFromTheAlbumGoesWithTheTransfer() {
        openTransfer()
        session.run("permissions allow")
        session.run("photo src/test/resources/workbench/plan.png")
        // The picture set by photo comes back through the album item and is shown in the form
        // before the transfer is sent.
        session.run("tap tianjiafujian_hint")
        session.run("tap item_album")
        session.run("wait 2")
        assertTrue(session.screenText(), session.screenText().contains("plan"))
        pick("赵六")
        session.run("type renwumiaoshu_content 附计划")
        session.run("tap btn_confirm")
        session.run("tap \"确定\"")
        session.run("wait 2")
        val body = Board.requests(session.backend, "/workbench/taskTrack/turn").single().body
        // The body holds the picture's stored location as well as its file name.
        assertTrue(body, body.contains("attachments.example/android/") && body.contains("plan.png"))
    }

    @Test fun everyFileOfAMultiplePickGoesWithTheTransfer() {
        openTransfer()
        session.run("permissions allow")
        session.run("tap tianjiafujian_hint")
        session.run("tap item_file")
        // the file app gives back two documents at once (clipData, no data)
        val dir = File(session.app.cacheDir, "picked").apply { mkdirs() }
        val a = File(dir, "a.pdf").apply { writeText("a") }
        val b = File(dir, "b.pdf").apply { writeText("b") }
        // Both documents arrive in clipData with no data, so each clip item must be read for both
        // to reach the transfer.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", Uri.fromFile(a)).apply { addItem(ClipData.Item(Uri.fromFile(b))) } }
        val request = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(session.top!!).receiveResult(request, Activity.RESULT_OK, picked)
        session.run("wait 2")
        pick("赵六")
        session.run("type renwumiaoshu_content 附两份文件")
        session.run("tap btn_confirm")
        session.run("tap \"确定\"")
        session.run("wait 2")
        val body = Board.requests(session.backend, "/workbench/taskTrack/turn").single().body
        assertTrue(body, body.contains("a.pdf") && body.contains("b.pdf"))
    }

    @Test fun anAtSignOffersTheMenuPeopleButOneself() {
        openTransfer()
        session.run("type renwumiaoshu_content @")
        session.run("wait 2")
        val screen = session.screenText()
        // An @ typed in the description opens the people chooser over the form.
        assertTrue(screen, screen.startsWith("screen: CommonChooseActivity") && screen.contains("\"@相关人员\""))
        assertTrue(screen, screen.contains("[tv_name] AppCompatTextView \"赵六\""))
        // The chooser lists the menu's people but leaves out the user's own entry and the 一部
        // entry.
        assertFalse(screen, screen.contains("\"张三\"") || screen.contains("\"一部\""))
        session.run("tap sort_cancel")
        assertTrue(session.screenText().startsWith("screen: TurnTaskActivity"))
    }

    @Test fun thePersonChosenAfterAnAtSignIsWrittenIn() {
        openTransfer()
        session.run("type renwumiaoshu_content @")
        session.run("wait 2")
        session.run("tap \"赵六\"")
        session.run("tap sort_confirm")
        session.run("wait 1")
        val screen = session.screenText()
        // The picked person is written into the description after the @.
        assertTrue(screen, screen.startsWith("screen: TurnTaskActivity") && screen.contains("[renwumiaoshu_content] AppCompatEditText \"@赵六\""))
    }

    /** The same form, opened by 编辑: the description only, sent as a modification. */
    @Test fun editsTheDescription() {
        openTransfer("编辑")
        val screen = session.screenText()
        assertTrue(screen, screen.contains("[title_tv] AppCompatTextView \"编辑任务\"") && screen.contains("\"原描述\""))
        // The edit form hides the executor picker.
        assertFalse(screen, screen.contains("[zhxingrenyuan_hint]"))
        session.run("type renwumiaoshu_content 新描述")
        session.run("tap btn_confirm")
        session.run("wait 2")
        // An edit sends modify with only the new content and empty extras, and no turn request is
        // made.
        assertEquals("{\"allFlag\":\"\",\"content\":\"新描述\",\"fileInfo\":[],\"knows\":[],\"taskId\":\"101\"}",
            Board.requests(session.backend, "/workbench/task/modify").single().body)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/turn").isEmpty())
    }
}
