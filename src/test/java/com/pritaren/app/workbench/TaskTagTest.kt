/*
 * Works the task tags through the board's settings menu. menu() opens one row of that menu. Each
 * test creates, renames or deletes a tag, then checks the bodies or queries of the taskTag
 * requests and the activity stack. Creating and renaming send nothing until the move confirmation
 * is accepted. Two tests change the setup: one uses a data set whose backend refuses the rename,
 * and one stores a saletype that adds a third tab.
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

/** J26: task tags created, renamed and deleted from the board's more-operations menu. */
@RunWith(DeviceRunner::class)
@DeviceSetup(
    data = "src/test/resources/workbench/tags",
    store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN]
)
class TaskTagTest {
    private val session = Session()

    @After fun close() = session.close()

    /**
     * Taps the settings button, then [row] in its menu, and waits for the screen that row opens.
     */
    private fun menu(row: String) {
        session.run("tap workbench_setting")
        session.run("tap \"$row\"")
        session.run("wait 2")
    }

    @Test fun createsRenamesAndDeletesTag() {
        Board.open(session)
        // create: a name and one more menu moved into the new tag, after the app's confirmation
        menu("创建分类")
        session.run("type create_edt 新客跟进")
        session.run("tap \"客户管理\"")
        session.run("tap \"保单到期\"")
        session.run("tap create_sub_type_save")
        // The confirmation names the menus to be moved and the target tag, and nothing is sent
        // until 确认 is tapped.
        assertTrue(session.screenText().contains("\"确认将生日提醒,保单到期转移至新客跟进\""))
        session.run("tap \"确认\"")
        session.run("wait 2")
        val add = Board.requests(session.backend, "/workbench/taskTag/add").single().body
        assertTrue(add, add.contains("\"firstType\":1") && add.contains("\"name\":\"新客跟进\"") && add.contains("\"menuId\":\"m2\""))
        assertTrue(ShadowToast.showedToast("创建成功"))
        // After creation, the create screen must be gone from the stack.
        assertTrue(session.stack.none { it.name == "CreateSubTypeActivity" })

        // rename: the name first, then the tag's menus
        menu("编辑分类")
        session.run("tap \"客户回访\"")
        session.run("wait 2")
        session.run("type create_edt 回访客户")
        session.run("tap create_sub_type_save")
        session.run("tap \"确认\"")
        session.run("wait 2")
        // updateName carries only the tab, the tag id and the new name.
        assertEquals("{\"firstType\":1,\"id\":21,\"name\":\"回访客户\"}",
            Board.requests(session.backend, "/workbench/taskTag/updateName").single().body)
        val update = Board.requests(session.backend, "/workbench/taskTag/update").single().body
        assertTrue(update, update.contains("\"name\":\"回访客户\"") && update.contains("\"menuId\":\"m1\"") && update.contains("\"id\":21"))
        assertEquals("EditSubTypeActivity", session.stack.last().name)

        // delete, after the app's warning
        session.run("tap \"客户回访\"")
        session.run("wait 2")
        session.run("tap create_sub_type_delete")
        session.run("tap \"确认\"")
        session.run("wait 2")
        // Deletion goes out as the query id=21, and the app returns to the tag list screen.
        assertEquals("id=21", Board.requests(session.backend, "/workbench/taskTag/remove").single().query)
        assertEquals("EditSubTypeActivity", session.stack.last().name)
    }

    @Test fun emptyOrLongNameIsRefusedAndNothingSent() {
        Board.open(session)
        menu("创建分类")
        session.run("type create_edt \"  \"")
        session.run("tap create_sub_type_save")
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast())
        // over ten characters: cut to ten as typed
        session.run("type create_edt 一二三四五六七八九十十一")
        assertEquals("分类名称最多10个字符", ShadowToast.getTextOfLatestToast())
        assertTrue(session.screenText().contains("[create_edt] AppCompatEditText \"一二三四五六七八九十\""))
        session.run("wait 1")
        // Neither the blank name nor the cut-down name sent a tag request.
        assertTrue(Board.requests(session.backend, "/workbench/taskTag/add").isEmpty())
    }

    /** Saletype 3 has a third tab; a tag without menus is created at once, under the chosen tab. */
    @Test
    @DeviceSetup(data = "src/test/resources/workbench/tags",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, "Global.saletype 3", Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    fun supervisingTabCreatesWithoutMenusAtOnce() {
        Board.open(session)
        menu("创建分类")
        session.run("tap \"督办\"")
        session.run("wait 2")
        // Choosing the third tab asks waitBind again, this time with firstType=3 in the query.
        assertEquals("firstType=3", Board.requests(session.backend, "/workbench/taskTag/waitBind").last().query)
        session.run("tap \"客户回访\"")
        session.run("tap \"生日提醒\"")
        session.run("type create_edt 督办回访")
        session.run("tap create_sub_type_save")
        // No confirmation appears here: the save sends at once, with an empty menus list.
        session.run("wait 2")
        assertEquals("{\"firstType\":3,\"name\":\"督办回访\",\"menus\":[]}", Board.requests(session.backend, "/workbench/taskTag/add").single().body)
    }

    @Test
    @DeviceSetup(data = "src/test/resources/workbench/tags-refused",
        store = [Board.TOKEN, Board.CENTRE_ON_WORKBENCH, Board.SALECODE, Board.GUIDE_SEEN, Board.NEW_GUIDE_SEEN])
    fun refusedRenameMovesNoMenus() {
        Board.open(session)
        menu("编辑分类")
        session.run("tap \"客户回访\"")
        session.run("wait 2")
        session.run("type create_edt 回访客户")
        session.run("tap create_sub_type_save")
        session.run("tap \"确认\"")
        session.run("wait 2")
        // The refused updateName ends the rename, so no menu update follows and the editor stays
        // on top.
        assertEquals("分类名称已存在", ShadowToast.getTextOfLatestToast())
        assertTrue(Board.requests(session.backend, "/workbench/taskTag/update").isEmpty())
        assertEquals("EditActivity", session.stack.last().name)
    }
}
