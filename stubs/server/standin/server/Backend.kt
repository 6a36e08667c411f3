/*
 * The backend stand-in: the app's servers can't be had, so this plays them on 127.0.0.1.
 * Each HTTP request is answered with the file <data folder>/<request path>.json (query left out), HTTP 404 where
 * there is none; a request whose body names a bdPathId or sid (the ERP service's one path told apart by the body) takes
 * <request path>/<that value>.json when there is one. Each request is printed (method, path, token headers, body) and
 * kept in [requests] for tests (with the device headers too).
 * The app's socket (<socket address>/mysocket/<token>) is served by a Java-WebSocket server on a second port; the
 * HTTP port hands a WebSocket upgrade on to it too, so one address serves both.
 */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

class Backend(data: File?, port: Int = 0, socketPort: Int = 0) : Closeable {

    /** The folder of answers; may change between tests while the address stays. */
    @Volatile
    var data: File? = data

    /** One request as the backend saw it. */
    class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>,
                  val body: String, val status: Int) {
        override fun toString() = "$method $path -> $status"
    }

    val requests = CopyOnWriteArrayList<Request>()
    /** Requests being answered now, and when the last one came or was answered (System.nanoTime). */
    private val answering = AtomicInteger()
    @Volatile private var lastSeen = System.nanoTime()

    /** Whether no request is being answered and none came or was answered in the last [millis] ms. */
    fun quietFor(millis: Long) = answering.get() == 0 && System.nanoTime() - lastSeen > millis * 1_000_000
    /** Text frames the app sent over its socket. */
    val socketMessages = CopyOnWriteArrayList<String>()
    /** The paths the app opened its sockets at, in order. */
    val socketOpens = CopyOnWriteArrayList<String>()

    private val loopback = InetAddress.getLoopbackAddress()
    private val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
    private val front = ServerSocket(port, 50, loopback)
    private val socket = SocketServer(InetSocketAddress(loopback, socketPort))

    /** The port the app is pointed at (HTTP, and the socket through an upgrade). */
    val port: Int get() = front.localPort
    /** The address to store as the app's server setting. */
    val address: String get() = "http://127.0.0.1:$port"
    /** The socket server's own port and address. */
    val socketPort: Int get() = socket.port
    val socketAddress: String get() = "ws://127.0.0.1:$socketPort"

    init {
        http.createContext("/") { handle(it) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-http").apply { isDaemon = true } }
        http.start()
        socket.isReuseAddr = true
        socket.start()
        socket.started.await(10, TimeUnit.SECONDS)
        thread(isDaemon = true, name = "backend-front") {
            while (!front.isClosed) {
                val client = try { front.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "backend-conn") { route(client) }
            }
        }
        log("listening on $address (socket $socketAddress), data ${data?.path ?: "(none)"}" +
                if (data != null && !data.isDirectory) " (no such folder)" else "")
    }

    /** Sends a text frame to every open socket of the app. */
    fun socketSend(text: String) {
        log("WS -> $text")
        socket.broadcast(text)
    }

    /** Closes every socket of the app from the server's side. */
    fun socketCloseAll() {
        log("WS close all")
        socket.connections.forEach { it.close() }
    }

    /** How many sockets the app holds open. */
    val socketConnections: Int get() = socket.connections.size

    /** The file that answers [path], or null. */
    fun fileFor(path: String): File? {
        val dir = data ?: return null
        val parts = path.split('/').filter { it.isNotEmpty() }
        if (parts.isEmpty() || parts.any { it == ".." || it == "." }) return null
        val f = File(dir, parts.joinToString("/") + ".json")
        return if (f.isFile) f else null
    }

    /** The variant file for a request whose body names a bdPathId or a sid, or null. */
    private fun variantFor(path: String, body: String): File? {
        val key = Regex("\"bdPathId\"\\s*:\\s*\"([\\w-]+)\"").find(body)
            ?: Regex("\"sid\"\\s*:\\s*\"([\\w-]+)\"").find(body) ?: return null
        return fileFor(path.trimEnd('/') + "/" + key.groupValues[1])
    }

    private fun handle(ex: HttpExchange) {
        answering.incrementAndGet()
        lastSeen = System.nanoTime()
        try {
            val path = ex.requestURI.path ?: "/"
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val headers = (TOKEN_HEADERS + DEVICE_HEADERS).mapNotNull { h -> ex.requestHeaders.getFirst(h)?.let { h to it } }.toMap()
            val answer = (variantFor(path, body) ?: fileFor(path))?.readBytes()
            val status = if (answer != null) 200 else 404
            requests += Request(ex.requestMethod, path, ex.requestURI.rawQuery, headers, body, status)
            log("HTTP ${ex.requestMethod} $path" + (ex.requestURI.rawQuery?.let { "?$it" } ?: "") +
                    headers.filterKeys { it in TOKEN_HEADERS }.entries.joinToString("") { " ${it.key}=${it.value}" } + " -> $status")
            if (body.isNotEmpty()) log("  body: $body")
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            if (answer != null) {
                ex.sendResponseHeaders(200, answer.size.toLong())
                ex.responseBody.write(answer)
            } else {
                ex.sendResponseHeaders(404, -1)
            }
        } catch (e: Exception) {
            log("HTTP error: $e")
        } finally {
            ex.close()
            lastSeen = System.nanoTime()
            answering.decrementAndGet()
        }
    }

    /** Reads the request head, then splices the connection to the socket server (upgrade) or the HTTP server. */
    private fun route(client: Socket) = client.use {
        val input = client.getInputStream()
        val head = ByteArrayOutputStream()
        var last = 0
        while (last != 0x0d0a0d0a && head.size() < 65536) {
            val b = input.read()
            if (b < 0) return@use
            head.write(b)
            last = (last shl 8) or b
        }
        val upgrade = Regex("(?im)^upgrade:\\s*websocket").containsMatchIn(head.toString("ISO-8859-1"))
        Socket(loopback, if (upgrade) socket.port else http.address.port).use { up ->
            up.getOutputStream().write(head.toByteArray())
            thread(isDaemon = true, name = "backend-pipe") {
                try { input.copyTo(up.getOutputStream()) } catch (e: IOException) { }
                try { up.shutdownOutput() } catch (e: IOException) { }
            }
            try { up.getInputStream().copyTo(client.getOutputStream()) } catch (e: IOException) { }
        }
    }

    override fun close() {
        try { front.close() } catch (e: IOException) { }
        http.stop(0)
        try { socket.stop(1000) } catch (e: InterruptedException) { }
    }

    private inner class SocketServer(address: InetSocketAddress) : WebSocketServer(address) {
        val started = CountDownLatch(1)
        override fun onStart() = started.countDown()
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            socketOpens += handshake.resourceDescriptor
            log("WS open ${handshake.resourceDescriptor}")
        }
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) = log("WS close $code $reason")
        override fun onMessage(conn: WebSocket, message: String) {
            socketMessages += message
            log("WS <- $message")
        }
        override fun onError(conn: WebSocket?, ex: Exception) = log("WS error $ex")
    }

    companion object {
        val TOKEN_HEADERS = listOf("MY-TOKEN", "Authorization", "token", "erp_token", "jettoken", "userno")
        /** Kept in [Request.headers] too, not printed. */
        val DEVICE_HEADERS = listOf("platform", "vender", "versionNum", "versionCode")

        fun log(line: String) = println("[backend] $line")

        /** Runs the stand-in alone: Backend DATA_DIR [PORT [SOCKET_PORT]]. */
        @JvmStatic
        fun main(args: Array<String>) {
            Backend(args.getOrNull(0)?.let { File(it) }, args.getOrNull(1)?.toInt() ?: 0, args.getOrNull(2)?.toInt() ?: 0)
            Thread.currentThread().join()
        }
    }
}
