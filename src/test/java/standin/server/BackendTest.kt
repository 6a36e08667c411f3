package standin.server

import java.net.URI
import java.nio.file.Files
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The backend stand-in answers a request with its JSON file, 404 where there is none, and serves the socket. */
class BackendTest {
    @Test
    fun answersFromTheDataFolder() {
        val data = Files.createTempDirectory("backend").toFile()
        data.resolve("api/app").mkdirs()
        data.resolve("api/app/query.json").writeText("""{"code":200,"data":"Y"}""")
        Backend(data).use { backend ->
            val client = OkHttpClient()
            val ok = client.newCall(Request.Builder().url(backend.address + "/api/app/query?x=1")
                .header("MY-TOKEN", "t1").build()).execute()
            assertEquals(200, ok.code)
            assertEquals("application/json; charset=utf-8", ok.header("Content-Type"))
            assertEquals("""{"code":200,"data":"Y"}""", ok.body!!.string())
            val missing = client.newCall(Request.Builder().url(backend.address + "/api/app/none").build()).execute()
            assertEquals(404, missing.code)
            missing.close()
            assertEquals("t1", backend.requests[0].headers["MY-TOKEN"])
            assertEquals("/api/app/none", backend.requests[1].path)
        }
    }

    @Test
    fun servesTheSocketOnTheSameAddress() {
        Backend(null).use { backend ->
            val got = LinkedBlockingQueue<String>()
            val socket = object : WebSocketClient(URI(backend.address.replace("http:", "ws:") + "/mysocket/t1")) {
                override fun onOpen(handshake: ServerHandshake?) {}
                override fun onMessage(message: String) { got.add(message) }
                override fun onClose(code: Int, reason: String?, remote: Boolean) {}
                override fun onError(ex: Exception?) {}
            }
            assertTrue(socket.connectBlocking(5, TimeUnit.SECONDS))
            while (backend.socketConnections == 0) Thread.sleep(10)
            backend.socketSend("hello")
            assertEquals("hello", got.poll(5, TimeUnit.SECONDS))
            socket.send("""{"type":4}""")
            socket.closeBlocking()
            assertEquals(listOf("""{"type":4}"""), backend.socketMessages)
        }
    }
}
