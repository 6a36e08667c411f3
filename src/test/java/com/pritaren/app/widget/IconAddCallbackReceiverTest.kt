/*
 * Adds the pinned shortcut through DeskUtil and lets the session settle so the launcher's callback
 * is delivered. The test then expects exactly one log line under the empty tag: the one
 * IconAddCallbackReceiver writes.
 */
package com.pritaren.app.widget

import com.pritaren.app.utils.DeskUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J77: the launcher's callback for the pinned "登录" shortcut reaches IconAddCallbackReceiver. */
@RunWith(DeviceRunner::class)
@DeviceSetup
class IconAddCallbackReceiverTest {
    private val session = Session()

    @After
    fun close() = session.close()

    @Test
    fun answersTheShortcutAddedCallback() {
        DeskUtil.addShortcut(session.app)
        session.settle()
        assertEquals(listOf("！！！！！！！！！！"), ShadowLog.getLogsForTag("").map { it.msg })
    }
}
