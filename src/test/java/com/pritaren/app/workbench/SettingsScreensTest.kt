/*
 * Lists the Kotlin sources of the workbench view package and loads each one as a class without
 * initialising it. It keeps the Activity subclasses and checks that the manifest declares every
 * one of them. It then starts a fixed list of settings screens by intent and checks that each one
 * is on top of the stack. The second test works EditTypeActivity's create button through its
 * dialog: the empty-name toast first, then the move confirmation, then the body of the tag
 * request.
 */
package com.pritaren.app.workbench

import android.app.Activity
import android.content.ComponentName
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J28: the workbench's screens are declared, and the settings screens that nothing in the app opens still start. */
@RunWith(DeviceRunner::class)
@DeviceSetup(data = "src/test/resources/workbench/rules", store = [Board.TOKEN, Board.SALECODE])
class SettingsScreensTest {
    private val session = Session()

    @After fun close() = session.close()

    @Test fun everyScreenIsDeclaredAndTheUnopenedOnesStart() {
        val pkg = "com.pritaren.app.activity.workbench.view"
        // The relative path resolves against the working directory, so the test must run from the
        // module directory. A file name that does not load as a class is dropped by runCatching
        // instead of failing the test.
        val screens = File("src/main/java/" + pkg.replace('.', '/')).list()!!
            .map { it.removeSuffix(".kt") }
            .mapNotNull { runCatching { Class.forName("$pkg.$it", false, session.app.classLoader) }.getOrNull() }
            .filter { Activity::class.java.isAssignableFrom(it) }
        // Guards against the listing finding too few screens, such as an empty directory or a
        // moved package.
        assertTrue(screens.size > 25)
        // throws for a screen the manifest does not declare
        screens.forEach { session.app.packageManager.getActivityInfo(ComponentName(session.app.packageName, it.name), 0) }

        for (name in listOf("EditTypeActivity", "NotifacationActivity", "NotifacationSettingActivity", "NotificationSettingActivity",
                "NotifacationTypeSettingActivity", "PopTypeActivity", "SettingRemindActivity")) {
            session.run("intent android.intent.action.VIEW class=$pkg.$name")
            session.run("wait 1")
            // Passes only if the named screen is the topmost stack entry once the wait is over.
            assertEquals(name, session.stack.last().name)
        }
    }

    /** EditTypeActivity, which nothing opens, creates a tag through CreateSubTypeDialog. */
    @Test fun editTypeScreenCreatesTagThroughItsDialog() {
        session.run("intent android.intent.action.VIEW class=com.pritaren.app.activity.workbench.view.EditTypeActivity")
        session.run("tap edit_create")
        session.run("wait 2")
        session.run("tap btn_confirm")
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast())
        session.run("type input_text 新分类")
        session.run("tap \"保单到期\"")
        session.run("tap btn_confirm")
        assertTrue(session.screenText().contains("\"确认将生日提醒,保单到期转移至新的分类下\""))
        session.run("tap \"确定\"")
        session.run("wait 2")
        val add = Board.requests(session.backend, "/workbench/taskTag/add").single().body
        assertTrue(add, add.startsWith("{\"firstType\":0,\"name\":\"新分类\"") && add.contains("\"menuId\":\"m1\"") && add.contains("\"menuId\":\"m2\""))
    }
}
