/*
 * Part of the device stand-in: the web page's side of the app's web views. No page script runs here (see
 * DeviceWebView), so the script plays the page: `js NAME.method(args)` is a call the page's script makes to the
 * JavaScript interface the app added under NAME, made as the phone's web engine makes it (on its JavaBridge thread,
 * arguments converted from JavaScript values, method chosen by name and argument count); `bridge HANDLER [DATA]` is a
 * JsBridge message the page's bridge script sends to a handler the app registered. The device prints what the page
 * gets back: the return value, the bridge answer, and the scripts the app had the page run meanwhile.
 */
package standin.device

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.github.lzyzsd.jsbridge.BridgeWebView
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import org.json.JSONTokener
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

object Web {
    /** Longest script text printed (the rest is cut). */
    private const val SCRIPT_CLIP = 2000
    /** The longest a call from the page may take, while the main looper runs. */
    private const val CALL_TIMEOUT_SECONDS = 30.0
    /** How long a bridge call may take to answer (the main looper running along). */
    private const val BRIDGE_WAIT_SECONDS = 3.0

    /** The thread the phone's web engine calls JavaScript interfaces on (a looper thread, as on a phone). */
    private var bridgeThread: HandlerThread? = null
    private var bridgeCount = 0

    /**
     * The X5 web views that show in the topmost window that has any, the largest on the screen first (a page of a
     * pager that is scrolled off the screen shows nothing).
     */
    fun shownWebViews(s: Session): List<com.tencent.smtt.sdk.WebView> {
        fun area(v: View): Long {
            val r = android.graphics.Rect()
            return if (v.getGlobalVisibleRect(r)) r.width().toLong() * r.height() else 0L
        }
        for (w in s.windows().asReversed()) {
            val found = Screen.views(w.root).filterIsInstance<com.tencent.smtt.sdk.WebView>()
            if (found.isEmpty()) continue
            val onScreen = found.filter { area(it) > 0 }
            return if (onScreen.isNotEmpty()) onScreen.sortedByDescending { area(it) }
            else found.sortedByDescending { it.width.toLong() * it.height }
        }
        return emptyList()
    }

    /** The engine's view inside an X5 view (its only child, the system WebView). */
    private fun engine(x5: com.tencent.smtt.sdk.WebView): android.webkit.WebView =
        (x5 as ViewGroup).getChildAt(0) as android.webkit.WebView

    // ---- js NAME.method(args)

