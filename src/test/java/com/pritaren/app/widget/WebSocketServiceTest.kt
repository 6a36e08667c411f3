/*
 * Launches the logged-in app and watches the backend's socket counters. One connection opens on
 * the /mysocket/e1 path, and advancing the main looper by 10 s makes the app send the heartbeat
 * message. After the server closes the socket, exactly one new open follows within a few heartbeat
 * periods. Pushed schedule messages and a plain reply leave the socket open and the heartbeat
 * running. Without a stored sale code, launch opens no socket.
 */
package com.pritaren.app.widget

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.device.DeviceRunner
import standin.device.DeviceSetup
import standin.device.Session

/** J76: the logged-in app keeps a socket to the server: heartbeat, reconnect after a close, schedule messages. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 1", "Global.salecode S1"])
class WebSocketServiceTest {
    private val session = Session()

    @After
    fun close() = session.close()

    /** The heartbeat's 10 s pass on the main looper's clock. */
    private fun heartbeatPeriod() {
        // idleFor moves the main looper's clock ahead by 10 s and runs every task that comes due;
        // settle then lets the work those tasks started finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        session.settle()
    }

    @Test
    fun connectsBeatsReconnectsAndTakesScheduleMessages() {
        val backend = session.backend!!
        session.run("launch")
        session.waitFor(5.0) { backend.socketConnections == 1 }
        assertEquals(1, backend.socketConnections)
        assertEquals("/mysocket/e1", backend.socketOpens.last())
        // The open count before the close; after the reconnect there must be exactly one more.
        val opens = backend.socketOpens.size

        heartbeatPeriod()
        session.waitFor(2.0) { backend.socketMessages.isNotEmpty() }
        assertEquals(listOf("{\"type\":4}"), backend.socketMessages.toList())

        backend.socketCloseAll()
        session.waitFor(2.0) { backend.socketConnections == 0 }
        // Up to three heartbeat periods are allowed for the reconnect, and the loop stops at the
        // first period that brings one back.
        for (i in 0 until 3) {
            heartbeatPeriod()
            session.waitFor(2.0) { backend.socketConnections == 1 }
            if (backend.socketConnections == 1) break
        }
        assertEquals(1, backend.socketConnections)
        assertEquals(opens + 1, backend.socketOpens.size)

        // The schedule payloads are JSON strings nested inside the outer message field, so their
        // quotes must arrive as \" in the outer JSON; Kotlin needs \\\" to write that.
        val remind = "{\\\"popType\\\":\\\"remind\\\",\\\"title\\\":\\\"拜访\\\"}"
        val warn = "{\\\"popType\\\":\\\"knows_warn\\\",\\\"warnList\\\":[]}"
        backend.socketSend("{\"bizType\":\"personal_schedule\",\"message\":\"$remind\"}")
        backend.socketSend("{\"bizType\":\"personal_schedule\",\"message\":\"$warn\"}")
        backend.socketSend("success")
        session.wait(1.0)
        // Cleared so the next check sees only what is sent after the pushes, which should be the
        // heartbeat alone.
        backend.socketMessages.clear()
        heartbeatPeriod()
        session.waitFor(2.0) { backend.socketMessages.isNotEmpty() }
        assertEquals(1, backend.socketConnections)
        assertEquals(listOf("{\"type\":4}"), backend.socketMessages.toList())
    }

    @Test
    @DeviceSetup(data = "src/test/resources/widget/data", store = ["Global.globalToken t1", "Global.saletype 1"])
    fun withoutASaleCodeNoSocketIsOpened() {
        // Counted before launch, so an equal count afterwards means the launch opened no socket.
        val opens = session.backend!!.socketOpens.size
        session.run("launch")
        session.wait(2.0)
        assertEquals(opens, session.backend!!.socketOpens.size)
    }
}
