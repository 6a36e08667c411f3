/*
 * Part of the device stand-in: the script's commands, name -> handler. A job that needs the device to feed the app
 * something more adds its command here.
 */
package standin.device

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.util.Base64
import java.io.File

object Commands {
    /** A command's words after its name ([words], quotes removed) and the same text as written ([rest]). */
    class Args(val words: List<String>, val rest: String) {
        operator fun get(i: Int): String = words.getOrNull(i) ?: throw IllegalArgumentException("missing argument ${i + 1}")
    }

    /**
     * Commands that may come before any activity of the app runs (an intent then starts the app cold, as from a
     * notification); any other command starts the launcher activity first.
     */
    val beforeLaunch = mutableSetOf("store", "launch", "intent", "broadcast",
        "scan", "location", "photo", "ocr", "onekey", "widget", "wtap", "jobs", "wechat", "permissions")

    val table = linkedMapOf<String, (Session, Args) -> Unit>(
        // The screen: foreground activity, dialogs and popups, each visible view.
        "screen" to { s, _ -> s.out.print(s.screenText()) },
        // tap ID [N] | tap "text" [N]: touch the view (the N-th that matches).
        "tap" to { s, a ->
            val quoted = a.rest.startsWith("\"")
            val v = s.view(a[0], quoted, a.words.getOrNull(1)?.toInt() ?: 1)
            s.out.println("device: tap ${Screen.describe(v)}")
            s.tap(v)
        },
        // type ID text...: the edit field's text becomes the rest of the line.
        "type" to { s, a ->
            val text = a.rest.substringAfter(a[0]).trim().removeSurrounding("\"")
            s.type(s.view(a[0], false), text)
        },
        // key [ACTION|enter]: the keyboard's action key on the focused field (see Keyboard).
        "key" to { s, a -> Keyboard.press(s, a.words.getOrNull(0)) },
        "back" to { s, _ -> s.back() },
        // wait SECONDS: real time passes, the main looper runs along.
        "wait" to { s, a -> s.wait(a[0].toDouble()) },
        // shot FILE.png: a picture of the screen.
        "shot" to { s, a ->
            val f = File(a[0])
            Screen.shot(s.windows(), f)
            s.out.println("device: picture ${f.path}")
        },
        // intent ACTION [DATA] [key[:bool|int|long|float]=value...] [class=.activity.X]: another app or a notification
        // opens the app; with class= that component is started the way a notification's PendingIntent starts it.
        "intent" to { s, a ->
            val i = intent(s, a)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (i.component != null) {
                PendingIntent.getActivity(s.app, 0, i, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT).send()
                s.followPendingIntentStarts()
            } else {
                s.start(i, -1)
            }
        },
        // broadcast ACTION [key=value...] [class=.receiver.X]
        "broadcast" to { s, a -> s.app.sendBroadcast(intent(s, a)) },
        // wechat install | auth CODE [STATE] | deny [STATE] | share ERRCODE | pay ERRCODE: the WeChat app (see WeChatApp).
        "wechat" to { s, a -> WeChatApp.command(s, a) },
        // store [bool|int|float] KEY VALUE: a value in the app's key-value store (KEY or Global.NAME).
        "store" to { s, a ->
            val (key, value) = AppStore.store(s.app, a.rest)
            s.out.println("device: stored $key = $value")
        },
        // launch: the launcher activity starts (done by itself when a command needs a screen and none runs yet).
        "launch" to { s, _ -> s.launch() },

        // ---- the web page's side (see Web)
        // js NAME.method(args): the page's script calls the app's JavaScript interface NAME.
        "js" to { s, a -> Web.js(s, a.rest) },
        // bridge HANDLER [DATA]: the page's JsBridge calls the app's handler HANDLER with DATA (the rest of the line).
        "bridge" to { s, a ->
            val data = a.rest.substringAfter(a[0]).trim().takeIf { it.isNotEmpty() }
            Web.bridge(s, a[0], data?.let { if (it.length >= 2 && it.startsWith("\"") && it.endsWith("\"")) it.substring(1, it.length - 1) else it })
        },

        // ---- what the phone's hardware feeds the app (kept until fed again, unless said otherwise)
        // scan [TEXT]: the code in front of the camera (no TEXT: none).
        "scan" to { s, a ->
            val text = a.rest.takeIf { it.isNotEmpty() }?.let { if (a.words.size == 1) a.words[0] else it }
            com.huawei.hms.hmsscankit.ScanUtil.feed(text)
            s.out.println("device: the camera sees " + (text?.let { "the code \"$it\"" } ?: "no code"))
        },
        // location LAT LNG: where the phone is.
        "location" to { s, a ->
            com.tencent.map.geolocation.TencentLocationManager.feed(a[0].toDouble(), a[1].toDouble())
            s.out.println("device: the phone is at ${a[0]}, ${a[1]}")
        },
        // photo FILE: the picture the camera takes or the gallery gives (the next pick, the card camera, the face check).
        "photo" to { s, a ->
            val f = file(a[0])
            require(f.isFile) { "no file ${a[0]}" }
            com.dmcbig.mediapicker.PickerActivity.feed(f.absolutePath)
            com.yanzhenjie.album.Album.feed(f.absolutePath)
            com.baidu.ocr.ui.camera.CameraActivity.feedPhoto(f)
            com.baidu.idl.face.platform.ui.FaceLivenessActivity.feed(Base64.encodeToString(f.readBytes(), Base64.NO_WRAP))
            s.out.println("device: the camera and the gallery give ${f.path}")
        },
        // ocr idcard NAME ID SIGNDATE EXPIRY | ocr bankcard NUMBER: what the card in the photo reads.
        "ocr" to { s, a ->
            when (a[0]) {
                "idcard" -> com.baidu.ocr.sdk.OCR.feedIdCard(a[1], a[2], a[3], a[4])
                "bankcard" -> com.baidu.ocr.sdk.OCR.feedBankCard(a[1])
                else -> throw IllegalArgumentException("ocr idcard NAME ID SIGNDATE EXPIRY | ocr bankcard NUMBER")
            }
            s.out.println("device: the card reads ${a.words.drop(1).joinToString(" ")}")
        },
        // onekey [TOKEN]: the carrier's one-click sign-in token for this phone's number (no TOKEN: none).
        "onekey" to { s, a ->
            cn.jiguang.verifysdk.api.JVerificationInterface.feedToken(a.words.getOrNull(0))
            s.out.println("device: one-click sign-in " + (a.words.getOrNull(0)?.let { "token $it" } ?: "unavailable"))
        },
        // shake: the phone is shaken.
        "shake" to { s, _ -> Sensors.shake(s) },
        // screenshot: the user takes a screenshot; the system puts it in the media store (see ImageStore).
        "screenshot" to { s, _ -> ImageStore.screenshot(s) },
        // permissions allow|deny [PERMISSION...]: how the user answers the system's permission dialogs (default deny).
        "permissions" to { s, a -> Permissions.set(s, a.words) },

        // ---- the launcher and the system (see Widgets, Jobs)
        // widget [CLASS]: the launcher places a widget of the AppWidgetProvider CLASS and prints it; no CLASS:
        // prints the placed widgets.
        "widget" to { s, a -> if (a.words.isEmpty()) WidgetHost.printAll(s) else WidgetHost.place(s, a[0]) },
        // wtap CLASS ID [N] | wtap CLASS "text" [N]: a touch on a widget's view.
        "wtap" to { s, a ->
            val quoted = a.rest.substringAfter(a[0]).trim().startsWith("\"")
            WidgetHost.tap(s, a[0], a[1], quoted, a.words.getOrNull(2)?.toInt() ?: 1)
        },
        // jobs: the system runs the scheduled JobScheduler work now.
        "jobs" to { s, _ -> Jobs.run(s) },
    )