    fun js(s: Session, text: String) {
        val m = Regex("""^\s*([A-Za-z_$][\w$]*)\s*\.\s*([A-Za-z_$][\w$]*)\s*\((.*)\)\s*;?\s*$""", RegexOption.DOT_MATCHES_ALL)
            .find(text) ?: throw IllegalArgumentException("js NAME.method(args), e.g. js ydwf.getToken()")
        val (name, methodName, argText) = m.destructured
        val x5 = shownWebViews(s).firstOrNull()
        if (x5 == null) {
            s.out.println("device: no web page shows")
            return
        }
        val view = engine(x5)
        val from = DeviceWebView.logSize()
        val target = (shadowOf(view) as ShadowWebView).getJavascriptInterface(name)
        if (target == null) {
            s.out.println("$name is not defined")
            return
        }
        val args = Js.parseArgs(argText)
        val method = target.javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterTypes.size == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        }
        if (method == null) {
            s.out.println("Error: Method not found")
            return
        }
        val javaArgs = method.parameterTypes.mapIndexed { i, t -> Js.toJava(args[i], t) }.toTypedArray()
        val result = AtomicReference<Any?>()
        val error = AtomicReference<Throwable?>()
        val done = java.util.concurrent.CountDownLatch(1)
        bridgeHandler().post {
            try {
                result.set(method.invoke(target, *javaArgs))
            } catch (e: InvocationTargetException) {
                error.set(e.targetException)
            } catch (e: Throwable) {
                error.set(e)
            } finally {
                done.countDown()
            }
        }
        // the user answers a permission dialog the call shows while it waits
        runMainUntil(CALL_TIMEOUT_SECONDS) { Permissions.answer(s); done.count == 0L }
        if (done.count != 0L) {
            s.out.println("device: $name.$methodName has not returned after ${CALL_TIMEOUT_SECONDS.toInt()} s " +
                "(the JavaBridge thread still waits)")
        } else {
            val e = error.get()
            if (e != null && e.javaClass.name == ExitGuard.AppExit::class.java.name) throw e // the app ended its process
            s.settle()
            if (e != null) {
                s.out.println("Error: Java exception was raised during method invocation")
                s.out.println("device: (the app threw $e${e.stackTrace.firstOrNull()?.let { " at $it" } ?: ""})")
            } else {
                s.out.println(if (method.returnType == Void.TYPE) "undefined" else Js.literal(result.get()))
            }
        }
        printScripts(s, from, view)
    }

    private fun bridgeHandler(): Handler {
        val t = bridgeThread?.takeIf { it.isAlive } ?: HandlerThread("JavaBridge").also { it.start(); bridgeThread = it }
        return Handler(t.looper)
    }

    /** Lets the main looper run along with real time until [done] (or [seconds] pass). */
    fun runMainUntil(seconds: Double, done: () -> Boolean) {
        val main = shadowOf(Looper.getMainLooper())
        var last = System.nanoTime()
        val end = last + (seconds * 1e9).toLong()
        while (!done() && last < end) {
            main.idle()
            if (done()) break
            Thread.sleep(5)
            val now = System.nanoTime()
            main.idleFor(Duration.ofNanos(now - last))
            last = now
        }
    }

    // ---- bridge HANDLER [DATA]

    fun bridge(s: Session, handler: String, data: String?) {
        val x5 = shownWebViews(s).firstOrNull { it is BridgeWebView } as BridgeWebView?
        if (x5 == null) {
            s.out.println("device: no bridge web page shows")
            return
        }
        if (!registered(x5, handler)) s.out.println("device: the app registered no bridge handler $handler on this page")
        val view = engine(x5)
        val callbackId = "dev_${++bridgeCount}"
        val message = JSONObject().put("handlerName", handler).put("callbackId", callbackId)
        if (data != null) message.put("data", data)
        val from = DeviceWebView.logSize()
        x5.handleMessageFromPage(message.toString())
        s.settle()
        fun answer() = DeviceWebView.log().drop(from).filter { it.view === view }.mapNotNull { bridgeMessage(it.text) }
            .firstOrNull { it.optString("responseId") == callbackId }
        if (answer() == null && registered(x5, handler)) runMainUntil(BRIDGE_WAIT_SECONDS) { answer() != null }
        s.settle()
        val a = answer()
        if (a == null) s.out.println("device: no answer to $callbackId within ${BRIDGE_WAIT_SECONDS.toInt()} s")
        else s.out.println("responseData: " + if (a.has("responseData")) Js.literal(a.opt("responseData")) else "undefined")
        printScripts(s, from, view)
    }

    /** Whether the app registered [handler] on [view] (the bridge keeps them by name). */
    private fun registered(view: BridgeWebView, handler: String): Boolean = try {
        val f = BridgeWebView::class.java.getDeclaredField("messageHandlers")
        f.isAccessible = true
        (f.get(view) as Map<*, *>).containsKey(handler)
    } catch (e: NoSuchFieldException) {
        true
    }

    /** The message a script hands the page's bridge (WebViewJavascriptBridge._handleMessageFromNative("...")), if it is one. */
    private fun bridgeMessage(script: String): JSONObject? {
        val start = script.indexOf("_handleMessageFromNative(")
        if (start < 0) return null
        return try {
            val arg = script.substring(start + "_handleMessageFromNative(".length).substringBeforeLast(")")
            JSONObject(JSONTokener(arg).nextValue() as String)
        } catch (e: Exception) {
            null
        }
    }

    // ---- the scripts the app had pages run

    private var printed = 0

    fun reset() {
        DeviceWebView.clearLog()
        printed = 0
        bridgeThread?.quitSafely()
        bridgeThread = null
        bridgeCount = 0
    }

    /** Prints the scripts given to [view] since log entry [from] in full, and marks everything so far printed. */
    private fun printScripts(s: Session, from: Int, view: android.webkit.WebView) {
        val log = DeviceWebView.log()
        for (e in log.drop(from)) if (e.view === view) s.out.println("page runs: " + clip(e.text, SCRIPT_CLIP))
        for (e in log.drop(from)) if (e.view !== view) s.out.println("device: another page runs: " + clip(e.text, 160))
        printed = log.size
    }

    /** After each command: one line for each script a page was given since the last command. */
    fun printNew(s: Session) {
        val log = DeviceWebView.log()
        if (printed >= log.size) return
        for (e in log.subList(printed, log.size)) {
            val answer = bridgeMessage(e.text)?.takeIf { it.optString("responseId").startsWith("dev_") }
            if (answer != null) s.out.println("device: answer to ${answer.optString("responseId")}: responseData: " +
                if (answer.has("responseData")) Js.literal(answer.opt("responseData")) else "undefined")
            else s.out.println("device: page runs: " + clip(e.text, 160))
        }
        printed = log.size
    }

    private fun clip(t: String, n: Int): String = if (t.length > n) t.take(n - 3) + "..." else t
}

