/*
 * Fills the create-task form reached from the board's add icon and checks what it sends or
 * refuses. The class setup signs in with saletype 3 and marks both guides seen, so Board.open
 * lands on a plain workbench board. A saved task takes two requests, createPreview and then
 * confirm. A refused one shows a toast and sends no createPreview. The rename test edits the
 * dialog's EditText directly, to feed the length check a paste that typing cannot.
 */
package com.pritaren.app.workbench

import android.widget.EditText
import com.pritaren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J18: a task created from the board's add button (saletype 3), from a template, with a picture attached. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/create",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, "Global.saletype 3", Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class CreateTaskTest {
    private val session = Session()

    @After fun close() = session.close()

    /**
     * Picks 周报模板 in the template chooser and confirms it; every test starts from this filled form.
     */
    private fun openFromTemplate() {
        Board.open(session)
        session.run("tap icon")
        session.run("wait 2")
        session.run("tap renwumuban_hint")
        session.run("tap \"周报模板\"")
        session.run("tap sort_confirm")
    }

    /** Attaches plan.png from the album, as the form's 添加附件 offers it. */
    private fun attachPlan() {
        // Permission is granted and the picture staged before the album opens, so picking from it
        // attaches plan.png.
        session.run("permissions allow")
        session.run("photo src/test/resources/workbench/plan.png")
        session.run("tap tianjiafujian_hint")
        session.run("tap item_album")
        session.run("wait 2")
    }

    @Test fun createsTaskFromTemplateWithAttachment() {
        openFromTemplate()
        // The template fills the title.
        assertTrue(session.screenText().contains("[renwubiaoti_content] AppCompatEditText \"提交周报\""))

        attachPlan()
        assertTrue(session.screenText(), session.screenText().contains("plan"))

        session.run("tap btn_confirm")
        session.run("wait 2")
        // single() also proves that the confirm tap sent exactly one preview, carrying the
        // template title, the executor u2 and the attachment.
        val preview = Board.requests(session.backend, "/workbench/task/createPreview").single().body
        assertTrue(preview, preview.contains("\"title\":\"提交周报\"") && preview.contains("\"userNo\":\"u2\""))
        assertTrue(preview, preview.contains("plan"))
        assertTrue(Board.requests(session.backend, "/workbench/task/confirm").single().body.contains("T900"))
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        // After the toast, the form is no longer on the stack.
        assertTrue(session.stack.none { it.name == "CreateTaskActivity" })
    }

    @Test fun missingTitleOrExecutorIsRefused() {
        openFromTemplate()
        // Typing nothing clears the title, so the title check is the first to refuse.
        session.run("type renwubiaoti_content")
        session.run("tap btn_confirm")
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast())

        session.run("type renwubiaoti_content 提交周报")
        // With the title restored, removing the executor leaves the executor check to refuse.
        session.run("tap person_del")
        session.run("tap btn_confirm")
        assertEquals("请选择执行人员", ShadowToast.getTextOfLatestToast())
        // The wait lets any late request reach the backend before the test asserts there was none.
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/task/createPreview").isEmpty())
    }

    @Test fun anotherTemplateReplacesTheReminderTypes() {
        openFromTemplate()
        session.run("tap renwumuban_hint")
        session.run("tap \"日报模板\"")
        session.run("tap sort_confirm")
        session.run("tap btn_confirm")
        session.run("wait 2")
        val preview = Board.requests(session.backend, "/workbench/task/createPreview").single().body
        // The second template's reminder types replace the first's, leaving pushType as [2] alone.
        assertTrue(preview, preview.contains("\"pushType\":[2]"))
    }

    @Test fun anotherTaskTypeClearsTheCategory() {
        openFromTemplate()
        session.run("tap renwuleixing_hint")
        session.run("tap \"督办\"")
        session.run("tap sort_confirm")
        session.run("tap btn_confirm")
        // Changing the task type clears the category, so confirm stops at the category check.
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast())
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/task/createPreview").isEmpty())
    }

    @Test fun renamingAnAttachmentSurvivesAPasteOverTheLimitAfterCuttingAll() {
        openFromTemplate()
        attachPlan()
        session.run("tap file_more")
        session.run("tap \"重命名\"")
        // The rename dialog's field is reached through session.top.
        val field = session.top!!.findViewById<EditText>(R.id.rename)
        // Append, cut all, then paste 60 characters at once, past the 50-character limit.
        field.text.insert(field.text.length, "x")
        field.text.replace(0, field.text.length, "")
        field.text.insert(0, "a".repeat(60))
        // The paste is rejected, and the field keeps the empty text it had before it.
        assertEquals("", field.text.toString())
        assertEquals("名称长度不超过50个字符", ShadowToast.getTextOfLatestToast())
    }
}
