/*
 * Part of the device stand-in: the phone's host part while the app runs. It starts the launcher activity from the
 * manifest, follows the activities and services the app starts (a back stack, with results and launch modes),
 * finishes what the app finishes, lets the main looper run, and carries out the script's commands (Commands).
 */
package standin.device

import android.app.Activity
import android.app.Application
import android.app.IntentService
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.io.PrintStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import standin.server.Backend

class Session(val out: PrintStream = System.out) {
    val app: Application = RuntimeEnvironment.getApplication()
    val backend: Backend? get() = Host.backend
    /** The back stack, bottom first. */
    val stack = ArrayList<Entry>()
    private val services = LinkedHashMap<String, ServiceController<out Service>>()
    private var startId = 0
    private var toasts = ShadowToast.shownToastCount()
    /** Whether an activity of the app has started (else the first command that needs a screen starts the launcher). */
    var launched = false
        private set
    /** Set when the app ended its own process (System.exit); the script stops there. */
    var ended = false
        private set

    inner class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int,
                      val caller: Entry?) {
        val activity: Activity get() = controller.get()
        val name: String get() = activity.javaClass.simpleName
        var resumed = false
        var stopped = false
        fun pause() { if (resumed) { controller.pause(); resumed = false } }
        fun stop() { pause(); if (!stopped) { controller.stop(); stopped = true } }
        fun resume() {
            if (stopped) { controller.restart(); stopped = false }
            if (!resumed) { controller.resume(); controller.windowFocusChanged(true); resumed = true }
        }
    }

    init {
        ExitGuard.install()
        try {
            val key = AppStore.key("Global.domain_name")
            if (key != Host.domainKey) {
                out.println("device: Global.domain_name is \"$key\", not \"${Host.domainKey}\": storing the setting again")
                AppStore.put(app, key, backend?.address ?: "")
            }
        } catch (e: Throwable) {
            // Global is not in the build yet.
        }
        Web.reset()
        WidgetHost.reset()
        Jobs.reset()
        Permissions.reset()
        WeChatApp.reset()
        // what an earlier test fed the SDK stand-ins (their static fields outlive a test class in the shared sandbox)
        cn.jiguang.verifysdk.api.JVerificationInterface.feedToken(null)
        com.tencent.map.geolocation.TencentLocationManager.fedLocation = null
        com.huawei.hms.hmsscankit.ScanUtil.feed(null)
        com.baidu.idl.face.platform.ui.FaceLivenessActivity.feed(null)
        com.baidu.ocr.ui.camera.CameraActivity.feedPhoto(null)
        com.baidu.ocr.sdk.OCR.feedIdCard(null, null, null, null)
        com.baidu.ocr.sdk.OCR.feedBankCard(null)
        Sensors.install(app)
        Media.install()
        settle()
    }

    /** The foreground activity. */
    val top: Activity? get() = stack.lastOrNull()?.activity

    /** Runs script lines; [skipStores] leading `store` lines were already set before the app started. */
    fun runScript(lines: List<String>, skipStores: Boolean = false) {
        var skipping = skipStores
        for (line in lines) {
            if (skipping && Script.words(line).firstOrNull() == "store") continue
            skipping = false
            if (ended) {
                out.println("device: the app's process has ended; not run: ${line.trim()}")
                continue
            }
            run(line)
        }
    }

    /** Runs one command line, then lets the app settle. */
    fun run(line: String) {
        val words = Script.words(line)
        if (words.isEmpty() || line.trim().startsWith("#")) return
        out.println("> ${line.trim()}")
        val name = words[0]
        val handler = Commands.table[name]
            ?: throw IllegalArgumentException("unknown command '$name'; known: ${Commands.table.keys.joinToString(" ")}")
        try {
            if (!launched && name !in Commands.beforeLaunch) launch()
            handler(this, Commands.Args(words.drop(1), line.trim().substring(name.length).trim()))
            settle()
            Web.printNew(this)
        } catch (e: Throwable) {
            val exit = generateSequence(e) { it.cause }.firstOrNull { it.javaClass.name == ExitGuard.AppExit::class.java.name }
            if (exit != null) {
                out.println("device: ${exit.message}")
                ended = true
                return
            }
            out.println("device: '${line.trim()}' failed: $e")
            throw e
        }
    }

    /** Starts the launcher activity of the manifest (MAIN/LAUNCHER), as the phone's launcher does. */
    fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest has no MAIN/LAUNCHER activity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        out.println("device: launcher starts ${intent.component?.className}")
        start(intent, -1)
        settle()
    }

    /** Lets the main looper run what is due now, and follows what the app started or finished. */
    fun settle() {
        for (round in 0 until 100) {
            idle()
            if (!(followActivities() or followServices() or followBroadcasts() or reap() or Permissions.answer(this))) break
        }
        printToasts()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [seconds] of real time pass, the main looper running along with it. */
    fun wait(seconds: Double) {
        var last = System.nanoTime()
        val end = last + (seconds * 1e9).toLong()
        while (last < end) {
            Thread.sleep(20)
            val now = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last))
            last = now
            settle()
        }
    }

    /** Lets time pass (at most [seconds], the main looper running) until [done]. */
    fun waitFor(seconds: Double = 3.0, done: () -> Boolean) {
        var left = seconds
        while (!done() && left > 0) { wait(0.2); left -= 0.2 }
    }

    private fun printToasts() {
        val n = ShadowToast.shownToastCount()
        if (n > toasts) out.println("device: toast " + "\"${ShadowToast.getTextOfLatestToast()}\"")
        toasts = n
    }

    // ---- activities

    private fun followActivities(): Boolean {
        val sa = shadowOf(app)
        val started = generateSequence { sa.nextStartedActivityForResult }.toList().asReversed()
        sa.clearNextStartedActivities()
        for (s in started) start(s.intent, s.requestCode)
        return started.isNotEmpty()
    }

    /**
     * Starts the activities a PendingIntent (a widget's, a notification's) just started: from outside the app, so
     * never for a result (Robolectric records the send's code as a request code).
     */
    fun followPendingIntentStarts() {
        val sa = shadowOf(app)
        val started = generateSequence { sa.nextStartedActivityForResult }.toList().asReversed()
        sa.clearNextStartedActivities()
        for (s in started) start(s.intent, -1)
    }

    val applicationId: String? by lazy {
        try {
            Class.forName(app.packageName + ".BuildConfig", true, app.classLoader).getField("APPLICATION_ID").get(null) as String
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    private fun resolve(intent: Intent): ActivityInfo? {
        val pm = app.packageManager
        intent.component?.let { c ->
            // On the phone the app's package is its applicationId (BuildConfig.APPLICATION_ID), which code names too.
            if (c.packageName != app.packageName && c.packageName != applicationId) return null
            return try { pm.getActivityInfo(ComponentName(app.packageName, c.className), 0) } catch (e: PackageManager.NameNotFoundException) { null }
        }
        return pm.queryIntentActivities(Intent(intent).setPackage(app.packageName), 0).firstOrNull()?.activityInfo
    }

    /** Starts the activity [intent] names, as the system would. */
    fun start(intent: Intent, requestCode: Int) {
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") return // the system's dialog (Permissions)
        if (WeChatApp.receives(this, intent)) return
        val info = resolve(intent)
        if (info == null) {
            out.println("device: no activity of the app takes $intent (another app would)")
            return
        }
        val cls = Class.forName(info.name, false, app.classLoader).asSubclass(Activity::class.java)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            stack.forEach { it.activity.finish() }
            reap()
        }
        val at = stack.indexOfLast { it.activity.javaClass == cls }
        val singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        if (at >= 0 && (singleTask || flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            stack.drop(at + 1).forEach { it.activity.finish() }
            if (singleTask || singleTop) {
                reap()
                newIntent(stack[at], intent)
                return
            }
            stack[at].activity.finish()
            reap()
        } else if (at >= 0 && at == stack.lastIndex && singleTop) {
            newIntent(stack[at], intent)
            return
        }
        launched = true
        val caller = stack.lastOrNull()
        caller?.pause()
        val controller = Robolectric.buildActivity(cls, Intent(intent).setComponent(ComponentName(app.packageName, info.name)))
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty())
        val e = Entry(controller, intent, requestCode, caller)
        stack += e
        out.println("device: activity ${e.name} starts" + if (requestCode >= 0) " (for result $requestCode)" else "")
        controller.create()
        if (!e.activity.isFinishing) {
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true)
            e.resumed = true
        }
        if (!e.activity.isFinishing) caller?.stop()
    }

    private fun newIntent(e: Entry, intent: Intent) {
        out.println("device: activity ${e.name} gets a new intent")
        e.pause()
        e.controller.newIntent(intent)
        e.resume()
    }

    /** Takes the finished activities off the stack: result to the caller, the next one resumed, then destroyed. */
    private fun reap(): Boolean {
        val done = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
        if (done.isEmpty()) return false
        val topWasDone = stack.last() in done
        stack.removeAll(done)
        done.forEach { it.pause() }
        for (e in done) {
            val caller = e.caller
            if (e.requestCode < 0 || caller == null || caller !in stack) continue
            val sa = shadowOf(e.activity)
            shadowOf(caller.activity).internalCallDispatchActivityResult(null, e.requestCode, sa.resultCode, sa.resultIntent)
        }
        if (topWasDone) stack.lastOrNull()?.resume()
        for (e in done) {
            e.stop()
            if (!e.activity.isDestroyed) e.controller.destroy()
            out.println("device: activity ${e.name} finished")
        }
        if (stack.isEmpty()) out.println("device: no activity left (the app is in the background)")
        return true
    }

    // ---- broadcasts

    private var broadcastsSeen = 0

    /**
     * Delivers the explicit broadcasts (a component named) to the app's manifest receivers that Robolectric leaves
     * undelivered (a receiver it has not registered; one it has registered gets the broadcast that names its class,
     * whatever its filter, as on a phone): a new receiver instance, onReceive on the main thread.
     */
    private fun followBroadcasts(): Boolean {
        val sent = shadowOf(app).broadcastIntents
        if (sent.size < broadcastsSeen) broadcastsSeen = 0
        // a background thread of the app may send one while we copy: copy again
        val new = generateSequence { runCatching { sent.subList(broadcastsSeen, sent.size).toList() }.getOrNull() }.first()
        broadcastsSeen += new.size
        var any = false
        for (intent in new) {
            val c = intent.component ?: continue
            if (c.packageName != app.packageName) continue
            val delivered = shadowOf(app).registeredReceivers.any { it.broadcastReceiver.javaClass.name == c.className }
            if (delivered) continue
            try {
                app.packageManager.getReceiverInfo(c, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            val receiver = try {
                Class.forName(c.className, true, app.classLoader).getDeclaredConstructor().newInstance() as BroadcastReceiver
            } catch (e: ClassNotFoundException) {
                out.println("device: receiver ${c.className} is not in the build")
                continue
            }
            out.println("device: broadcast to ${c.className.substringAfterLast('.')}" + (intent.action?.let { " ($it)" } ?: ""))
            receiver.pendingResult = pendingResult()
            receiver.onReceive(app, Intent(intent))
            any = true
        }
        return any
    }

    /** A PendingResult for a receiver the device calls itself (so that goAsync works), made as Robolectric makes it. */
    private fun pendingResult(): BroadcastReceiver.PendingResult? = try {
        val m = Class.forName("org.robolectric.shadows.ShadowBroadcastPendingResult")
            .getDeclaredMethod("create", Integer.TYPE, String::class.java, android.os.Bundle::class.java, java.lang.Boolean.TYPE)
        m.isAccessible = true
        m.invoke(null, 0, null, null, false) as BroadcastReceiver.PendingResult
    } catch (e: ReflectiveOperationException) {
        null
    }

    // ---- services

    private fun followServices(): Boolean {
        val sa = shadowOf(app)
        var any = false
        while (true) {
            val intent = sa.nextStartedService ?: break
            any = true
            val name = serviceName(intent) ?: continue
            try {
                val c = services[name] ?: Robolectric.buildService(
                    Class.forName(name, false, app.classLoader).asSubclass(Service::class.java), intent).create()
                        .also { services[name] = it; out.println("device: service ${it.get().javaClass.simpleName} starts") }
                c.withIntent(intent).startCommand(0, ++startId)
            } catch (x: ClassNotFoundException) {
                out.println("device: service $name is not in the build")
            }
        }
        while (true) {
            val intent = sa.nextStoppedService ?: break
            val name = serviceName(intent) ?: continue
            services.remove(name)?.let { any = true; stopService(it) }
        }
        for ((name, c) in services.entries.toList()) {
            if (shadowOf(c.get()).isStoppedBySelf) { services.remove(name); stopService(c); any = true }
        }
        return any
    }

    /** Waits (the main looper running with real time, at most [seconds]) until the started IntentServices are done. */
    fun awaitServices(seconds: Double) {
        fun busy() = services.values.any { it.get() is IntentService && !shadowOf(it.get()).isStoppedBySelf }
        if (!busy()) return
        Web.runMainUntil(seconds) { !busy() }
        settle()
        if (busy()) out.println("device: still at work after ${seconds.toInt()} s: " +
            services.values.filter { it.get() is IntentService }.joinToString(" ") { it.get().javaClass.simpleName })
    }

    private fun serviceName(intent: Intent): String? {
        intent.component?.let { return if (it.packageName == app.packageName) it.className else null }
        return app.packageManager.resolveService(Intent(intent).setPackage(app.packageName), 0)?.serviceInfo?.name
    }

    private fun stopService(c: ServiceController<out Service>) {
        c.destroy()
        out.println("device: service ${c.get().javaClass.simpleName} stopped")
    }

    // ---- what the user does

    /** The windows that show: the top activity's, then dialogs and popups. */
    fun windows(): List<Win> = Screen.windows { root -> stack.lastOrNull()?.takeIf { it.activity.window?.peekDecorView() === root }?.name }

    /** The screen as text: foreground activity, each window and its visible views. */
    fun screenText(): String {
        val sb = StringBuilder()
        sb.append("screen: ").append(stack.lastOrNull()?.name ?: "(no activity)")
        if (stack.size > 1) sb.append("   (stack: ").append(stack.joinToString(" > ") { it.name }).append(")")
        sb.append('\n')
        for (w in windows()) {
            sb.append("  -- ").append(w.kind).append(' ').append(w.name).append('\n')
            Screen.lines(w.root, "    ").forEach { sb.append(it).append('\n') }
        }
        return sb.toString()
    }

    /**
     * The view [what] names: an id name, else its class's simple name, or a text when [quoted]; [index] picks among
     * several (1 = first).
     */
    fun view(what: String, quoted: Boolean, index: Int = 1): View {
        val found = Screen.find(windows(), what, quoted).ifEmpty {
            if (quoted) emptyList()
            else windows().asReversed().flatMap { Screen.views(it.root) }.filter { it.javaClass.simpleName == what }
        }
        require(found.isNotEmpty()) { "no view ${if (quoted) "\"$what\"" else what} shows" }
        require(index in 1..found.size) { "only ${found.size} views match $what" }
        return found[index - 1]
    }

    /**
     * A tap on [v]: a touch down and up at its middle, sent to its window as the screen would. A window that another
     * thread made (a dialog shown by the JavaBridge thread) gets the touch on that thread, as on a phone, and what the
     * touch posted there (the click) has run when the tap ends.
     */
    fun tap(v: View) {
        val looper = v.handler?.looper
        if (looper == null || looper == Looper.getMainLooper()) return touch(v)
        val handler = android.os.Handler(looper)
        for (step in listOf({ touch(v) }, {})) {
            val done = java.util.concurrent.CountDownLatch(1)
            handler.post { try { step() } finally { done.countDown() } }
            Web.runMainUntil(5.0) { done.count == 0L }
        }
    }

    private fun touch(v: View) {
        val r = android.graphics.Rect()
        if (v.isAttachedToWindow && v.getGlobalVisibleRect(r) && !r.isEmpty) {
            // A phone has drawn the frames before the finger lands: drawing runs computeScroll, so a
            // scroll the app started has settled (a scroll view whose scroller never finishes takes
            // every touch as a drag).
            val root = v.rootView
            if (root.width > 0 && root.height > 0) {
                val picture = android.graphics.Picture()
                root.draw(picture.beginRecording(root.width, root.height))
                picture.endRecording()
            }
            val now = SystemClock.uptimeMillis()
            val x = r.exactCenterX()
            val y = r.exactCenterY()
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val ev = MotionEvent.obtain(now, now, action, x, y, 0)
                ev.source = InputDevice.SOURCE_TOUCHSCREEN
                v.rootView.dispatchTouchEvent(ev)
                ev.recycle()
            }
        } else {
            // Not laid out on the screen: click the view, or the nearest clickable one holding it.
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            out.println("device: (not on the screen: performClick)")
            (c ?: v).performClick()
        }
    }

    /** Types [text] into the edit field [v], replacing what it held. */
    fun type(v: View, text: String) {
        require(v is TextView) { "${Screen.describe(v)} takes no text" }
        v.requestFocus()
        v.text = text
        if (v is EditText) v.setSelection(v.text.length)
    }

    /** The back key, sent to the topmost window. */
    fun back() {
        val root = windows().lastOrNull()?.root
        if (root == null || !root.isAttachedToWindow) {
            top?.onBackPressed()
            return
        }
        val now = SystemClock.uptimeMillis()
        root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
    }

    /** Ends the app: activities and services destroyed (the backend stays for the next test). */
    fun close() {
        out.println("device: the app ends")
        // as a user waits for a screen to load before leaving it: the answers the app asked for land on live screens
        if (launched && !ended) backend?.let { b -> waitFor(5.0) { b.quietFor(300) } }
        stack.asReversed().forEach { if (!it.activity.isFinishing) it.activity.finish() }
        reap()
        services.values.forEach { it.destroy() }
        services.clear()
        Jobs.reset()
        WidgetHost.reset()
        Web.reset()
    }
}
