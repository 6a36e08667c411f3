package com.pritaren.app.web

import android.webkit.WebView
import com.github.lzyzsd.jsbridge.BridgeWebView
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import standin.device.DeviceWebView
import standin.device.Host
import standin.device.Screen
import standin.device.Session

/**
 * A device session whose printout the tests read as well: what a page gets back from a call (`js`, `bridge`), the
 * scripts the app had the page run, the address of the page that shows.
 */
class WebPage {
    private val printed = ByteArrayOutputStream()
    val session = Session(PrintStream(Tee(printed, System.out), true, "UTF-8"))

    /** The backend stand-in's address, e.g. http://127.0.0.1:PORT. */
    val server: String get() = Host.backend!!.address

    /** Runs [line]; answers what the device printed for it. */
    fun run(line: String): String {
        val from = printed.size()
        session.run(line)
        val bytes = printed.toByteArray()
        return String(bytes, from, bytes.size - from, Charsets.UTF_8).let { it.substring(it.indexOf('\n') + 1) }
    }

    /** What the page gets back from `js CALL` (the line after the command: a value, undefined or an error). */
    fun js(call: String): String = run("js $call").lines().first { !it.startsWith("device:") && it.isNotBlank() }

    /** The scripts the app gave the pages so far, one a line. */
    fun scripts(): String = DeviceWebView.log().joinToString("\n") { it.text }

    /** The address of the largest web page that shows. */
    fun url(): String? = Screen.views(session.windows().first { it.dialog == null }.root)
        .filterIsInstance<BridgeWebView>().firstOrNull()?.url
        ?: Screen.views(session.windows().first().root).filterIsInstance<WebView>().firstOrNull()?.url

    fun top(): String = session.stack.lastOrNull()?.name ?: ""

    fun close() = session.close()

    private class Tee(val a: OutputStream, val b: OutputStream) : OutputStream() {
        override fun write(x: Int) { a.write(x); b.write(x) }
        override fun write(x: ByteArray, off: Int, len: Int) { a.write(x, off, len); b.write(x, off, len) }
        override fun flush() { a.flush(); b.flush() }
    }
}
