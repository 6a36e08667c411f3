/*
 * Part of the device stand-in: what the phone shows. The windows come from the window manager (the activity's, a
 * dialog's, a popup's), each visible view is described (id name, class, text, state), views are found by id name or
 * text, and the windows can be drawn into a PNG.
 */
package standin.device

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** One window on the screen. */
class Win(val root: View, val params: WindowManager.LayoutParams, val kind: String, val name: String, val dialog: Dialog?)

object Screen {
    /** The windows that show, bottom first. [ownerName] names an activity window by its decor view. */
    fun windows(ownerName: (View) -> String?): List<Win> {
        val wmg = WindowManagerGlobal.getInstance()
        val lock = field(wmg, "mLock")
        val (views, params) = synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            ArrayList(field(wmg, "mViews") as List<View>) to ArrayList(field(wmg, "mParams") as List<WindowManager.LayoutParams>)
        }
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val out = ArrayList<Win>()
        for ((i, root) in views.withIndex()) {
            if (root.visibility != View.VISIBLE) continue
            val p = params[i]
            val dialog = dialogs.firstOrNull { it.window?.peekDecorView() === root }
            if (dialog?.ownerActivity?.isDestroyed == true) continue // leaked: a phone takes it away with its activity
            val (kind, name) = when {
                dialog != null -> "dialog" to dialog.javaClass.let { it.simpleName.ifEmpty { it.name } }
                p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION -> "activity" to (ownerName(root) ?: continue)
                p.type in 1000..1999 -> "popup" to p.title.toString()
                else -> "window" to p.title.toString()
            }
            out += Win(root, p, kind, name, dialog)
        }
        return out
    }

    private fun field(o: Any, name: String): Any {
        val f = o.javaClass.getDeclaredField(name)
        f.isAccessible = true
        return f.get(o)
    }

    /** The id name of [v] ("android:x" for the framework's), or null. */
    fun idName(v: View): String? {
        val id = v.id
        if (id == View.NO_ID || id ushr 24 == 0) return null
        return try {
            val res = v.resources
            val e = res.getResourceEntryName(id)
            if (res.getResourcePackageName(id) == "android") "android:$e" else e
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private fun clip(s: CharSequence): String {
        val t = s.toString().replace("\n", "\\n")
        return "\"" + (if (t.length > 120) t.take(117) + "..." else t) + "\""
    }

    /** One line for [v], or null when it has nothing to tell (no id, text, or action). */
    fun describe(v: View, widget: Boolean = false): String? {
        val id = idName(v)
        val parts = ArrayList<String>()
        if (id != null) parts += "[$id]"
        parts += v.javaClass.simpleName.ifEmpty { v.javaClass.name }
        // The window's own frames (framework ids on layouts) tell nothing; the app's ids do.
        var told = id != null && !(id.startsWith("android:") && v is ViewGroup) || v.isClickable || v is Checkable
        if (v is TextView) {
            if (v.text.isNotEmpty() || v is EditText) { parts += clip(v.text); told = true }
            if (v.text.isEmpty() && !v.hint.isNullOrEmpty()) { parts += "hint=" + clip(v.hint); told = true }
        }
        if (v.contentDescription?.isNotEmpty() == true && v !is TextView) { parts += "desc=" + clip(v.contentDescription); told = true }
        if (v is WebView) { parts += "url=" + (v.url ?: ""); told = true }
        if (v is Checkable) parts += if (v.isChecked) "checked" else "unchecked"
        if (!v.isEnabled) parts += "disabled"
        if (v.isSelected) parts += "selected"
        if (v is EditText && v.isFocused) parts += "focused"
        if (widget) widgetParts(v, parts)
        if (v is ImageView && id == null && !v.isClickable && v.contentDescription.isNullOrEmpty()) return null
        return if (told) parts.joinToString(" ") else null
    }

    /** What a widget's view shows beyond text: its image, its progress, its rows, and whether a touch does anything. */
    private fun widgetParts(v: View, parts: MutableList<String>) {
        if (v is ImageView) {
            val res = try {
                ImageView::class.java.getDeclaredField("mResource").also { it.isAccessible = true }.getInt(v)
            } catch (e: ReflectiveOperationException) { 0 }
            if (res != 0) parts += "src=" + try { v.resources.getResourceEntryName(res) } catch (e: Resources.NotFoundException) { "#$res" }
            else if (v.drawable is android.graphics.drawable.BitmapDrawable) parts += "src=bitmap"
        }
        if (v is ProgressBar && !v.isIndeterminate) parts += "progress=${v.progress}/${v.max}"
        if (v is AdapterView<*>) {
            val n = v.adapter?.count ?: 0
            parts += "rows=$n" + if (v.childCount < n) " (${v.childCount} show)" else ""
        }
        if (v.hasOnClickListeners() || (v.parent as? AdapterView<*>)?.onItemClickListener != null) parts += "(tap)"
    }

    /** The lines of the views that show in [root], from its content on (the window's decor left out). */
    fun lines(root: View, indent: String = "  ", widget: Boolean = false): List<String> {
        val out = ArrayList<String>()
        val content = root.findViewById<View>(android.R.id.content)
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val line = describe(v, widget)
            if (line != null) out += indent + "  ".repeat(depth) + line
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), if (line != null) depth + 1 else depth)
        }
        if (content is ViewGroup) for (i in 0 until content.childCount) walk(content.getChildAt(i), 0) else walk(root, 0)
        return out
    }

    /** The views that show in [root] (with [all], hidden ones too), in drawing order. */
    fun views(root: View, all: Boolean = false): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!all && v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The views that match [what] (an id name, or "text" in quotes), topmost window first. */
    fun find(wins: List<Win>, what: String, quoted: Boolean): List<View> {
        val out = ArrayList<View>()
        for (w in wins.asReversed()) {
            val all = views(w.root)
            if (!quoted) {
                out += all.filter { idName(it) == what }
            } else {
                fun text(v: View) = (v as? TextView)?.text?.toString() ?: v.contentDescription?.toString()
                val exact = all.filter { text(it) == what }
                out += exact.ifEmpty { all.filter { text(it)?.contains(what) == true } }
            }
        }
        return out
    }

    /** Draws the windows (bottom first, each placed as the window manager would, dimming where asked) into a PNG. */
    fun shot(wins: List<Win>, file: File) {
        val dm = RuntimeEnvironment.getApplication().resources.displayMetrics
        val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (w in wins) {
            if (w.params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(Color.argb((w.params.dimAmount * 255).toInt(), 0, 0, 0))
            val frame = Rect()
            val gravity = if (w.params.gravity == 0) Gravity.TOP or Gravity.START else w.params.gravity
            Gravity.apply(gravity, w.root.width, w.root.height, Rect(0, 0, dm.widthPixels, dm.heightPixels),
                w.params.x, w.params.y, frame, w.root.layoutDirection)
            if (w.kind == "activity") frame.offsetTo(0, 0)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            w.root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