    /** A file named in the script: as given, else beside the script. */
    private fun file(name: String): File {
        val f = File(name)
        if (f.isAbsolute || f.exists()) return f
        val script = System.getProperty("device.script")?.let { File(it).absoluteFile.parentFile }
        return script?.let { File(it, name) }?.takeIf { it.exists() } ?: f
    }

    private fun intent(s: Session, a: Args): Intent {
        val i = Intent(a[0])
        for (w in a.words.drop(1)) {
            val eq = w.indexOf('=')
            val typed = Regex("^([^=:]+):(bool|int|long|float)=(.*)").find(w)?.destructured
            if (typed != null) {
                val (key, type, value) = typed
                when (type) {
                    "bool" -> i.putExtra(key, value.toBoolean())
                    "int" -> i.putExtra(key, value.toInt())
                    "long" -> i.putExtra(key, value.toLong())
                    else -> i.putExtra(key, value.toFloat())
                }
            } else if (eq > 0 && !w.matches(Regex("^[A-Za-z][A-Za-z0-9+.-]*:.*"))) {
                val key = w.substring(0, eq)
                val value = w.substring(eq + 1)
                if (key == "class") i.component = ComponentName(s.app.packageName, if (value.startsWith(".")) s.app.packageName + value else value)
                else i.putExtra(key, value)
            } else {
                i.data = Uri.parse(w)
            }
        }
        return i
    }
}