/** JavaScript values as the page writes them, and their conversion to Java as the web engine's bridge does it. */
object Js {
    object Undefined

    /** The comma-separated JavaScript literals of an argument list. */
    fun parseArgs(text: String): List<Any?> {
        val p = Parser(text)
        val out = ArrayList<Any?>()
        p.skip()
        if (p.end()) return out
        while (true) {
            out += p.value()
            p.skip()
            if (p.end()) break
            p.expect(',')
        }
        return out
    }

    private class Parser(val t: String) {
        var i = 0
        fun end() = i >= t.length
        fun skip() { while (i < t.length && t[i].isWhitespace()) i++ }
        fun expect(c: Char) {
            skip()
            require(i < t.length && t[i] == c) { "'$c' expected at ${i + 1} in: $t" }
            i++
        }

        fun value(): Any? {
            skip()
            require(i < t.length) { "a value expected at the end of: $t" }
            val c = t[i]
            return when {
                c == '"' || c == '\'' -> string(c)
                c == '[' -> {
                    i++
                    val list = ArrayList<Any?>()
                    skip()
                    if (t.getOrNull(i) == ']') { i++; return list }
                    while (true) {
                        list += value()
                        skip()
                        if (t.getOrNull(i) == ']') { i++; return list }
                        expect(',')
                    }
                    @Suppress("UNREACHABLE_CODE") list
                }
                c == '{' -> {
                    i++
                    val map = LinkedHashMap<String, Any?>()
                    skip()
                    if (t.getOrNull(i) == '}') { i++; return map }
                    while (true) {
                        skip()
                        val key = if (t[i] == '"' || t[i] == '\'') string(t[i]) else word()
                        expect(':')
                        map[key] = value()
                        skip()
                        if (t.getOrNull(i) == '}') { i++; return map }
                        expect(',')
                    }
                    @Suppress("UNREACHABLE_CODE") map
                }
                c == '-' || c == '+' || c == '.' || c.isDigit() -> {
                    val start = i
                    i++
                    while (i < t.length && (t[i].isLetterOrDigit() || t[i] == '.' || ((t[i] == '-' || t[i] == '+') && t[i - 1] in "eE"))) i++
                    val s = t.substring(start, i)
                    when {
                        s.startsWith("0x") || s.startsWith("0X") -> s.substring(2).toLong(16).toDouble()
                        else -> s.toDoubleOrNull() ?: throw IllegalArgumentException("not a number: $s")
                    }
                }
                else -> when (val w = word()) {
                    "true" -> true
                    "false" -> false
                    "null" -> null
                    "undefined" -> Undefined
                    "NaN" -> Double.NaN
                    "Infinity" -> Double.POSITIVE_INFINITY
                    else -> throw IllegalArgumentException("not a JavaScript literal: $w (strings go in quotes)")
                }
            }
        }

        fun word(): String {
            skip()
            val start = i
            while (i < t.length && (t[i].isLetterOrDigit() || t[i] == '_' || t[i] == '$')) i++
            require(i > start) { "a value expected at ${i + 1} in: $t" }
            return t.substring(start, i)
        }

        fun string(q: Char): String {
            i++
            val sb = StringBuilder()
            while (true) {
                require(i < t.length) { "unclosed string in: $t" }
                val c = t[i++]
                if (c == q) return sb.toString()
                if (c != '\\') { sb.append(c); continue }
                val e = t[i++]
                when (e) {
                    'n' -> sb.append('\n')
                    't' -> sb.append('\t')
                    'r' -> sb.append('\r')
                    'b' -> sb.append('\b')
                    'f' -> sb.append('\u000c')
                    '0' -> sb.append('\u0000')
                    'u' -> { sb.append(t.substring(i, i + 4).toInt(16).toChar()); i += 4 }
                    'x' -> { sb.append(t.substring(i, i + 2).toInt(16).toChar()); i += 2 }
                    else -> sb.append(e)
                }
            }
        }
    }

    /** JavaScript's text of a number (1 for 1.0, 1.5, NaN, Infinity). */
    fun numberText(d: Double): String = when {
        d.isNaN() -> "NaN"
        d.isInfinite() -> if (d > 0) "Infinity" else "-Infinity"
        d == Math.rint(d) && Math.abs(d) < 1e21 -> java.math.BigDecimal(d).toPlainString()
        else -> d.toString()
    }

