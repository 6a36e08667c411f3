/*
 * Drives a task's detail screen end to end. Each test opens the board, taps the seeded task row,
 * then works the operation sheet, the history list, the schedule calendar or the attachments tab.
 * It checks what reached the backend by reading the recorded requests per path. Steps behind a
 * confirmation are checked twice: before the confirm tap, when nothing may have gone out yet, and
 * after it. File picks are fed to the top activity as an ACTION_GET_CONTENT result. The last test
 * swaps in a data set whose backend refuses completion.
 */
package com.pritaren.app.workbench

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session
import java.io.File

/** J20: a task's detail (overview, history, attachments) opened from a board row, and its actions. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/detail",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class TaskDetailTest {
    private val session = Session()

    @After fun close() = session.close()

    /**
     * Each test is a fresh start of the app, but the test JVM keeps the app's statics: the board's
     * WorkOverviewFragment of an earlier test would still observe the shared detail-change LiveData
     * (observeForever) and run on a fragment that has no view any more.
     */
    private fun openDetail() {
        // Opens the board, then the seeded task from its row, and waits so that the detail has
        // loaded before any test reads the screen.
        Board.open(session)
        session.run("tap \"拜访客户张三\"")
        session.run("wait 2")
    }

    /** Picks [option] in the detail's operation sheet. */
    private fun operate(option: String) {
        // The options only exist once 操作 is tapped, so every operation goes through this pair of
        // taps.
        session.run("tap \"操作\"")
        session.run("tap \"$option\"")
    }

    /** A touch on the Wednesday of the month's third week (always a day of the shown month). */
    private fun tapMidMonthDay() {
        val calendar = session.view("cv_range_calendar_view", false) as ViewGroup
        // The calendar holds one child per page, and the visible page is the first child whose
        // left edge lies within the calendar's width; for example, left 0 for a width of 1080
        // qualifies, while a page at 1080 does not.
        val page = (0 until calendar.childCount).map(calendar::getChildAt).first { it.left >= 0 && it.left < calendar.width }
        // Converts the dp layout of the rows to pixels for the touch coordinates.
        val dp = page.resources.displayMetrics.density
        val now = SystemClock.uptimeMillis()
        // Sends a DOWN and then an UP at the same point, both stamped with the same time. x is the
        // page's centre, and y = (2 × (64 + 10) + 32) dp = 180 dp: two rows with their gaps, plus
        // half of the third row.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // rows of 64dp with 10dp between them
            val ev = MotionEvent.obtain(now, now, action, page.width / 2f, (2 * (64 + 10) + 32) * dp, 0)
            page.dispatchTouchEvent(ev)
            // Returns each event to MotionEvent's pool once it has been dispatched.
            ev.recycle()
        }
    }

    /**
     * Fails unless exactly one request went to [path], and returns the body of that request.
     */
    private fun body(path: String) = Board.requests(session.backend, path).single().body

    @Test fun opensFromBoardShowsTaskAndSendsMarkAndComplete() {
        openDetail()
        val screen = session.screenText()
        assertTrue(screen, screen.contains("[detail_name] AppCompatTextView \"拜访客户张三\""))
        assertTrue(screen, screen.contains("[overview_status] MediumBoldTextView \"处理中\""))
        assertTrue(screen, screen.contains("\"李四 创建于2026-12-10 09:00\"") && screen.contains("\"王五\""))
        assertTrue(screen, screen.contains("\"李四的留言\"")) // history tab, on its newest entry
        assertTrue(screen, screen.contains("\"方案.pdf\"")) // attachments tab

        // 收藏 sends its request at once, with no confirmation step.
        operate("收藏")
        session.run("wait 2")
        assertEquals("{\"taskId\":\"101\",\"type\":1}", body("/workbench/taskTrack/mark"))

        // 完成 only opens a confirmation, so the next line expects nothing to have gone out before
        // 确定 is tapped.
        operate("完成")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/complete").isEmpty())
        session.run("tap \"确定\"")
        session.run("wait 2")
        assertTrue(body("/workbench/taskTrack/complete").contains("\"taskId\":\"101\""))
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun finishOffersRatingAbandonAndUrgeAfterConfirming() {
        openDetail()
        // 完结 needs a confirmation and is then followed by a rating prompt, which 否 dismisses so
        // that the sheet can be opened again.
        operate("完结")
        session.run("tap \"确定\"")
        session.run("wait 2")
        assertTrue(body("/workbench/taskTrack/finish").contains("\"taskId\":\"101\""))
        assertTrue(session.screenText().contains("是否对执行人进行评价?"))
        session.run("tap \"否\"")

        operate("作废")
        session.run("tap \"确定\"")
        session.run("wait 2")
        assertTrue(body("/workbench/taskTrack/abandon").contains("\"taskId\":\"101\""))

        // 催办 is tried twice: 取消 must send nothing, and 确定 sends the task id inside a list.
        operate("催办")
        session.run("tap \"取消\"")
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/urge").isEmpty())
        operate("催办")
        session.run("tap \"确定\"")
        session.run("wait 2")
        assertEquals("{\"taskIds\":[\"101\"]}", body("/workbench/taskTrack/urge"))
    }

    @Test fun remarkRefusesEmptyTextThenSendsItWithTheMentionedPerson() {
        openDetail()
        operate("留言")
        // Sending with an empty field is refused by a toast, and after the wait there is still no
        // remark request.
        session.run("tap evaluate_btn")
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast())
        session.run("wait 1")
        assertTrue(Board.requests(session.backend, "/workbench/taskTrack/remark").isEmpty())

        // a typed @ offers the task's people; the picked one is sent as notified
        session.run("type evaluate_edt 请尽快处理@")
        session.run("tap \"王五\"")
        // sort_confirm closes the people picker, and 发送 then sends the remark.
        session.run("tap sort_confirm")
        session.run("tap \"发送\"")
        session.run("wait 2")
        val remark = body("/workbench/taskTrack/remark")
        assertTrue(remark, remark.contains("\"content\":\"请尽快处理\"") && remark.contains("\"taskId\":\"101\""))
        // The picked person is sent as a userNo and userName pair, and the content is sent without
        // the trailing @.
        assertTrue(remark, remark.contains("\"userNo\":\"u2\",\"userName\":\"王五\""))
    }

    @Test fun withdrawsOnlyOwnRemark() {
        openDetail()
        // the history opens on its newest entry: someone else's remark, with no withdraw button
        val screen = session.screenText()
        assertTrue(screen, screen.contains("\"李四的留言\"") && !screen.contains("[withdraw_btn]"))
        // Walks up from the remark's text view to the RecyclerView that holds the history, since
        // only the list can be scrolled to an entry by position.
        var list = session.view("李四的留言", true).parent
        while (list !is RecyclerView) list = list.parent
        list.scrollToPosition(1) // the user's own remark
        session.run("wait 1")
        assertTrue(session.screenText().contains("\"我的留言\""))
        session.run("tap \"撤回\"")
        session.run("wait 2")
        // The user's own remark is withdrawn by its track id, with an empty content.
        assertEquals("{\"content\":\"\",\"trackId\":\"t2\",\"taskId\":\"101\"}", body("/workbench/taskTrack/undo"))
    }

    @Test fun addsToAndRemovesFromSchedule() {
        openDetail()
        operate("添加日程")
        // Confirming is refused twice: first with no date chosen, then with a date but no start
        // time.
        session.run("tap sort_confirm")
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast())
        // a day of next month, as a start time before now is refused
        session.run("tap calendar_next")
        tapMidMonthDay()
        session.run("tap sort_confirm")
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast())
        session.run("tap time_start_layout")
        // Each time picker is accepted with its preset value, which the regex below allows as any
        // hour and minute with the seconds at 00.
        session.run("tap \"确定\"")
        session.run("tap time_end_layout")
        session.run("tap \"确定\"")
        session.run("tap sort_confirm")
        session.run("wait 2")
        val add = body("/workbench/taskSchedule/add")
        assertTrue(add, add.contains("\"taskId\":\"101\"") && add.contains("\"type\":1"))
        // The expected month is next month by the test JVM's clock, to match the calendar_next
        // tap. For example, a run in December expects the following January, since Calendar.add
        // rolls over the year.
        val month = java.text.SimpleDateFormat("yyyy-MM").format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, 1) }.time)
        assertTrue(add, Regex("\"startTime\":\"$month-\\d\\d \\d\\d:\\d\\d:00\"").containsMatchIn(add))

        operate("移除日程")
        session.run("tap \"确定\"")
        session.run("wait 2")
        // Removal goes out as a query parameter rather than a body, so the test reads query and
        // not body().
        assertTrue(Board.requests(session.backend, "/workbench/taskSchedule/del").single().query!!.contains("taskId=101"))
    }

    @Test fun renamesAndDeletesAnAttachment() {
        openDetail()
        session.run("tap \"附件\"")
        session.run("tap item_more")
        session.run("tap \"重命名\"")
        // The rename field is prefilled with the name minus its extension, and the save adds .pdf
        // back, as the rename body shows.
        assertTrue(session.screenText().contains("[rename] AppCompatEditText \"方案\""))
        // An empty entry is refused with a toast before any request goes out.
        session.run("type rename")
        session.run("tap \"保存\"")
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        session.run("type rename 新方案")
        session.run("tap \"保存\"")
        session.run("wait 2")
        assertEquals("{\"fileId\":7,\"name\":\"新方案.pdf\",\"taskId\":\"101\"}", body("/workbench/file/rename"))

        session.run("tap item_more")
        // 删除 sends its request at once, with no confirmation step.
        session.run("tap \"删除\"")
        session.run("wait 2")
        assertTrue(body("/workbench/file/delete").contains("\"fileId\":7"))
    }

    @Test fun uploadsAPickedPictureButRefusesAnEmptyFile() {
        openDetail()
        session.run("permissions allow")
        session.run("tap \"附件\"")
        // The album first hands back a zero-byte picture, which is refused before any upload.
        session.run("photo src/test/resources/workbench/detail/empty.png")
        session.run("tap \"上传附件\"")
        session.run("tap item_album")
        session.run("wait 1")
        assertEquals("文件大小不能为0", ShadowToast.getTextOfLatestToast())
        assertTrue(Board.requests(session.backend, "/workbench/file/upload").isEmpty())

        session.run("photo src/test/resources/workbench/plan.png")
        session.run("tap \"上传附件\"")
        session.run("tap item_album")
        session.run("wait 2")
        val upload = body("/workbench/file/upload")
        assertTrue(upload, upload.contains("\"taskId\":\"101\"") && upload.contains("plan.png"))
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun uploadsEveryFileOfAMultiplePick() {
        openDetail()
        session.run("permissions allow")
        session.run("tap \"附件\"")
        session.run("tap \"上传附件\"")
        session.run("tap item_file")
        // the file app gives back two documents at once (clipData, no data)
        val dir = File(session.app.cacheDir, "picked").apply { mkdirs() }
        val a = File(dir, "a.pdf").apply { writeText("a") }
        val b = File(dir, "b.pdf").apply { writeText("b") }
        // Both files are in clipData and the intent carries no data, so b.pdf only arrives if
        // every clip item is read.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", Uri.fromFile(a)).apply { addItem(ClipData.Item(Uri.fromFile(b))) } }
        // receiveResult pairs the result with the started activity whose intent equals this one,
        // so the action, type and category must match what the screen asked for.
        val request = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        // The shown activity receives the result as if the file app had returned it.
        shadowOf(session.top!!).receiveResult(request, Activity.RESULT_OK, picked)
        session.run("wait 2")
        val upload = body("/workbench/file/upload")
        assertTrue(upload, upload.contains("a.pdf") && upload.contains("b.pdf"))
    }

    @Test fun uploadsAFilePickedFromDownloadsThatNamesItsPath() {
        openDetail()
        session.run("permissions allow")
        session.run("tap \"附件\"")
        session.run("tap \"上传附件\"")
        session.run("tap item_file")
        // the Downloads app of a recent Android names the document by its path ("raw:/…"), not by a number
        val file = File(File(session.app.cacheDir, "picked").apply { mkdirs() }, "d.pdf").apply { writeText("d") }
        val provider = ProviderInfo().apply {
            // Registers a provider under the downloads authority, so the document URI below
            // belongs to a provider the package manager knows.
            authority = "com.android.providers.downloads.documents"; packageName = "com.android.providers.downloads"; name = "DownloadStorageProvider"
        }
        shadowOf(session.app.packageManager).addOrUpdateProvider(provider)
        // With the DocumentsContract.PROVIDER_INTERFACE filter, the package manager lists this
        // provider as a documents provider.
        shadowOf(session.app.packageManager).addIntentFilterForProvider(ComponentName(provider.packageName, provider.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        // The document id is raw: followed by the absolute path, for example
        // raw:/…/cache/picked/d.pdf.
        val uri = DocumentsContract.buildDocumentUri(provider.authority, "raw:" + file.absolutePath)
        // The content resolver serves the file's bytes for that URI, so the screen can read the
        // document through it.
        shadowOf(session.top!!.contentResolver).registerInputStream(uri, file.inputStream())
        val request = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(session.top!!).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        session.run("wait 2")
        assertTrue(body("/workbench/file/upload").contains("d.pdf"))
    }

    @Test fun aPickedFileThatCannotBeReadIsNotUploadedFromAnEarlierCopy() {
        openDetail()
        session.run("permissions allow")
        session.run("tap \"附件\"")
        val dir = File(session.app.cacheDir, "picked").apply { mkdirs() }
        val a = File(dir, "c.pdf").apply { writeText("c") }
        val request = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        // Round 1 uploads c.pdf. Round 2 hands back the same URI after the file was deleted, and
        // still only one upload may exist at the end.
        for (round in 1..2) {
            session.run("tap \"上传附件\"")
            session.run("tap item_file")
            shadowOf(session.top!!).receiveResult(request, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("", Uri.fromFile(a)) })
            session.run("wait 2")
            // the second time the file app hands back a document that can no longer be read
            a.delete()
        }
        assertEquals(1, Board.requests(session.backend, "/workbench/file/upload").size)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/detail-refused",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    /**
     * Runs against the detail-refused data set, which the method's own DeviceSetup selects in
     * place of the class's.
     */
    fun refusedCompleteKeepsStatusAndGoHandleStaysOffTheSheet() {
        openDetail()
        // 去处理 (22) wins the overview's button over 完成 (4), but the sheet leaves it out
        assertTrue(session.screenText().contains("[handle_btn] AppCompatTextView \"去处理\""))
        session.run("tap \"操作\"")
        assertFalse(session.screenText().contains("[item_name] AppCompatTextView \"去处理\""))
        session.run("tap \"完成\"")
        session.run("tap \"确定\"")
        session.run("wait 2")
        // The refused complete goes out exactly once and its toast is shown. The detail is fetched
        // only once, so there is no reload, and the status stays at 处理中.
        assertEquals(1, Board.requests(session.backend, "/workbench/taskTrack/complete").size)
        assertEquals("请先上传附件", ShadowToast.getTextOfLatestToast())
        assertEquals(1, Board.requests(session.backend, "/workbench/task/taskDetail").size)
        assertTrue(session.screenText().contains("[overview_status] MediumBoldTextView \"处理中\""))
    }
}
