/*
 * Part of the device stand-in: the script's commands, name -> handler. A job that needs the device to feed the app
 * something more adds its command here (planned: js, widget, jobs, scan, location, photo).
 */
package standin.device

import android.content.Intent
import android.net.Uri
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
    val beforeLaunch = mutableSetOf("store", "launch", "intent", "broadcast")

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
        "back" to { s, _ -> s.back() },
        // wait SECONDS: real time passes, the main looper runs along.
        "wait" to { s, a -> s.wait(a[0].toDouble()) },
        // shot FILE.png: a picture of the screen.
        "shot" to { s, a ->
            val f = File(a[0])
            Screen.shot(s.windows(), f)
            s.out.println("device: picture ${f.path}")
        },
        // intent ACTION [DATA] [key=value...]: another app or a notification opens the app.
        "intent" to { s, a ->
            val i = intent(a)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            s.start(i, -1)
        },
        // broadcast ACTION [key=value...]
        "broadcast" to { s, a -> s.app.sendBroadcast(intent(a)) },
        // store [bool|int|float] KEY VALUE: a value in the app's key-value store (KEY or Global.NAME).
        "store" to { s, a ->
            val (key, value) = AppStore.store(s.app, a.rest)
            s.out.println("device: stored $key = $value")
        },
        // launch: the launcher activity starts (done by itself when a command needs a screen and none runs yet).
        "launch" to { s, _ -> s.launch() },
    )

    private fun intent(a: Args): Intent {
        val i = Intent(a[0])
        for (w in a.words.drop(1)) {
            val eq = w.indexOf('=')
            if (eq > 0 && !w.matches(Regex("^[A-Za-z][A-Za-z0-9+.-]*:.*"))) i.putExtra(w.substring(0, eq), w.substring(eq + 1))
            else i.data = Uri.parse(w)
        }
        return i
    }
}