    /**
     * [v] for a parameter of type [t], as the web engine's Java bridge converts it: to a String parameter a number
     * becomes its text (an integer in full, another number with 6 significant digits), a boolean "true"/"false",
     * undefined and an object or array "undefined", null null; to a number parameter a number is truncated, anything
     * else is 0; to a boolean only a boolean counts, anything else is false; to an array of primitives or strings an
     * array converts element by element (there a number to a string is null); to any other object type, null.
     */
    fun toJava(v: Any?, t: Class<*>, coerceToString: Boolean = true): Any? {
        val n = v as? Double
        val int = n != null && isInteger(n)
        return when {
            t == String::class.java -> when (v) {
                is String -> v
                is Double -> if (!coerceToString) null else if (int) n!!.toLong().toString() else gFormat(n!!)
                is Boolean -> if (coerceToString) v.toString() else null
                Undefined, is List<*>, is Map<*, *> -> if (coerceToString) "undefined" else null
                else -> null
            }
            t == java.lang.Boolean.TYPE -> v as? Boolean ?: false
            t == Integer.TYPE -> n?.let { toInt(it) } ?: 0
            t == java.lang.Long.TYPE -> n?.let { toLong(it) } ?: 0L
            t == java.lang.Short.TYPE -> n?.let { toInt(it).toShort() } ?: 0.toShort()
            t == java.lang.Byte.TYPE -> n?.let { toInt(it).toByte() } ?: 0.toByte()
            t == Character.TYPE -> if (int) n!!.toInt().toChar() else 0.toChar()
            t == java.lang.Double.TYPE -> n ?: 0.0
            t == java.lang.Float.TYPE -> n?.toFloat() ?: 0f
            t.isArray -> {
                val inner = t.componentType
                if (inner.isArray || !(inner.isPrimitive || inner == String::class.java)) return null
                val items: List<Any?> = when (v) {
                    is List<*> -> v
                    is Map<*, *> -> {
                        val len = (v["length"] as? Double)?.takeIf { it >= 0 && it <= Int.MAX_VALUE }?.toInt() ?: return null
                        (0 until len).map { v[it.toString()] }
                    }
                    else -> return null
                }
                val a = java.lang.reflect.Array.newInstance(inner, items.size)
                items.forEachIndexed { i, e -> java.lang.reflect.Array.set(a, i, toJava(e, inner, false)) }
                a
            }
            else -> null
        }
    }

    /** Whether the engine passes [d] as an integer (a whole number in the 32-bit range, not -0). */
    private fun isInteger(d: Double): Boolean =
        d == Math.rint(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE && !(d == 0.0 && 1 / d < 0)

    private fun toLong(d: Double): Long = if (d.isNaN()) 0 else d.toLong()

    private fun toInt(d: Double): Int = if (d.isNaN()) 0 else d.coerceIn(Int.MIN_VALUE.toDouble(), Int.MAX_VALUE.toDouble()).toInt()

    /** [d] as C's printf("%.6g") writes it (how the engine turns a non-integer number into a String argument). */
    fun gFormat(d: Double): String {
        if (d.isNaN()) return "nan"
        if (d.isInfinite()) return if (d > 0) "inf" else "-inf"
        if (d == 0.0) return if (1 / d < 0) "-0" else "0"
        val sci = String.format(java.util.Locale.ROOT, "%.5e", d)
        val exp = sci.substringAfter('e').toInt()
        fun strip(m: String) = if (m.contains('.')) m.trimEnd('0').trimEnd('.') else m
        return if (exp < -4 || exp >= 6) {
            strip(sci.substringBefore('e')) + "e" + (if (exp < 0) "-" else "+") + Math.abs(exp).toString().padStart(2, '0')
        } else {
            strip(java.math.BigDecimal(d).setScale(5 - exp, java.math.RoundingMode.HALF_EVEN).toPlainString())
        }
    }

    /** A Java return value as the page sees it, written as JavaScript. */
    fun literal(v: Any?): String = when (v) {
        null -> "null"
        is String -> quote(v)
        is Boolean -> v.toString()
        is Char -> quote(v.toString())
        is Number -> if (v is Double || v is Float) numberText(v.toDouble()) else v.toString()
        JSONObject.NULL -> "null"
        else -> "[object ${v.javaClass.simpleName}]"
    }

    /** [t] as a JavaScript string literal in double quotes. */
    fun quote(t: String): String {
        val sb = StringBuilder("\"")
        for (c in t) {
            when {
                c == '"' -> sb.append("\\\"")
                c == '\\' -> sb.append("\\\\")
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '\t' -> sb.append("\\t")
                c < ' ' -> sb.append(String.format("\\u%04x", c.code))
                else -> sb.append(c)
            }
        }
        return sb.append('"').toString()
    }
}
