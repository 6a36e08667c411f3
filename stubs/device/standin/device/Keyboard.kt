/*
 * Part of the device stand-in: the soft keyboard's action key. `key` presses it on the focused edit field as a
 * keyboard does: the keyboard takes the field's input connection (onCreateInputConnection fills in the EditorInfo
 * with the action the field declares: its imeOptions, else "done" or "next" as TextView picks) and performs that
 * action (performEditorAction). The field's OnEditorActionListener gets it with no key event; what the listener
 * leaves, TextView does as on a phone: next/previous move the focus, done closes the keyboard, another action sends
 * the Enter key. `key ACTION` (search, done, go, next, previous, send) presses an action key of that kind whatever
 * the field declares; `key enter`, and `key` on a field that declares no action (a multi-line one), send the Enter
 * key (KEYCODE_ENTER down and up through the input connection, as a keyboard sends a key).
 */
package standin.device

import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

object Keyboard {
    private val actions = linkedMapOf("go" to EditorInfo.IME_ACTION_GO, "search" to EditorInfo.IME_ACTION_SEARCH,
        "send" to EditorInfo.IME_ACTION_SEND, "next" to EditorInfo.IME_ACTION_NEXT, "done" to EditorInfo.IME_ACTION_DONE,
        "previous" to EditorInfo.IME_ACTION_PREVIOUS)

    fun press(s: Session, key: String?) {
        require(key == null || key == "enter" || key in actions) { "key [${actions.keys.joinToString("|")}|enter]" }
        val field = s.windows().asReversed().firstNotNullOfOrNull { it.root.findFocus() }
        require(field != null && field.onCheckIsTextEditor()) { "no edit field has the focus (type into one first)" }
        val info = EditorInfo()
        val ic = field.onCreateInputConnection(info) ?: throw IllegalArgumentException("${Screen.describe(field)} takes no keyboard input")
        val declared = info.imeOptions and EditorInfo.IME_MASK_ACTION
        val none = info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0 ||
            declared == EditorInfo.IME_ACTION_NONE || declared == EditorInfo.IME_ACTION_UNSPECIFIED
        val action = if (key == null) declared.takeIf { !none } else actions[key]
        val name = actions.entries.firstOrNull { it.value == action }?.key ?: "enter"
        s.out.println("device: the keyboard's $name key on ${Screen.describe(field)}")
        if (action != null) {
            ic.performEditorAction(action)
        } else {
            val now = SystemClock.uptimeMillis()
            for (a in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
                ic.sendKeyEvent(KeyEvent(now, now, a, KeyEvent.KEYCODE_ENTER, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        }
    }
}
